// Stand-in for the support library's android.support.v8.renderscript.RenderScript (not served by
// any registry): a thin wrapper over the platform's android.renderscript, with the members the app
// calls.
package android.support.v8.renderscript;

import android.content.Context;

public class RenderScript {

    final android.renderscript.RenderScript platform;

    private RenderScript(android.renderscript.RenderScript platform) {
        this.platform = platform;
    }

    public static RenderScript create(Context context) {
        return new RenderScript(android.renderscript.RenderScript.create(context));
    }
}
