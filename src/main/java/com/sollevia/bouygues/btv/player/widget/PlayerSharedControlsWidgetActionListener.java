/*
 * Callbacks that PlayerSharedControlsWidget invokes for its mute, close and full-screen taps.
 */
package com.sollevia.bouygues.btv.player.widget;

public interface PlayerSharedControlsWidgetActionListener {
    void onMuteClick();

    void guosClosedButtonClicked();

    void fullScreenClicked();
}
