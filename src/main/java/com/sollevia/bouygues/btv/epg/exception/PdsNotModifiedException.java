/*
 * ApiException subtype with no values: all four superclass arguments are null or false.
 */
package com.sollevia.bouygues.btv.epg.exception;

import com.sollevia.bouygues.btv.core.exception.ApiException;

public class PdsNotModifiedException extends ApiException {

    public PdsNotModifiedException() {
        super(null, null, false, null);
    }
}
