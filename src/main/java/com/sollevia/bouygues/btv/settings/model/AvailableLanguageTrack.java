/*
 * Holds one audio or subtitle track offered for selection: its title, selection state, kind,
 * matching language constant and player track, with Lombok-generated builder and accessors.
 */
package com.sollevia.bouygues.btv.settings.model;

import com.cytavex.player.LgyTrack;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Builder
@Data
public class AvailableLanguageTrack {

	private String title;
	private boolean selected;
	private boolean isAudio;
	private AudioLanguagesEnum audioLanguagesEnum;
	private SubtitlesLanguagesEnum subtitlesLanguagesEnum;
	private LgyTrack track;
}
