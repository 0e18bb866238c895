// Stand-in for the NexPlayer SDK (com.nexstreaming.nexplayerengine), which no registry serves: the factory
// of the SDK's audio/video layer; the inert engine needs none.
package com.nexstreaming.nexplayerengine;

import android.content.Context;

public class NexALFactory {

    public boolean init(Context context, String deviceModel, String renderer, int logLevel, int colorDepth) {
        return true;
    }

    public void release() {
    }
}
