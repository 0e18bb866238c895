/*
 * Describes one catch-up channel, built through its Lombok builder; after that, only the
 * setter-marked fields below can change.
 */
package com.sollevia.bouygues.btv.replay.model;

import java.io.Serializable;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Getter
@EqualsAndHashCode
@Builder
public class CatchUpChannel implements Serializable {

    private final String name;
    private final int zapNumber;
    private final int epgChannelNumber;
    private final String image;
    private final String androidPackage;
    private boolean androidEnabled;
    private boolean freewheelEnable;

    /**
     * Equality and hash code include these mutable fields, so changing them alters how the channel
     * compares.
     */
    @Setter
    private boolean disableButtonDisplay;
    @Setter
    private boolean openNextLevelOnClick;
    @Setter
    private String level2DataUrl;

    @Setter
    private LeankrChannel leankrChannel;
}
