/*
 * Empty listener type; implementing it requires no methods.
 */
package com.sollevia.bouygues.btv.player;

public interface EpgToPlayerListener {
}
