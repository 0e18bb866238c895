/*
 * Event with no fields; posting an instance is itself the signal.
 */
package com.sollevia.bouygues.btv.epg.event;

public class OpenSettingsEvent {}
