package com.sollevia.bouygues.btv.home.event;

import android.content.Context;

import lombok.Getter;

/**
 * Asks for the warning dialog to be shown in the given context (the full-screen player posts it).
 */
@Getter
public class OpenWarningDialogEvent {

    private final Context context;

    public OpenWarningDialogEvent(final Context context) {
        this.context = context;
    }
}
