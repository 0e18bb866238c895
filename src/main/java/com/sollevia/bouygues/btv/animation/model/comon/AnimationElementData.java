/*
 * One animation item with an image, a target type with its data, and a position.
 */
package com.sollevia.bouygues.btv.animation.model.comon;

import com.google.gson.annotations.SerializedName;
import com.sollevia.bouygues.btv.animation.model.AnimationType;

import java.io.Serializable;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
@Builder
public class AnimationElementData implements Serializable {
    @SerializedName("id")
    private final String id;
    @SerializedName("title")
    private final String title;
    @SerializedName("img")
    private final String img;
    @SerializedName("type")
    private final AnimationType type;
    @SerializedName("data")

    private final String data;
    /**
     * A primitive int, so a missing position reads as 0 rather than null.
     */
    @SerializedName("position")
    private final int position;
    @SerializedName("customer")
    private final String customer;
    /**
     * No SerializedName here, so Gson matches these keys by the exact field names.
     */
    private final String subType;
    private final String subData;
}
