// Stand-in for the player SDK's Constraints (com.cytavex.drm, not in the tree): the rights of a licence, as the DRM
// agent fills them in (play count, start and end dates, and whether they change at the first play).
package com.cytavex.drm;

public class Constraints {
	int count = -1;
	long start = -1L;
	long end = -1L;
	boolean changeAfterFirstPlay = false;

	public int getCount() {
		return count;
	}

	public long getStart() {
		return start;
	}

	public long getEnd() {
		return end;
	}

	public boolean isChangeAfterFirstPlay() {
		return changeAfterFirstPlay;
	}
}
