package fr.allano.tv.v2.android.ui;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragment;

import fr.allano.wanbox.bus.BusProvider;

/**
 * Base of the home tabs: registered on the event bus while it exists.
 */
public abstract class AbstractBuenoFragment extends SherlockFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        BusProvider.getInstance().unregister(this);
    }
}
