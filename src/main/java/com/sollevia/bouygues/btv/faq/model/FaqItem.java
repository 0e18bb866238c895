package com.sollevia.bouygues.btv.faq.model;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

/**
 * One question of the FAQ, its answer and an optional picture.
 */
@Getter
public class FaqItem {

    @SerializedName("question")
    private String question;
    @SerializedName("answer")
    private String answer;
    @SerializedName("image_url")
    private String imageUrl;
}
