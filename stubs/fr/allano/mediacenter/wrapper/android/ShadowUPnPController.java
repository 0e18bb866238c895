// Stand-in for the native methods of UPnPController that the running program calls, in the UPnP JNI
// library (libPlatinumJNI) that can't be had: a Robolectric shadow of a control point on a network
// where no media server or renderer answers.
package fr.allano.mediacenter.wrapper.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(UPnPController.class)
public class ShadowUPnPController {

    @Implementation
    protected int nCreate() {
        return 0;
    }

    @Implementation
    protected int nDestroy() {
        return 0;
    }

    @Implementation
    protected int nGetMediaServersSize() {
        return 0;
    }

    @Implementation
    protected int nGetMediaRenderersSize() {
        return 0;
    }
}
