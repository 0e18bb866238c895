/*
 * A layout that places a filter header over a pull-to-refresh grid, moves the header as the grid
 * scrolls and forwards scroll-state changes to an optional listener. After inflation it finds the
 * grid and the header by id and registers itself as the grid's scroll listener, so every scroll
 * event repositions the header.
 */
package fr.allano.tv.v2.android.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ObjectAnimator;

import fr.allano.tv.android.R;

public class SuchardGridView extends RelativeLayout implements AbsListView.OnScrollListener {
    private PullToRefreshGridView mGridView;
    private TvFilterView mHeaderView;
    private OnScrollStateChangedListener mOnScrollStateChangedListener;

    public SuchardGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mGridView = (PullToRefreshGridView) findViewById(R.id.gridView);
        mHeaderView = (TvFilterView) findViewById(R.id.filter);

        mGridView.setOnScrollListener(this);
    }

    /**
     * Keep the header aligned with the first grid item while scrolling
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // While the first item is visible the header's y follows that item's top edge, so a top of
        // -40 puts the header at -40 and slides it up with the content. Once the first item has
        // scrolled away, the header sits at minus its own height, fully above the view.
        if (firstVisibleItem == 0) {
            View topView = view.getChildAt(0);
            if (topView != null) {
                float y = topView.getTop();
                setHeaderY(y, 0);
            }
        } else
            setHeaderY(-mHeaderView.getHeight(), 0);
    }

    private void setHeaderY(float y, int duration) {
        // Before Honeycomb the top margin is changed and a layout requested, which needs
        // RelativeLayout params on the header. From Honeycomb on the y property is animated
        // instead, and the zero duration passed by onScroll makes the move immediate.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
            lp.topMargin = (int) y;
            mHeaderView.requestLayout();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mHeaderView, "y", y);
            animator.setDuration(duration);
            animator.start();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollStateChangedListener != null) {
            mOnScrollStateChangedListener.onScrollStateChanged(scrollState);
        }
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener onScrollStateChangedListener) {
        mOnScrollStateChangedListener = onScrollStateChangedListener;
    }

    public PullToRefreshGridView getGridView() {
        return mGridView;
    }

    public TvFilterView getHeaderView() {
        return mHeaderView;
    }

    public interface OnScrollStateChangedListener {
        public void onScrollStateChanged(int scrollState);
    }

}
