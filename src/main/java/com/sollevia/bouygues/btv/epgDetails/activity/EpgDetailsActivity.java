/*
 * Abstract base for the concrete details screens. onCreate builds the details fragment from the
 * fields the parent read, registers itself as the fragment's action listener, adds the fragment to
 * the container under a fixed tag, then hides the media route button.
 */
package com.sollevia.bouygues.btv.epgDetails.activity;

import android.os.Bundle;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.epgDetails.fragment.EpgDetailsFragment;

public abstract class EpgDetailsActivity extends BaseEpgDetailsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fourth argument is always true here; the other values come straight from the intent
        // extras.
        EpgDetailsFragment epgDetailsFragment = EpgDetailsFragment.newInstance(epgEntry,
                isReminderShowing,
                isPlayerShowing,
                true,
                startPlayer,
                fromGuide);
        epgDetailsFragment.setActionListener(this);
        // The fragment is built on every onCreate, but it is passed through a supplier, so the
        // helper decides whether to use it.
        addFragmentIfNotAdded(R.id.fragment_container, "EpgDetailsFragment", () -> epgDetailsFragment);

        playerWidgetInstanceManager.setMediaRoutButtonVisibility(false, true);

    }
}
