/*
 * Lays out every adapter item end to end along one axis and shifts them all by mScroll, which
 * drags change and which is clamped on each layout. Each layout discards the children and rebuilds
 * them all from the adapter. setSelection only records a pending position; the next layout turns
 * it into a scroll offset. Touches become drags after the touch slop; a release without a drag
 * clicks the item under the finger.
 */
package fr.allano.tv.v2.android.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list of the adapter's items in one row (or one column), scrolled by dragging; a tap on an item calls the item
 * click listener. setSelection scrolls to an item, centred when setSelectionInCenter(true).
 */
public class TwoWayView extends AdapterView<ListAdapter> {

	public enum Orientation {
		HORIZONTAL, VERTICAL
	}

	private ListAdapter mAdapter;
	private Orientation mOrientation = Orientation.VERTICAL;
	private boolean mSelectionInCenter;
	private int mSelectedPosition = INVALID_POSITION;
	/**
	 * Consumed by the next onLayout, which then resets it, so a selection scrolls the view only
	 * once.
	 */
	private int mPendingSelection = INVALID_POSITION;
	/**
	 * Offset in pixels of the content's start before the view's start; kept between 0 and total
	 * length minus view length.
	 */
	private int mScroll;
	private float mDownPos;
	private float mLastPos;
	private boolean mDragging;
	private final int mTouchSlop;

	/**
	 * Any change in the adapter's data lays the items out again.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			requestLayout();
		}
	};

	public TwoWayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOrientation(Orientation orientation) {
		mOrientation = orientation;
		requestLayout();
	}

	public void setSelectionInCenter(boolean selectionInCenter) {
		mSelectionInCenter = selectionInCenter;
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		// A new adapter starts again at its first item.
		mScroll = 0;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		int index = mSelectedPosition - getFirstVisiblePosition();
		return index >= 0 && index < getChildCount() ? getChildAt(index) : null;
	}

	@Override
	public void setSelection(int position) {
		mSelectedPosition = position;
		mPendingSelection = position;
		requestLayout();
	}

	private boolean isHorizontal() {
		return mOrientation == Orientation.HORIZONTAL;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Every pass makes new views from getView with no view to recycle, including items that
		// lie out of sight.
		removeAllViewsInLayout();
		if (mAdapter == null) {
			return;
		}
		int width = right - left;
		int height = bottom - top;
		int count = mAdapter.getCount();
		int[] sizes = new int[count];
		View[] views = new View[count];
		int total = 0;
		for (int i = 0; i < count; i++) {
			View child = mAdapter.getView(i, null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			}
			addViewInLayout(child, -1, params, true);
			// Along the scroll axis the child measures freely; across it the child gets exactly
			// the view's size.
			child.measure(isHorizontal() ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					isHorizontal() ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			sizes[i] = isHorizontal() ? child.getMeasuredWidth() : child.getMeasuredHeight();
			views[i] = child;
			total += sizes[i];
		}
		int length = isHorizontal() ? width : height;
		if (mPendingSelection >= 0 && mPendingSelection < count) {
			int start = 0;
			for (int i = 0; i < mPendingSelection; i++) {
				start += sizes[i];
			}
			// With centring, the item's middle is placed at the view's middle. Sizes of 100 each,
			// a view of 150 and selection 2 give 200 + 50 - 75 = 175, which puts item 2 at 25 to
			// 125.
			mScroll = mSelectionInCenter ? start + sizes[mPendingSelection] / 2 - length / 2 : start;
			mPendingSelection = INVALID_POSITION;
		}
		// When the items are shorter than the view, total - length is negative and the max keeps
		// the scroll at 0.
		mScroll = Math.max(0, Math.min(mScroll, total - length));
		int position = -mScroll;
		for (int i = 0; i < count; i++) {
			View child = views[i];
			if (isHorizontal()) {
				child.layout(position, 0, position + sizes[i], child.getMeasuredHeight());
			} else {
				child.layout(0, position, child.getMeasuredWidth(), position + sizes[i]);
			}
			position += sizes[i];
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Children get the events until the drag passes the touch slop; from then on the view
		// takes the gesture.
		return handleTouch(event) && mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		handleTouch(event);
		// The child's index is used as the adapter position, since the children are added in
		// adapter order.
		if (event.getActionMasked() == MotionEvent.ACTION_UP && !mDragging) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (event.getX() >= child.getLeft() && event.getX() < child.getRight()
						&& event.getY() >= child.getTop() && event.getY() < child.getBottom()) {
					performItemClick(child, i, mAdapter.getItemId(i));
					break;
				}
			}
		}
		// Returns true to keep getting the rest of the gesture.
		return true;
	}

	private boolean handleTouch(MotionEvent event) {
		float pos = isHorizontal() ? event.getX() : event.getY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownPos = pos;
				mLastPos = pos;
				mDragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!mDragging && Math.abs(pos - mDownPos) > mTouchSlop) {
					mDragging = true;
				}
				if (mDragging) {
					// Moving the finger toward the start scrolls forward: from 300 to 280 adds 20.
					// The next layout clamps the value.
					mScroll += (int) (mLastPos - pos);
					mLastPos = pos;
					requestLayout();
				}
				break;
			default:
				break;
		}
		return true;
	}
}
