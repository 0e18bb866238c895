// Stand-in for the Android-PullToRefresh library's PullToRefreshBase (no registry serves it):
// a vertical layout holding a header frame (id fl_inner) above the refreshable view. Pulling the
// view down from its top, when the mode allows it, opens the header and starts a refresh;
// onRefreshComplete() closes it again.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullToRefresh() {
			// PULL_FROM_END permits no pull here, as there is no footer; in the library it lets
			// the list be pulled up from its end.
			return this == PULL_FROM_START || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnHeaderScrollListener {
		void onHeaderScroll(int value);
	}

	private final FrameLayout mHeader;
	private final T mRefreshableView;
	private Mode mMode = Mode.PULL_FROM_START;
	private boolean mRefreshing;
	private boolean mScrollingWhileRefreshingEnabled;
	private boolean mFilterTouchEvents = true;
	private OnRefreshListener<T> mOnRefreshListener;
	private OnHeaderScrollListener mOnHeaderScrollListener;
	private float mDownY;
	private final int mTouchSlop;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeader = new FrameLayout(context);
		mHeader.setId(context.getResources().getIdentifier("fl_inner", "id", context.getPackageName()));
		mHeader.setVisibility(GONE);
		addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the refreshable view shows its first row at its top. */
	protected abstract boolean isReadyForPullStart();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final boolean isRefreshing() {
		return mRefreshing;
	}

	public final void onRefreshComplete() {
		setRefreshingInternal(false);
	}

	public final void setRefreshing() {
		setRefreshingInternal(true);
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		}
	}

	private void setRefreshingInternal(boolean refreshing) {
		mRefreshing = refreshing;
		mHeader.setVisibility(refreshing ? VISIBLE : GONE);
		if (mOnHeaderScrollListener != null) {
			mHeader.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 0), MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			mOnHeaderScrollListener.onHeaderScroll(refreshing ? -mHeader.getMeasuredHeight() : 0);
		}
	}

	public final Mode getMode() {
		return mMode;
	}

	public final void setMode(Mode mode) {
		mMode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	public final void setOnHeaderScrollListener(OnHeaderScrollListener listener) {
		mOnHeaderScrollListener = listener;
	}

	public final void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
		mScrollingWhileRefreshingEnabled = allowScrollingWhileRefreshing;
	}

	public final void setFilterTouchEvents(boolean filterEvents) {
		mFilterTouchEvents = filterEvents;
	}

	public final void setPullToRefreshOverScrollEnabled(boolean enabled) {
		// no over-scroll effect in this stand-in
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = event.getY();
				return false;
			case MotionEvent.ACTION_MOVE:
				if (mRefreshing && !mScrollingWhileRefreshingEnabled) {
					return true;
				}
				return !mRefreshing && mMode.permitsPullToRefresh() && isReadyForPullStart()
						&& event.getY() - mDownY > mTouchSlop;
			default:
				return false;
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// The refresh starts on the first move past the slop, or on any move with filtering off;
		// the library starts it only on release past the header's height, and its filter compares
		// vertical with horizontal travel.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !mRefreshing && mMode.permitsPullToRefresh()
				&& (!mFilterTouchEvents || event.getY() - mDownY > mTouchSlop)) {
			setRefreshing();
			return true;
		}
		return event.getActionMasked() == MotionEvent.ACTION_DOWN;
	}
}
