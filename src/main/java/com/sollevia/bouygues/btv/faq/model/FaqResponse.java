package com.sollevia.bouygues.btv.faq.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;

/**
 * The FAQ file at the configuration's FAQ address.
 */
@Getter
public class FaqResponse {

    @SerializedName("questions")
    private List<FaqItem> questions;
}
