/*
 * Callback through which a podcast details screen reports that back was pressed.
 */
package com.sollevia.bouygues.btv.radio.interfaces;

public interface PodcastDetailsActionListener {
    void backClicked();
}
