/*
 * One home layout with an id, a display name and its ordered list of zones, read by Gson.
 */
package com.sollevia.bouygues.btv.animation.model;

import com.google.gson.annotations.SerializedName;
import com.sollevia.bouygues.btv.animation.model.home.ZoneData;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class HomeData {
    @SerializedName("id")
    private final String id;
    @SerializedName("name")
    private final String name;
    @SerializedName("zones")
    private final List<ZoneData> zoneData;
}
