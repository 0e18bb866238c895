/*
 * Empty class with no fields or methods, so only its type distinguishes it.
 */
package com.sollevia.bouygues.btv.player.event;

public class ReloadEpgList {
}
