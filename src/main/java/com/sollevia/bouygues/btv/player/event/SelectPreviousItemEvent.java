/*
 * Immutable wrapper around one EpgEntry, set by the Lombok constructor and read through a getter.
 */
package com.sollevia.bouygues.btv.player.event;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public class SelectPreviousItemEvent {
    private final EpgEntry epgEntry;
}
