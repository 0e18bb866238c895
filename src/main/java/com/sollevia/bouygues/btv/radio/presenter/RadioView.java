/*
 * Receives the refreshed station list once RadioPresenter has stored a download.
 */
package com.sollevia.bouygues.btv.radio.presenter;

import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;

import java.util.List;

public interface RadioView {

    void updateRadioPdsList(List<RadioPdsEntry> radioPdsEntryList);
}
