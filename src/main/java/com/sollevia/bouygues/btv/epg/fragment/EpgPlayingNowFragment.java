/*
 * Shows the program guide's playing-now list, driven by EpgPlayingNowPresenter, which initLayout
 * wires to this fragment as its view. While resumed it starts the presenter, listens on the event
 * bus for list reloads and previous-item selection, and keeps the adapter's list-update service
 * running; onPause ends the subscription and stops the updates. Filter and play actions go up
 * through fragmentActionListener, and pending notification data is handed to the presenter shortly
 * after resume.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgListItem;
import com.sollevia.bouygues.btv.epg.presenter.BaseEpgListPresenter;
import com.sollevia.bouygues.btv.epg.presenter.EpgPlayingNowPresenter;
import com.sollevia.bouygues.btv.epg.presenter.EpgPlayingNowView;
import com.sollevia.bouygues.btv.notifications.service.NotificationPreferences;
import com.sollevia.bouygues.btv.player.event.ReloadEpgList;
import com.sollevia.bouygues.btv.player.event.SelectPreviousItemEvent;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EpgPlayingNowFragment extends BaseEpgListFragment implements EpgPlayingNowView {

    public static final String EPG_PLAYING_NOW_FRAGMENT = "EpgPlayingNowFragment";

    @Inject
    EpgPlayingNowPresenter epgPlayingNowPresenter;
    @Inject
    EventBus eventBus;
    /**
     * Holds notification data waiting for this screen; onResume hands it to the presenter and then
     * clears it.
     */
    @Inject
    NotificationPreferences notificationPreferences;

    /**
     * Shown or hidden by the presenter through showKeepPlayerQuestion and hideKeepPlayerQuestion.
     */
    @BindView(R.id.keep_player)
    View keepPlayerContainer;

    @BindView(R.id.epg_recycler_view)
    RecyclerView epgRecyclerView;

    @Override
    public Class<EpgListFragmentActionListener> getActionListenerClass() {
        return EpgListFragmentActionListener.class;
    }

    public static EpgPlayingNowFragment newInstance() {
        return new EpgPlayingNowFragment();
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epg_list;
    }

    @Override
    protected void initLayout() {
        // Connects the presenter to this fragment and marks the list type for the base class.
        epgPlayingNowPresenter.setEpgPlayingNowView(this);
        setEpgListType(PLAYING_NOW_EPG_TYPE);
    }

    @Override
    public void onResume() {
        super.onResume();
        epgPlayingNowPresenter.start();
        eventBus.register(this);
        // Handling is deferred by 100 ms on this thread's Looper; the data is read again when the
        // Runnable runs and then cleared, so one notification is handled once.
        if (notificationPreferences.getNotificationData() != null) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    epgPlayingNowPresenter.animationClicked(notificationPreferences.getNotificationData());
                    notificationPreferences.setNotificationData(null);
                }
            }, 100L);

        }
        // shouldStartAdapterUpdateService records whether updates still need starting once an
        // adapter exists; it is false whenever updates were started here.
        if (adapter != null) {
            adapter.startUpdateListService();
            shouldStartAdapterUpdateService = false;
        } else {
            shouldStartAdapterUpdateService = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
        // Stops updates while paused; with no adapter yet, it clears the pending-start flag that
        // onResume may have set.
        if (adapter != null) {
            adapter.killUpdateListExecutor();
        } else {
            shouldStartAdapterUpdateService = false;
        }
    }

    @Override
    public void showKeepPlayerQuestion() {
        keepPlayerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideKeepPlayerQuestion() {
        keepPlayerContainer.setVisibility(View.GONE);
    }

    @Override
    public void showEntriesAndScrollToChannelPosition(List<EpgListItem> epgListItems, int pdsChannelNumber) {
        // Skips presenter results that arrive while the fragment is not attached to an activity.
        if(isAdded()) {
            super.showEntriesAndScrollToChannelPosition(epgListItems, epgRecyclerView, pdsChannelNumber);
        }
    }

    @Override
    public void reloadEpgList(List<EpgListItem> epgListItems) {
        // Replaces the list contents without the scroll handling of
        // showEntriesAndScrollToChannelPosition.
        adapter.updateEpgList(epgListItems);
    }

    @Override
    public void reloadFilters(List<String> pickedTypes, List<String> pickedGenres, List<String> pickedFavourites) {
        // Filters restored by the presenter are routed through the parent's applyFilters rather
        // than applied directly.
        fragmentActionListener.applyFilters(pickedTypes, pickedGenres, pickedFavourites);
    }

    /**
     * Yes stores the choice and asks the parent to start playback; No only stores the choice.
     */
    @OnClick(R.id.button_keep_player_yes)
    public void setKeepPlayerClicked() {
        epgPlayingNowPresenter.setKeepPlayer(true);

        fragmentActionListener.playEpg();
    }

    @OnClick(R.id.button_keep_player_no)
    public void setDoNotKeepPlayerClicked() {
        epgPlayingNowPresenter.setKeepPlayer(false);
    }

    @Override
    public void filterClicked() {
        epgPlayingNowPresenter.filterButtonClicked();
    }

    @Override
    public void updateList() {
        epgPlayingNowPresenter.reloadEpg();
    }

    @Override
    public void applyFilters(List<String> selectedPdsTypes, List<String> selectedGenres, List<String> selectedFavourites) {
        // A filter change makes the presenter reload with the three selections.
        epgPlayingNowPresenter.reload(selectedPdsTypes, selectedGenres, selectedFavourites);
    }

    @Override
    protected BaseEpgListPresenter getPresenter() {
        return epgPlayingNowPresenter;
    }

    /**
     * A ReloadEpgList event refreshes through the presenter, the same path as updateList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReloadEpgList reloadEpgListEvent) {
        updateList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectPreviousItemEvent selectPreviousItemEvent) {
        // Stores the entry's channel number in preferences, then marks that channel's adapter
        // index as the last picked and redraws every row.
        epgPreferences.setPdsChannelNumber(selectPreviousItemEvent.getEpgEntry().getEpgChannelNumber());
        adapter.setLastPickedEpgPosition(adapter.indexOf(selectPreviousItemEvent.getEpgEntry().getEpgChannelNumber()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void startPvrRecordedScreen() {
        // Without a context nothing starts; the activity class comes from activityClassProvider.
        if(getContext() != null) {
            getContext().startActivity(new Intent(getContext(), activityClassProvider.getRecordedChannelsListActivity()));
        }
    }
}
