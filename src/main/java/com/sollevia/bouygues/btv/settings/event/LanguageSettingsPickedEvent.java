package com.sollevia.bouygues.btv.settings.event;

/**
 * Event notifying that language settings have been picked.
 */
public class LanguageSettingsPickedEvent {
}
