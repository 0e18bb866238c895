/*
 * Empty interface: it declares no methods, so implementing it adds no obligations.
 */
package com.sollevia.bouygues.btv.player.presenter;

public interface TopPlayerView {

}
