/*
 * Chooses whether a post targets the user's own wall or a friend's.
 */
package fr.solvanor.application.nfsocial;

public enum NFPostAudience {
	MY_WALL,
	FRIEND_WALL
}
