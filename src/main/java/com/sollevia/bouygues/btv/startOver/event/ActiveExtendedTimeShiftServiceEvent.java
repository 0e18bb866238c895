package com.sollevia.bouygues.btv.startOver.event;

/**
 * The player's seek bar went back past the live window: the extended time shift (start-over)
 * stream is to be played.
 */
public class ActiveExtendedTimeShiftServiceEvent {
}
