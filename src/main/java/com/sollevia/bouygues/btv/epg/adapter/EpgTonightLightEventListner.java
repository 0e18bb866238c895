/*
 * Adds two part-switching callbacks to the EPG list events; the tonight adapter passes it to its
 * toggle row.
 */
package com.sollevia.bouygues.btv.epg.adapter;

public interface EpgTonightLightEventListner extends EpgListEventListener {
    void showFirstPart();
    void showSecondPart();
}
