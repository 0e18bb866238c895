// Stand-in for the NexPlayer SDK (com.nexstreaming.nexplayerengine), which no registry serves: the SDK's OpenGL
// video view (older player wrapper). A plain view that shows nothing.
package com.nexstreaming.nexplayerengine;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class GLRenderer extends GLSurfaceView {

    public boolean mReInitRenderer;
    public boolean mClearScreen;

    public interface IListener {
        void onGLChangeSurfaceSize(int width, int height);
    }

    public GLRenderer(Context context, NexPlayer player, IListener listener, int screenPixelFormat) {
        super(context);
    }

    /** Nothing is drawn. */
    @Override
    public void requestRender() {
    }
}
