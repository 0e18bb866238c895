/*
 * Watches a guide RecyclerView and asks for more data when either end of the list is fully visible
 * and that edge item is a progress placeholder. The DayTime stored in the placeholder is passed to
 * GuideScrollListener.loadMoreData. The layout manager is read and cast once in the constructor,
 * so the RecyclerView must already use a LinearLayoutManager and keep it.
 */
package com.sollevia.bouygues.btv.guide.recycler;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sollevia.bouygues.btv.guide.adapter.GuideEpgAdapter;
import com.sollevia.bouygues.btv.guide.adapter.item.GuideEpgListItem;
import com.sollevia.bouygues.btv.guide.model.DayTime;

public class GuideRecyclerScrollListener extends RecyclerView.OnScrollListener {

    private final GuideScrollListener guideScrollListener;
    private final RecyclerView recyclerView;
    private final GuideEpgAdapter guideEpgAdapter;
    private final LinearLayoutManager layoutManager;

    public GuideRecyclerScrollListener(GuideScrollListener guideScrollListener, RecyclerView recyclerView, GuideEpgAdapter guideEpgAdapter) {
        this.guideScrollListener = guideScrollListener;
        this.recyclerView = recyclerView;
        this.guideEpgAdapter = guideEpgAdapter;
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // A value of 0 means the top edge is fully shown; -1, when no item is fully visible, skips
        // this check.
        int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstPosition == 0) {
            triggerLoadMoreDataInNecessary(firstPosition);
        }

        int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        // The check for >= 0 rules out -1; for example, with 10 items a fully visible position 9
        // triggers a load.
        if (lastPosition >= 0 && lastPosition == guideEpgAdapter.getItemCount() - 1) {
            triggerLoadMoreDataInNecessary(lastPosition);
        }
    }

    private void triggerLoadMoreDataInNecessary(int position) {
        GuideEpgListItem guideEpgListItem = guideEpgAdapter.getItems().get(position);

        // view type 2 marks an item carrying the DayTime to load next
        if (guideEpgListItem.getViewType() == GuideEpgListItem.ProgressPlaceHolder.VIEW_TYPE) {
            // Placeholder items must carry a DayTime, or this cast fails.
            postLoadMoreData((DayTime) guideEpgListItem.getData());
        }
    }

    private void postLoadMoreData(DayTime dayTime) {
        // Posting makes loadMoreData run after the current scroll callback returns, outside
        // RecyclerView's scroll handling, where it may change the adapter.
        new Handler(Looper.getMainLooper()).post(() -> guideScrollListener.loadMoreData(dayTime));
    }

    public interface GuideScrollListener {

        void loadMoreData(DayTime dayTime);
    }
}
