package com.sollevia.bouygues.btv.rpvr.model.box;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

/**
 * An element's text, which the box's JSON puts under the "$" key.
 */
@Getter
@Setter
public class WrappedValue {
    @SerializedName("$")
    private String value;
}
