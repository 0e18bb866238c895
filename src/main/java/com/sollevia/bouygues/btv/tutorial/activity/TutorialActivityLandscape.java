package com.sollevia.bouygues.btv.tutorial.activity;

/**
 * Landscape variant; the manifest fixes its orientation, the rest is TutorialActivity.
 */
public class TutorialActivityLandscape extends TutorialActivity {
}
