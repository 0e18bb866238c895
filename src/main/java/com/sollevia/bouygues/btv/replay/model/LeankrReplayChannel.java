/*
 * Immutable channel record of id, name and url; outside this package it is created through the
 * generated builder.
 */
package com.sollevia.bouygues.btv.replay.model;

import lombok.Builder;
import lombok.Getter;

@Getter
public class LeankrReplayChannel {

    private final int id;

    private final String name;

    private final String url;

    @Builder
    LeankrReplayChannel(int id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }
}
