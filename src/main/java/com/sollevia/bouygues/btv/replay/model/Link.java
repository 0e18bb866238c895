/*
 * Serializable url-and-type pair, built only through its builder; equals and hash code compare
 * both fields.
 */
package com.sollevia.bouygues.btv.replay.model;

import java.io.Serializable;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
@Builder
public class Link implements Serializable {

    private String url;

    private String type;
}
