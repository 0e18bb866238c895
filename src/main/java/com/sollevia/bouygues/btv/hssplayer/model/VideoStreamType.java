/*
 * Kinds of stream the current item can play; both current-item holders default to REGULAR_STREAM.
 */
package com.sollevia.bouygues.btv.hssplayer.model;

public enum VideoStreamType {

    REGULAR_STREAM,
    START_OVER_STREAM,
    EXTENDED_TIMESHIFTING_STREAM

}
