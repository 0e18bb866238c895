package com.sollevia.bouygues.btv.connectivity.pfsproxy.service;

public class UpdateContextService {
}
