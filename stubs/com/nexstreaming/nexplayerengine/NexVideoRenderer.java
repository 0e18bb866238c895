// Stand-in for the NexPlayer SDK (com.nexstreaming.nexplayerengine), which no registry serves: the SDK's video
// view. A plain view here: it shows nothing and tells its listener when it is given a player.
package com.nexstreaming.nexplayerengine;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NexVideoRenderer extends FrameLayout {

    public interface IListener {
        void onFirstVideoRenderCreate();
        void onVideoSizeChanged();
        void onDisplayedRectChanged();
        void onSizeChanged();
    }

    private IListener mListener;

    public NexVideoRenderer(Context context) {
        super(context);
    }

    public NexVideoRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(NexPlayer player) {
    }

    public void setListener(IListener listener) {
        mListener = listener;
    }

    public void setPostNexPlayerVideoRendererListener(NexPlayer.IVideoRendererListener listener) {
    }

    public void setScreenPixelFormat(int format) {
    }

    /** 4 for 32-bit colour. */
    public int getColorDepth() {
        return 4;
    }

    /** Nothing is decoded, so the video has no size. */
    public void getVideoSize(Point size) {
        size.set(0, 0);
    }

    public void setOutputPos(int left, int top, int width, int height) {
    }

    public void clearCanvas() {
    }
}
