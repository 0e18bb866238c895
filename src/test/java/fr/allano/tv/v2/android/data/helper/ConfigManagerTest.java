/*
 * Checks ConfigManager's two update rules by building WsConfigData with only the major and minor
 * versions set and comparing them to the application's own version.
 */
package fr.allano.tv.v2.android.data.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.allano.tv.v2.android.data.model.WsConfigData;

/** The configuration's update rules, against the application's version 12.8.x (manifest). */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private WsConfigData config(int major, int minor) {
        WsConfigData data = new WsConfigData(app);
        data.setAndroidAppMajorVer(major);
        data.setAndroidAppMinorVer(minor);
        return data;
    }

    @Test
    public void majorUpdateWhenTheConfigurationsMajorIsAbove() {
        // 13 is above the app's major 12, so a major update is required; 12.99 keeps the same
        // major and -1 is below it, so neither is.
        assertTrue(ConfigManager.isAppMustBeUpdateForMajorReleaseVersion(app, config(13, 0)));
        assertFalse(ConfigManager.isAppMustBeUpdateForMajorReleaseVersion(app, config(12, 99)));
        assertFalse(ConfigManager.isAppMustBeUpdateForMajorReleaseVersion(app, config(-1, -1)));
    }

    @Test
    public void minorUpdateOnlyWithinTheSameMajor() {
        // A minor update needs major 12 and a minor above 8: 12.9 yes, 12.8 equal no, 11.20 and
        // 13.9 other majors no.
        assertTrue(ConfigManager.isAppMustBeUpdateForMinorReleaseVersion(app, config(12, 9)));
        assertFalse(ConfigManager.isAppMustBeUpdateForMinorReleaseVersion(app, config(12, 8)));
        assertFalse(ConfigManager.isAppMustBeUpdateForMinorReleaseVersion(app, config(11, 20)));
        assertFalse(ConfigManager.isAppMustBeUpdateForMinorReleaseVersion(app, config(13, 9)));
    }
}
