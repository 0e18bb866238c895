package com.sollevia.bouygues.btv.startOver;

public class StartOverService {
}
