package com.sollevia.bouygues.btv.player.event;

/**
 * Has no fields: posted when the programme details add or remove a favourite.
 */
public class FavouriteEvent {
}
