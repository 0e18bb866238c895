/*
 * Immutable event carrying an EPG channel number as a String, kept as given with no parsing or
 * validation and read through Lombok's getter.
 */
package com.sollevia.bouygues.btv.home.event;

import java.beans.ConstructorProperties;

import lombok.Getter;

@Getter
public class RequestReplayPageEvent {

    private final String epgChannelNumber;

    @ConstructorProperties({"epgChannelNumber"})
    public RequestReplayPageEvent(final String epgChannelNumber) {
        this.epgChannelNumber = epgChannelNumber;
    }

}
