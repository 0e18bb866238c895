/*
 * Main screen with a tab bar of five sections, each backed by a fragment stored in the fragment
 * manager under its class name. Selecting a tab attaches its fragment, creating and adding it the
 * first time, and unselecting detaches it. The selected tab index is saved and restored when the
 * activity is recreated, and the options menu opens secondary screens. onDestroy disconnects the
 * Wanbox controller and clears the catch-up list cached in the static field used by
 * CatchUpNewFragment.
 */
package fr.allano.tv.v2.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.alremex.android.xiti.XitiWrapper;

import fr.allano.pushrating.PushRating;
import fr.allano.tv.android.R;
import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.tv.v2.android.data.model.CatchUpChannel;
import fr.allano.tv.v2.android.ui.widget.UITabBarController;
import fr.allano.tv.v2.android.ui.widget.UITabBarController.OnTabChangedListener;
import fr.allano.tv.v2.android.ui.widget.UITabBarController.Tab;
import fr.allano.wanbox.data.helper.WanboxController;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AbstractBuenoFragmentActivity implements OnTabChangedListener {
	private final static String TAG = HomeActivity.class.getSimpleName();
    private static final String SELECTED_TAB_INDEX = "SELECTED_TAB_INDEX";

	private FragmentManager mFragmentManager;

	private UITabBarController mTabBar;
	private List<Tab> mTabsList;
	/**
	 * The last tab passed to onTabSelected; onSaveInstanceState stores its index in mTabsList.
	 */
	private Tab mCurrentTab;

    /**
     * Catch-up channel list shared with CatchUpNewFragment, which fills it on the first load and
     * reuses it afterwards. onDestroy resets it to null, so a new home screen downloads it again.
     */
    public static ArrayList<CatchUpChannel> sCatchUpChannels;


	/*
	 * (non-Javadoc)
	 * 
	 * @see com.actionbarsherlock.app.SherlockFragmentActivity#onCreate(android.os.Bundle)
	 */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_home);
		
		mFragmentManager = getSupportFragmentManager();
		
		mTabBar = (UITabBarController) findViewById(R.id.home_tabbar);
		mTabBar.setOnTabChangedListener(this);
		// Tabs must be configured before the restore below, which looks up the saved index in
		// mTabsList.
		configureTabBar();
		
		// Reselect last tab if we come back
        if (savedInstanceState != null) {
			// The index follows the order used in configureTabBar; for example, 2 is the catch-up
			// tab.
			int selectedTabIndex = savedInstanceState.getInt(SELECTED_TAB_INDEX, 0);
			Tab tab = mTabsList.get(selectedTabIndex);
			UITabBarController.selectTab(tab);
        }

        // Pushrating
        boolean usePushRating = BuenoApplicationManager.getInstance(this).getSharedPrefManager().usePushRating();
        if (usePushRating) {
            PushRating.launch(this,
                    11,
                    0,
                    1,
                    getString(R.string.pushrating_title),
                    getString(R.string.pushrating_content),
                    0);
        }
    }
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
    @Override 
    protected void onResume() {
	    super.onResume();
	    
        // The listener is set again because onSaveInstanceState removes it. Without this, tab
        // changes after coming back would not swap fragments.
        mTabBar.setOnTabChangedListener(this);
	}
	

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.actionbarsherlock.app.SherlockActivity#onCreateOptionsMenu(com.actionbarsherlock.view.Menu)
	 */
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.activity_home, menu);
        return super.onCreateOptionsMenu(menu);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.actionbarsherlock.app.SherlockActivity#onOptionsItemSelected(com.actionbarsherlock.view.MenuItem)
	 */
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the four listed items open a screen. Any other item, including home, goes only to
		// the superclass.
		Intent intent = null;
		switch (item.getItemId()) {
			case R.id.menu_settings:
				intent = new Intent(this, SettingsActivity.class);
				break;
			case R.id.menu_reminders:
				intent = new Intent(this, RemindersListActivity.class);
				break;
			case R.id.menu_pricing_terms:
				intent = new Intent(this, PricingTermsActivity.class);
				break;
			case R.id.menu_terms_of_use:
				intent = new Intent(this, TermsOfUseActivity.class);
				break;
			default:
				break;
		}
		if (intent != null) {
			startActivity(intent);
		}
        return super.onOptionsItemSelected(item);
	}
	

	/**
	 * The order of the adds fixes each tab's index, and the saved-state index relies on it: mosaic
	 * 0, guide 1, catch-up 2, medias 3, radios 4.
	 */
	private void configureTabBar() {
		
		mTabsList = new ArrayList<Tab>();
		
		mTabsList.add(new Tab(this, 
				getString(R.string.home_mosaic), 
				R.drawable.ic_tab_tv_mosaic,
                TvMosaicFragment.class));

		mTabsList.add(new Tab(this,
				getString(R.string.home_tv_guide),
				R.drawable.ic_tab_tv_guide,
				TvGuideFragment.class));
		

		mTabsList.add(new Tab(this,
				getString(R.string.home_catch_up),
                R.drawable.ic_tab_catch_up,
                CatchUpNewFragment.class));		

		mTabsList.add(new Tab(this,
				getString(R.string.home_medias), 
				R.drawable.ic_tab_medias,
				MediasFragment.class));

		mTabsList.add(new Tab(this,
				getString(R.string.home_radios),
				R.drawable.ic_tab_radio_mosaic,
				RadioMosaicFragment.class));

		                          
		
		for (Tab tab : mTabsList) {
			mTabBar.addTab(tab);
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */
    @Override 
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

		int currentTabIndex = mTabsList.indexOf(mCurrentTab);
		outState.putInt(SELECTED_TAB_INDEX, currentTabIndex);
		
		// To avoid tab replacement in fragmentmanager
        mTabBar.setOnTabChangedListener(null);
    }
	
	/* (non-Javadoc)
	 * @see fr.allano.tv.v2.android.ui.widget.UITabBarController.OnTabChangedListener#onTabSelected(fr.allano.tv.v2.android.ui.widget.UITabBarController.Tab)
	 */
	@Override
	public void onTabSelected(Tab tab) {
		mCurrentTab = tab;

		// The fragment's class name is also its tag, so each tab has at most one fragment in the
		// manager, and later selections can find it again.
		String fragmentTag = tab.mClass.getName();
        FragmentTransaction ft = mFragmentManager.beginTransaction();

		Fragment fragment = mFragmentManager.findFragmentByTag(fragmentTag);
        // Both branches mark the mosaic, guide and radio fragments as resettable, whether they are
        // new or reused, before showing them.
        if (fragment == null) {
			// Instance Fragment
            fragment = Fragment.instantiate(this, fragmentTag);

            // If Fragment is resettable set it
            if (fragment instanceof TvMosaicFragment) {
                ((TvMosaicFragment) fragment).setFilterResetable(true);
            }
            else if (fragment instanceof TvGuideFragment) {
                ((TvGuideFragment) fragment).setFilterResetable(true);
            }
            else if (fragment instanceof RadioMosaicFragment) {
                ((RadioMosaicFragment) fragment).setFilterResetable(true);
            }

			// Added into the home_content container under the tag, so later selections of this tab
			// take the attach branch.
			ft.add(R.id.home_content, fragment, fragmentTag);

        } else {
			// Reset filter if Fragment is resettable
            if (fragment instanceof TvMosaicFragment) {
                ((TvMosaicFragment) fragment).setFilterResetable(true);
            }
            else if (fragment instanceof TvGuideFragment) {
                ((TvGuideFragment) fragment).setFilterResetable(true);
            }
            else if (fragment instanceof RadioMosaicFragment) {
                ((RadioMosaicFragment) fragment).setFilterResetable(true);
            }
			// Attaching brings back the fragment detached by onTabUnselected; the same instance is
			// kept in the manager while it is detached.
			ft.attach(fragment);
        }

		// One transaction per selection; onTabUnselected commits its detach in a separate
		// transaction.
		ft.commit();
	}		
	
	/* (non-Javadoc)
	 * @see fr.allano.tv.v2.android.ui.widget.UITabBarController.OnTabChangedListener#onTabUnselected(fr.allano.tv.v2.android.ui.widget.UITabBarController.Tab)
	 */
	@Override
	public void onTabUnselected(Tab tab) {
        String fragmentTag = tab.mClass.getName();
        FragmentTransaction ft = mFragmentManager.beginTransaction();

        Fragment fragment = mFragmentManager.findFragmentByTag(fragmentTag);
        // A tab whose fragment was never added has nothing to detach, but an empty transaction is
        // still committed.
        if (fragment != null) {
			// Detach Fragment
            ft.detach(fragment);
        }

        ft.commit();
	}


    /* (non-Javadoc)
     * @see com.actionbarsherlock.app.SherlockFragmentActivity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        // WANBOX
        WanboxController wanboxController = WanboxController.getInstance(this,
                mBuenoApplicationManager.getSharedPrefManager().getSharedPreferences(),
                mBuenoApplicationManager.getAuthenticationManagerForBytelService());
        // The controller is fetched with the stored preferences and the authentication manager,
        // then disconnected before the superclass teardown runs.
        wanboxController.disconnect(null);

        super.onDestroy();

        // Cleared so the next HomeActivity and its catch-up tab download a fresh channel list.
        sCatchUpChannels = null;
		
		// Xiti
		XitiWrapper.tagPage(getApplicationContext(),
				getString(R.string.Xiti_Sub_Site_Id_close_application),
				getString(R.string.Xiti_Fermeture));
    }
}
