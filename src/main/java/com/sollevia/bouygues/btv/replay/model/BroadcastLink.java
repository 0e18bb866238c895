/*
 * Pairs a broadcast URL with its capa value; the fields are package-private and exposed through
 * Lombok getters.
 */
package com.sollevia.bouygues.btv.replay.model;

import java.io.Serializable;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

@Builder
@Getter
@EqualsAndHashCode
public class BroadcastLink implements Serializable {
    Integer capa;
    String url;
}
