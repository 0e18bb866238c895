/*
 * Field-less marker type: only its class carries meaning to receivers.
 */
package com.sollevia.bouygues.btv.epgDetails.event;

public class ChannelFavouritesUpdated {
}
