package com.sollevia.bouygues.btv.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v7.app.AppCompatDelegate;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.Graph;
import com.sollevia.bouygues.btv.settings.service.SettingPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @After
    public void backToTheSystemsNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void offlineInTheDarkThemeTheScreenIsDarkAndOffersTheNetworkSettings() {
        Graph.<SettingPreferences>get("settingPreferences").setThemeMode(2);
        shadowOf((ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        AppDriver driver = new AppDriver();
        Activity splash = driver.launch(AppDriver.launcherIntent());
        String screen = AppDriver.screen(driver.run(500));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(screen, screen.contains(AppDriver.app().getString(R.string.error_no_network)));

        ShadowDialog.getLatestDialog().findViewById(R.id.secondary_button).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
    }
}
