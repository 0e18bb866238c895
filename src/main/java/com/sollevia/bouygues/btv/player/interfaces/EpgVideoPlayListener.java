/*
 * Interface with no methods; implementing it adds no behaviour.
 */
package com.sollevia.bouygues.btv.player.interfaces;

public interface EpgVideoPlayListener {
}
