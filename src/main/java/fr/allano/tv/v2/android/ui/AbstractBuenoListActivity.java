/*
 * Every list screen that extends this class, on each resume, gives the authentication managers
 * this activity as their context. Activity results are offered to those managers first, and only
 * results they do not handle reach the normal handling.
 */
package fr.allano.tv.v2.android.ui;

import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockListActivity;

import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;
import fr.allano.wanbox.bus.BusProvider;

/**
 * Base of the list screens: registered on the event bus while it exists, and hands the sign-in results to the
 * authentication managers.
 */
public abstract class AbstractBuenoListActivity extends SherlockListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the managers point at whichever list screen is in front.
        BuenoApplicationManager.getInstance(this).getAuthenticationManagerForBytelService().setActivityContextForAllAuthenticationManagers(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean onActivityResultManagedByAuthenticationManager = BuenoApplicationManager.getInstance(this).getAuthenticationManagerForBytelService().isOnActivityResultManagedByAnAuthenticationManager(this, requestCode, resultCode, data);
        // A result that a manager consumes never reaches super, so subclasses do not see it in
        // their own handling.
        if (!onActivityResultManagedByAuthenticationManager) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
