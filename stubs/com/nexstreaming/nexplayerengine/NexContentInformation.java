// Stand-in for the NexPlayer SDK (com.nexstreaming.nexplayerengine), which no registry serves: a data holder of
// the SDK that the inert stand-in engine never fills.
package com.nexstreaming.nexplayerengine;

public class NexContentInformation {

    /** Duration of the content in ms (0: nothing is decoded). */
    public int mMediaDuration;
}
