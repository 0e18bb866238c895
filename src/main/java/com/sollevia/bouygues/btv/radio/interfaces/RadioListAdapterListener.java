/*
 * Callback that receives the radio entry a user picked from a list.
 */
package com.sollevia.bouygues.btv.radio.interfaces;

import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;

public interface RadioListAdapterListener {
    void onRadioPdsEntryClicked(RadioPdsEntry radioPdsEntry);
}
