/*
 * Immutable wrapper around one LanguagePlayerDialog reference, fixed by the Lombok constructor and
 * exposed through a Lombok getter.
 */
package com.sollevia.bouygues.btv.player.event;

import com.sollevia.bouygues.btv.settings.dialog.LanguagePlayerDialog;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public class OpenLanguageDialogEvent {
    private final LanguagePlayerDialog languagePlayerDialog;
}
