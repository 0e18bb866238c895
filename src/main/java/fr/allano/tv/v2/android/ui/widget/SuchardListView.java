/*
 * Wraps a ListView and a TvGuideHeaderView taken from its inflated children, and listens to the
 * list's scrolling to place the header. While the list's first item is on screen, the header sits
 * at the top of the second visible child, so it rides down with the content. Once that item
 * scrolls away, the header is pinned at y = 0. Scroll-state changes are passed on to an optional
 * listener.
 */
package fr.allano.tv.v2.android.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ObjectAnimator;

import fr.allano.tv.android.R;

/**A ListView with a pinned header view that follows the second child of the list while the
 * first item is visible, and sticks to the top otherwise.
 */
public class SuchardListView extends RelativeLayout implements AbsListView.OnScrollListener{
	private ListView mListView;
	private TvGuideHeaderView mPinnedView;
	private OnScrollStateChangedListener mOnScrollStateChangedListener;

	public SuchardListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Both views must exist in the inflated layout under these ids, and registering this view
		// as scroll listener is what makes every scroll move the header.
		mListView = (ListView)findViewById(R.id.suchard_list_view);
        mPinnedView = (TvGuideHeaderView)findViewById(R.id.suchard_pinned_view);
        mListView.setOnScrollListener(this);
	}
	
	@Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {

        if (firstVisibleItem == 0) {
            // With item 0 first, child 1 shows item 1; a top of 120 px, for example, puts the
            // header at y = 120. With fewer than two children the header stays where it is.
            final View firstChild = view.getChildAt(1);
            if (firstChild != null) {
                final float top = firstChild.getTop();
                setHeaderY(top, 0);
            }
        } else {
        	setHeaderY(0, 0);
        }
    }
	
	private void setHeaderY(final float y, int duration) {
        // The "y" view property exists only from Honeycomb on, so older versions move the header
        // through its top margin instead. A duration of 0 makes the move immediate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPinnedView.getLayoutParams();
            lp.topMargin = (int) y;
            mPinnedView.requestLayout();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mPinnedView, "y", y);
            animator.setDuration(duration);
            animator.start();
        }
    }
	
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(mOnScrollStateChangedListener != null) {
			mOnScrollStateChangedListener.onScrollStateChanged(scrollState);
		}
	}
	
	public void setOnScrollStateChangedListener(OnScrollStateChangedListener onScrollStateChangedListener) {
		this.mOnScrollStateChangedListener = onScrollStateChangedListener;
	}
	
	public ListView getListView(){
		return mListView;
	}
	
	public void replaceView() {
		setHeaderY(0, 0);
	}
	
	public TvGuideHeaderView getPinnedView() {
		return mPinnedView;
	}
	
	public interface OnScrollStateChangedListener {
		void onScrollStateChanged(int scrollState);
	}
	
	
	
}
