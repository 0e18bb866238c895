/*
 * Serializable picture reference, built through its builder and compared on both fields.
 */
package com.sollevia.bouygues.btv.replay.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
@Builder
public class Pic implements Serializable {

    private String url;

    /**
     * Gson fills this from the JSON key size_info.
     */
    @SerializedName("size_info")
    private String sizeInfo;
}
