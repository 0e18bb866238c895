package com.sollevia.bouygues.btv.tutorial.activity;

/**
 * Portrait variant; the manifest fixes its orientation, the rest is TutorialActivity.
 */
public class TutorialActivityPortrait extends TutorialActivity {
}
