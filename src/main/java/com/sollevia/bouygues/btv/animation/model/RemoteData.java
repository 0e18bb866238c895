/*
 * Remote section of the default data, made of a title and the list of remote elements shown under
 * it.
 */
package com.sollevia.bouygues.btv.animation.model;

import com.google.gson.annotations.SerializedName;
import com.sollevia.bouygues.btv.animation.model.remote.RemoteElementData;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class RemoteData {
    @SerializedName("title")
    private final String title;
    @SerializedName("elements")
    private final List<RemoteElementData> elements;
}
