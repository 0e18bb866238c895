// Stand-in for the player SDK's older HSSPlayerView (com.cytavex.hss.views, not in the tree): only the members its
// decompiled menu listeners (CloseMenuClickListener, DismissMenuClickListener, SubtitleMenuItemClickListener,
// AudioMenuItemClickListener) use; CytavexHSSPlayerView is the view the app shows.
package com.cytavex.hss.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.cytavex.hss.HSSPlayer;

public class HSSPlayerView extends FrameLayout {
	protected HSSPlayer mPlayer = null;
	protected View mMenuView = null;

	public HSSPlayerView(Context context) {
		super(context);
	}

	protected void onMenuClosed() {
		mMenuView = null;
	}
}
