/*
 * Callback the details screen implements so its presenter can trigger rendering.
 */
package com.sollevia.bouygues.btv.replay.presenter;

public interface ReplayDetailsView {

    void showDetails();
}
