/*
 * Exercises several settings screens against the EPG content provider and the old screens'
 * configuration. setUp registers BuenoBytelProvider under its authority and configures the
 * application before any activity is built, so each screen finds both already in place.
 */
package fr.allano.tv.v2.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.preference.PreferenceCategory;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import fr.allano.Await;
import fr.allano.milka.gbdd.bouchon.TvChannel;
import fr.allano.milka.gbdd.provider.content.AbstractBytelContent;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.OldScreens;
import fr.allano.tv.v2.android.data.providers.BuenoBytelProvider;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        OldScreens.start();
        Robolectric.setupContentProvider(BuenoBytelProvider.class, AbstractBytelContent.AUTHORITY);
        OldScreens.configure(app);
    }

    /** Settings (signed out: the login entry), pricing terms on Wi-Fi, a favourite channel, the theme dialog. */
    @Test
    public void settingsPricingAndFavourites() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceCategory account = (PreferenceCategory) settings.findPreference("Account");
        // Signed out, the Account category holds the login entry and no logout entry.
        assertNotNull(account.findPreference("Account_Login"));
        assertNull(account.findPreference("Account_Logout"));

        PricingTermsActivity pricing = Robolectric.buildActivity(PricingTermsActivity.class).setup().get();
        // The pricing screen is expected to show the Wi-Fi billing text.
        assertEquals(app.getString(R.string.wifi_billing_message),
                ((TextView) pricing.findViewById(R.id.txt_pricing_terms)).getText().toString());

        FavoriteChannelsActivity favourites = Robolectric.buildActivity(FavoriteChannelsActivity.class).setup().get();
        GridView grid = (GridView) favourites.findViewById(R.id.grid_favorite_channels);
        // The channels load asynchronously, so the test waits for all 5 before reading the first.
        assertTrue(Await.until(() -> grid.getAdapter().getCount() == 5));
        TvChannel first = (TvChannel) grid.getAdapter().getItem(0);
        assertFalse(first.mIsFavorite);
        grid.performItemClick(null, 0, 0);
        // The click sets the flag on the same TvChannel object the adapter holds, so the reference
        // taken earlier sees the change.
        assertTrue(first.mIsFavorite);

        // a long press on a theme of the mosaic's filter picks another theme from the dialog
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ToggleButton theme = (ToggleButton) home.findViewById(R.id.tv_filter_theme_one);
        // The theme button's label stays empty until the themes have loaded.
        assertTrue(Await.until(() -> theme.getText().length() > 0));
        theme.performLongClick();
        // Lets the long press show its dialog before the latest dialog is fetched.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        String picked = (String) dialog.getListView().getAdapter().getItem(3);
        // Item 3 must differ from the current theme; otherwise the final equality would pass
        // without any change.
        assertTrue(!picked.equals(theme.getText().toString()));
        shadowOf(dialog).clickOnItem(3);
        assertEquals(picked, theme.getText().toString());
    }
}
