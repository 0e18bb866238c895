/*
 * Base activity that, on each resume, registers itself with the shared authentication managers as
 * their activity context. It sends activity results to those managers first, and passes a result
 * to the superclass only when no manager claims it.
 */
package fr.allano.tv.v2.android.ui;

import android.content.Intent;

import com.actionbarsherlock.app.SherlockActivity;

import fr.allano.tv.v2.android.data.helper.BuenoApplicationManager;

public abstract class AbstractBuenoActivity extends SherlockActivity {

    @Override
    protected void onResume() {
        super.onResume();

        BuenoApplicationManager bytelApplicationManager = BuenoApplicationManager.getInstance(this);
        // This runs on every resume, so the managers always hold whichever of these activities
        // came to the front last.
        bytelApplicationManager.getAuthenticationManagerForBytelService().setActivityContextForAllAuthenticationManagers(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean onActivityResultManagedByAuthenticationManager = BuenoApplicationManager.getInstance(this).getAuthenticationManagerForBytelService().isOnActivityResultManagedByAnAuthenticationManager(this, requestCode, resultCode, data);
        if (!onActivityResultManagedByAuthenticationManager) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
