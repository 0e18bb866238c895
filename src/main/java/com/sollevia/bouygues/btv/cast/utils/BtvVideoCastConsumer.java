/*
 * Cast session listener base that leaves the session callbacks to subclasses and adds a single
 * onAnyFail hook for reporting failures.
 */
package com.sollevia.bouygues.btv.cast.utils;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

public abstract class BtvVideoCastConsumer implements SessionManagerListener<CastSession> {

    private static final String TAG = BtvVideoCastConsumer.class.getSimpleName();

    public abstract void onAnyFail();
}
