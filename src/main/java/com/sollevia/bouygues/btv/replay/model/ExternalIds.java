/*
 * Holds a channel's external identifiers; the boxed plurimedia id stays null when not set.
 */
package com.sollevia.bouygues.btv.replay.model;

import java.io.Serializable;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Getter
@EqualsAndHashCode
@Builder
public class ExternalIds implements Serializable {

    private Integer plurimedia;
}
