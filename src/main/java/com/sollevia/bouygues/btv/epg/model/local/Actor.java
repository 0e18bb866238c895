/*
 * Holds one actor credit as a serializable value; Lombok generates getters, setters, a builder,
 * both constructors, and equals and hashCode over all five fields.
 */
package com.sollevia.bouygues.btv.epg.model.local;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Class representing actor
 */
@Getter
@Setter
@EqualsAndHashCode
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Actor implements Serializable {

    private String firstName;

    private String lastName;

    /**
     * Being a primitive int, rank is 0 when left unset by the builder or no-args constructor,
     * while the String fields stay null.
     */
    private int rank;

    private String role;

    private String function;
}
