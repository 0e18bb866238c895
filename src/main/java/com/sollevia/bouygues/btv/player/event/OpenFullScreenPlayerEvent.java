/*
 * Immutable holder of one boolean, set by the Lombok constructor and read through its getter.
 */
package com.sollevia.bouygues.btv.player.event;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public class OpenFullScreenPlayerEvent {
    private final boolean isRotationRight;
}
