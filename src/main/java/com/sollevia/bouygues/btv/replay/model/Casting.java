/*
 * Names one cast member and their role, with a Lombok builder, getters and value equality, and no
 * setters.
 */
package com.sollevia.bouygues.btv.replay.model;

import java.io.Serializable;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Builder
@Getter
@EqualsAndHashCode
public class Casting implements Serializable {
    private String name;
    private String role;
}
