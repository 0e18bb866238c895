/*
 * Holds one replay entry extracted from Leankr, with its titles, images, provider, channel id,
 * date and wilson value, fixed once built.
 */
package com.sollevia.bouygues.btv.replay.model;

import com.google.gson.annotations.SerializedName;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class LeankrExtractReplay {

    private final int id;
    private final String title;
    private final String subtitle;
    private final String imageUrl;
    private final String provider;
    private final String providerImageUrl;
    private final int channelId;
    /**
     * Read from the JSON key extUrl.
     */
    @SerializedName("extUrl")
    private final String externalUrl;
    private final long date;
    private final int wilson;
}
