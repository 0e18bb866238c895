/*
 * Calls PushRating.launch on a bare activity, brought through setup so a dialog can be shown on
 * it, with a period of 11 launches and the same titles each time. The first ten calls return false
 * and the eleventh returns true and leaves an alert dialog showing, so the result depends on the
 * earlier calls in order.
 */
package fr.allano.pushrating;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PushRatingTest {

    @Test
    public void theRatingPromptComesEveryEleventhLaunch() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // As the home screen calls it: every 11 launches, whatever the days.
        for (int launch = 1; launch < 11; launch++) {
            assertFalse(PushRating.launch(home, 11, 0, 1, "Notez-nous", "Vous aimez l'application ?", 0));
        }
        assertTrue(PushRating.launch(home, 11, 0, 1, "Notez-nous", "Vous aimez l'application ?", 0));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
