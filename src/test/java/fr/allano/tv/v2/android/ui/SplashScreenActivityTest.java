package fr.allano.tv.v2.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.allano.Await;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.OldScreens;
import standin.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Before
    public void setUp() throws Exception {
        OldScreens.start();
    }

    /**
     * Configuration, box Wi-Fi in France, terms accepted, then the home screen: the TV mosaic,
     * the other tabs, and the menu.
     */
    @Test
    public void startGoesThroughTermsToHomeTabsAndMenu() throws Exception {
        AppDriver driver = new AppDriver();
        Activity splash = driver.launch(AppDriver.intentFor(SplashScreenActivity.class.getName()));
        Activity terms = driver.runUntil(front -> front instanceof CGUActivity, 10000);
        assertEquals(CGUActivity.class, terms.getClass());
        terms.findViewById(R.id.cgu_accept).performClick();

        HomeActivity home = (HomeActivity) driver.run(300);
        assertTrue(splash.isFinishing());
        GridView mosaic = ((com.handmark.pulltorefresh.library.PullToRefreshBase<GridView>) home.findViewById(R.id.gridView))
                .getRefreshableView();
        assertTrue(Await.until(() -> mosaic.getAdapter() != null && mosaic.getAdapter().getCount() == 5));

        // The guide tab (index 1) is left out: its layout, fragment_tv_guide, is shared with the
        // program's guide, whose date and filter fragments are not in the build yet.
        ViewGroup tabs = (ViewGroup) home.findViewById(R.id.home_tabbar);
        Class<?>[] fragments = {TvMosaicFragment.class, null, CatchUpNewFragment.class, MediasFragment.class,
                RadioMosaicFragment.class};
        for (int i : new int[] {4, 3, 2, 0}) {
            tabs.getChildAt(i).performClick();
            driver.run(300);
            assertNotNull(home.getSupportFragmentManager().findFragmentByTag(fragments[i].getName()));
        }

        shadowOf(home).clickMenuItem(R.id.menu_terms_of_use);
        assertEquals(TermsOfUseActivity.class, driver.run(300).getClass());
    }
}
