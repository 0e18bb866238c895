/*
 * Phone variant of the settings screen that adds nothing to SettingsActivity.
 */
package com.sollevia.bouygues.btv.settings.activity;

public class SettingPhoneActivity extends SettingsActivity {
   }
