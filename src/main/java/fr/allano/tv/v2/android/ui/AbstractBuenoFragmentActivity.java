/*
 * Base fragment activity that connects each screen to shared services. It registers on the event
 * bus between onCreate and onDestroy, takes the Twitter and Facebook managers from the application
 * manager, and points the authentication managers at itself on resume. It also forwards create,
 * start, stop, save-state and activity-result calls to the Facebook manager. Activity results go
 * to the authentication managers first, and only results they do not claim reach the superclass
 * and the Facebook manager.
 */
package fr.allano.tv.v2.android.ui;

import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.wanbox.bus.BusProvider;
import fr.solvanor.component.NFFacebook.NFFacebookManager;
import fr.solvanor.component.NFTwitter.NFTwitterManager;

public abstract class AbstractBuenoFragmentActivity extends SherlockFragmentActivity {

    /*
     * Managers
     */
    protected BuenoApplicationManager mBuenoApplicationManager;

    /**
     * Set in onCreate. The start, stop, save-state and result forwards below call it with no null
     * check, so they depend on onCreate having run.
     */
    protected NFFacebookManager mFacebookManager;
    protected NFTwitterManager mTwitterManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BusProvider.getInstance().register(this);

        mBuenoApplicationManager = BuenoApplicationManager.getInstance(this);

        mTwitterManager = mBuenoApplicationManager.getTwitterManager();
        mFacebookManager = mBuenoApplicationManager.getFacebookManager();

        mFacebookManager.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        BuenoApplicationManager bytelApplicationManager = BuenoApplicationManager.getInstance(this);
        bytelApplicationManager.getAuthenticationManagerForBytelService().setActivityContextForAllAuthenticationManagers(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Balances the register call in onCreate, so the bus stops holding this destroyed
        // activity.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        boolean onActivityResultManagedByAuthenticationManager = BuenoApplicationManager.getInstance(this).getAuthenticationManagerForBytelService().isOnActivityResultManagedByAnAuthenticationManager(this, requestCode, resultCode, data);

        if (!onActivityResultManagedByAuthenticationManager) {

            super.onActivityResult(requestCode, resultCode, data);
            // Called after the superclass handler, so the Facebook manager sees the result only
            // once the base activity has processed it.
            mFacebookManager.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mFacebookManager.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mFacebookManager.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mFacebookManager.onSaveInstanceState(outState);
    }
}
