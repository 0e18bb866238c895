package com.sollevia.bouygues.btv.startOver;

public class StartOverPreferences {
}
