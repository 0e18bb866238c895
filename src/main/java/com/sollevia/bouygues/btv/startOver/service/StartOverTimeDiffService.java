package com.sollevia.bouygues.btv.startOver.service;

public class StartOverTimeDiffService {
}
