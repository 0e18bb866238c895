/*
 * Shows a cast mini-controller that switches between a closed bar and an opened panel, each held
 * in its own view holder bound to the same inflated layout. The presenter drives both holders
 * through the CastMiniControllerView callbacks. The item from newInstance is read in onCreate.
 * onCreateView then binds the holders and wires the seek bar and channel grid, and onViewCreated
 * registers the route button and fills in the current item. onResume starts the presenter and
 * onPause stops it. A disconnect removes the fragment from a later main-thread message, guarded by
 * ifViewCreated.
 */
package com.sollevia.bouygues.btv.cast.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Optional;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.cast.adapter.CastEpgAdapter;
import com.sollevia.bouygues.btv.cast.adapter.item.CastEpgEntryItem;
import com.sollevia.bouygues.btv.cast.presenter.CastMiniControllerPresenter;
import com.sollevia.bouygues.btv.cast.presenter.CastMiniControllerView;
import com.sollevia.bouygues.btv.cast.utils.CastMiniControllerAnimationHelper;
import com.sollevia.bouygues.btv.cast.view.BtvMediaRouteButton;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.date.DurationFormatter;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.hssplayer.model.HssPlayItem;
import com.sollevia.bouygues.btv.hssplayer.view.CustomSeekBar;
import com.sollevia.bouygues.btv.hssplayer.view.CustomSeekBarCastListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CastMiniControllerFragment extends BaseChildFragment<CastMiniControllerActionListener> implements CastMiniControllerView, CustomSeekBarCastListener {
    public static final String TAG = CastMiniControllerFragment.class.getSimpleName();
    public static final String ARG_HSS_PLAY_ITEM = "hssPlayItem";
    /**
     * Text for both time labels when the item has no fixed time frame.
     */
    public static final String DEFAULT_EMPTY_TIME = "00:00";

    @Inject
    ImageLoader imageLoader;
    @Inject
    EpgMediaResolver epgMediaResolver;
    @Inject
    DurationFormatter durationFormatter;
    @Inject
    DateFormatter dateFormatter;
    @Inject
    CastEpgAdapter castEpgAdapter;
    @Inject
    OrientationConfigService orientationConfigService;
    @Inject
    CastMiniControllerPresenter castMiniControllerPresenter;
    @Inject
    CastMiniControllerAnimationHelper animationHelper;

    /**
     * Records which panel is shown. expand and collapse set it, and toggleOpen, handleDisconnect
     * and onNonCastableVideo read it to decide whether to collapse.
     */
    private boolean isExpanded;
    private OpenedViewHolder openedViewHolder;
    private ClosedViewHolder closedViewHolder;
    /**
     * True from view binding or resume until state is saved. The posted disconnect removal runs only while
     * this is true, so it never commits a transaction after onSaveInstanceState.
     */
    private boolean ifViewCreated;
    /**
     * Set when the pending-connection layouts are first shown by setLoadingVisibility. Only
     * handleDisconnect resets it.
     */
    private boolean isConnectionViewShowed;
    /**
     * Current item, first read from the arguments and replaced by each onNewVideo. It can be null,
     * so fillVideoData, handleNewVideo and onChannelsLoaded check it before use.
     */
    private HssPlayItem hssPlayItem;

    /**
     * Puts the item in the arguments bundle as a Serializable, which Fragment keeps across
     * recreation. onCreate reads it back under the same key.
     */
    public static CastMiniControllerFragment newInstance(HssPlayItem hssPlayItem) {
        final CastMiniControllerFragment castMiniControllerFragment = new CastMiniControllerFragment();
        final Bundle args = new Bundle();
        args.putSerializable(ARG_HSS_PLAY_ITEM, hssPlayItem);
        castMiniControllerFragment.setArguments(args);
        return castMiniControllerFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance, since the arguments bundle is
        // dereferenced without a check.
        hssPlayItem = (HssPlayItem) getArguments().getSerializable(ARG_HSS_PLAY_ITEM);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Cleared before delegating; onResume sets it again.
        ifViewCreated = false;
        super.onSaveInstanceState(outState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both holders bind against this one root view, so each id in either holder must be found
        // under it or binding throws.
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        openedViewHolder = new OpenedViewHolder();
        closedViewHolder = new ClosedViewHolder();

        ButterKnife.bind(openedViewHolder, view);
        ButterKnife.bind(closedViewHolder, view);

        // Hands this fragment to the seek bar as its CustomSeekBarCastListener.
        openedViewHolder.videoProgresSeekBar.init(this);

        // A tap sends the entry to the presenter and then highlights it in the grid at once,
        // without waiting for the presenter to respond.
        castEpgAdapter.setOnEpgClicked(selectedEpgEntry -> {
            castMiniControllerPresenter.onEpgClicked(selectedEpgEntry);
            castEpgAdapter.selectItem(selectedEpgEntry);
        });
        // The column count comes from the orientation config. expand sets this same manager and
        // adapter again after its animation.
        openedViewHolder.allChannelsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), orientationConfigService.getRadioAdapterColumnCount()));
        openedViewHolder.allChannelsRecyclerView.setAdapter(castEpgAdapter);

        ifViewCreated = true;

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs openedViewHolder already bound, so it must come after onCreateView.
        castMiniControllerPresenter.registerMediaRouteButton(openedViewHolder.mediaRouteButton, getContext());

        if (hssPlayItem != null) {
            onNewVideo(hssPlayItem);
        }

        // With no item, handleNewVideo returns without loading anything.
        handleNewVideo();
    }

    @Override
    public Class<CastMiniControllerActionListener> getActionListenerClass() {
        return CastMiniControllerActionListener.class;
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cast_mini_controller;
    }

    @Override
    protected void initLayout() {
    }

    /**
     * Switches both panels together between their pending-connection and default layouts. The two
     * spinners follow isConnecting alone: VISIBLE while connecting, and INVISIBLE otherwise, so
     * they keep their space in the layout.
     */
    @Override
    public void setLoadingVisibility(boolean isConnecting) {
        if (isConnecting && !isConnectionViewShowed) {
            openedViewHolder.openedPendingConnection.setVisibility(View.VISIBLE);
            openedViewHolder.openedDefaultLayout.setVisibility(View.GONE);
            closedViewHolder.closedDefaultLayout.setVisibility(View.GONE);
            closedViewHolder.closedPendingConnection.setVisibility(View.VISIBLE);
            // Marks the pending views as shown; handleDisconnect clears this.
            isConnectionViewShowed = true;
        } else {
            openedViewHolder.openedPendingConnection.setVisibility(View.GONE);
            openedViewHolder.openedDefaultLayout.setVisibility(View.VISIBLE);
            closedViewHolder.closedDefaultLayout.setVisibility(View.VISIBLE);
            closedViewHolder.closedPendingConnection.setVisibility(View.GONE);
        }
        closedViewHolder.castConnectionProgress.setVisibility(isConnecting ? View.VISIBLE : View.INVISIBLE);
        openedViewHolder.castConnectionProgress2.setVisibility(isConnecting ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Both play/pause buttons receive the same drawable and visibility. onPlayPauseClicked reads
     * the closed button's visibility to decide whether a click counts.
     */
    @Override
    public void updatePlayPause(int drawable, int visibility) {
        closedViewHolder.castPlayPause.setVisibility(visibility);
        closedViewHolder.castPlayPause.setImageResource(drawable);

        openedViewHolder.castPlayPause2.setVisibility(visibility);
        openedViewHolder.castPlayPause2.setImageResource(drawable);
    }

    @Override
    public void onChannelsLoaded(List<EpgEntry> epgEntries) {
        // Each entry is wrapped and the adapter's whole list is replaced, so notifyDataSetChanged
        // redraws every cell.
        castEpgAdapter.setCastEpgEntryItems(buildCastEpgEntryItems(epgEntries));
        castEpgAdapter.notifyDataSetChanged();

        // When hssPlayItem is set, the current channel is re-highlighted after the item
        // list is replaced.
        if (hssPlayItem != null && hssPlayItem.isEpgEntry()) {
            castEpgAdapter.selectItem(hssPlayItem.getEpgEntry());
        }
    }

    /**
     * Keeps the input order, one item per entry. An empty input gives an empty grid.
     */
    private List<CastEpgEntryItem> buildCastEpgEntryItems(List<EpgEntry> epgEntries) {
        final List<CastEpgEntryItem> list = new ArrayList<>();
        for (EpgEntry epgEntry : epgEntries) {
            list.add(new CastEpgEntryItem(epgEntry));
        }
        return list;
    }

    @Override
    public void onConnectedToCast(HssPlayItem hssPlayItem) {
        // Refreshes the title and device-name labels from the stored hssPlayItem field.
        fillVideoData();
    }

    @Override
    public void onDisconnectedFromCast() {
        handleDisconnect();
    }

    /**
     * Collapses the panel if it is open, then shows the pending-connection layouts and spinners.
     */
    @Override
    public void onNonCastableVideo() {
        if (isExpanded) {
            collapse();
        }
        setLoadingVisibility(true);
    }

    /**
     * Resets the connection flag and collapses right away. Removal is posted to the main looper,
     * so it runs after the current callback returns. The posted block always stops the presenter.
     * It removes this fragment with commitNow and pops the back stack only if the activity is
     * still attached and ifViewCreated still holds.
     */
    private void handleDisconnect() {
        isConnectionViewShowed = false;
        if (isExpanded) {
            collapse();
        }

        new Handler(Looper.getMainLooper()).post(() -> {
            cleanUp();
            // getActivity is null once the fragment is detached, which can happen before the
            // posted message runs.
            if (getActivity() != null && getActivity().getSupportFragmentManager() != null && ifViewCreated) {
                final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(this).commitNow();
                fragmentManager.popBackStack();
            }
        });
    }

    /**
     * Requires a non-null item and a bound openedViewHolder. The seek bar is handed the new item,
     * then position and duration are set, then the progress scheduler is started again.
     */
    @Override
    public void onNewVideo(HssPlayItem hssPlayItem) {
        this.hssPlayItem = hssPlayItem;
        openedViewHolder.videoProgresSeekBar.setHssPlayItem(this.hssPlayItem);
        // The old progress executor is stopped before the new position and duration are set.
        // startProgressUpdatingScheduler restarts it afterward.
        openedViewHolder.videoProgresSeekBar.killVideoProgressUpdateExecutor();
        final long currentVideoTime;
        // For a fixed time frame, the position is the time elapsed since the start date. For
        // example, a start at 20:00 with the clock at 20:15 gives 900000 ms. Other items start at
        // 0.
        if (this.hssPlayItem.isFixTimeFrameItem()) {
            currentVideoTime = System.currentTimeMillis() - this.hssPlayItem.getStartDate().getMillis();
        } else {
            currentVideoTime = 0;
        }
        openedViewHolder.videoProgresSeekBar.setCurrentVideoTime(currentVideoTime);
        openedViewHolder.videoProgresSeekBar.setVideoDuration(this.hssPlayItem.getDuration());

        openedViewHolder.videoProgresSeekBar.startProgressUpdatingScheduler();

        // Fixed-time items show their start and end hours; any other item shows 00:00 in both
        // labels.
        openedViewHolder.timeTaken.setText(formatStartTime());
        openedViewHolder.timeTotal.setText(formatEndTime(this.hssPlayItem));

        handleNewVideo();
        fillVideoData();
    }

    /**
     * The poster is loaded only for EPG items whose resolved URL is present and non-empty.
     * Otherwise the poster view is left unchanged.
     */
    private void handleNewVideo() {
        if (hssPlayItem != null && hssPlayItem.isEpgEntry()) {
            final Optional<String> epgEntryImageUrl = epgMediaResolver.getEpgEntryImageUrlOrDefault(hssPlayItem.getEpgEntry());
            if (epgEntryImageUrl.isPresent()) {
                final String url = epgEntryImageUrl.get();
                if (!TextUtils.isEmpty(url)) {
                    imageLoader.loadCenterCropImage(url, openedViewHolder.poster);
                }
            }
        }
    }

    public void cleanUp() {
        // Counterpart of the start call in onResume. It is called from onPause and from the posted
        // disconnect block.
        castMiniControllerPresenter.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        cleanUp();
    }

    /**
     * Sets ifViewCreated again after a saved state, so later disconnects can remove the fragment.
     * The presenter is started with this fragment passed for both parameters, then asked to
     * resolve the current state so the views catch up.
     */
    @Override
    public void onResume() {
        super.onResume();
        ifViewCreated = true;
        castMiniControllerPresenter.start(this, this);
        castMiniControllerPresenter.resolveStateChange();
    }

    @Override
    public void onBeginPlayOnCast() {

    }

    @NonNull
    private String formatEndTime(HssPlayItem hssPlayItem) {
        return hssPlayItem.isFixTimeFrameItem() ? dateFormatter.formatHour(hssPlayItem.getEndDate()) : DEFAULT_EMPTY_TIME;
    }

    /**
     * Reads the field directly, so hssPlayItem must be non-null. updateView calls this as well.
     */
    private String formatStartTime() {
        return hssPlayItem.isFixTimeFrameItem() ? dateFormatter.formatHour(hssPlayItem.getStartDate()) : DEFAULT_EMPTY_TIME;
    }

    /**
     * Does nothing unless the item is an EPG entry. The time text, seek bar row and info button
     * are shown only when both start and end dates exist. For example, a missing end date hides
     * all three.
     */
    private void fillVideoData() {
        if (hssPlayItem != null && hssPlayItem.isEpgEntry()) {
            openedViewHolder.title.setText(hssPlayItem.getEpgEntry().getTitle());
            openedViewHolder.deviceName.setText(castMiniControllerPresenter.getDeviceName());
            closedViewHolder.castDeviceName.setText(castMiniControllerPresenter.getDeviceName());
            closedViewHolder.castingOn.setText(getString(R.string.casting_on, castMiniControllerPresenter.getDeviceName()));
            closedViewHolder.castTitle.setText(hssPlayItem.getEpgEntry().getTitle());

            if (hssPlayItem.getStartDate() != null && hssPlayItem.getEndDate() != null) {
                openedViewHolder.broadcastTime.setVisibility(View.VISIBLE);
                openedViewHolder.customSeekBarLayout.setVisibility(View.VISIBLE);
                openedViewHolder.info.setVisibility(View.VISIBLE);
                openedViewHolder.broadcastTime.setText(getString(R.string.broadcast_start_end_time,
                                                                 dateFormatter.formatHourWithHDivider(hssPlayItem.getStartDate()),
                                                                 dateFormatter.formatHourWithHDivider(hssPlayItem.getEndDate())));
            } else {
                openedViewHolder.broadcastTime.setVisibility(View.GONE);
                openedViewHolder.customSeekBarLayout.setVisibility(View.GONE);
                openedViewHolder.info.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.cast_play_pause, R.id.cast_play_pause2})
    protected void onPlayPauseClicked(View view) {
        // Both buttons end up here. Clicks are ignored while the closed button is hidden, and
        // because updatePlayPause gives both buttons the same visibility, this also gates the
        // opened one.
        if (closedViewHolder.castPlayPause.getVisibility() == View.VISIBLE) {
            castMiniControllerPresenter.onPlayPauseClicked(view);
        }
    }

    @OnClick({R.id.cast_mute, R.id.cast_mute2})
    public void onMuteClicked() {
        // Mute on either bar goes straight to the presenter's toggle.
        castMiniControllerPresenter.toggleMute();
    }

    @OnClick(R.id.open)
    public void toggleOpen() {
        if (isExpanded) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * Animates from the closed layout to the opened one inside the container supplied by the
     * action listener. The callback sets the grid's layout manager and adapter again. isExpanded
     * flips as soon as the animation is requested.
     */
    private void expand() {
        animationHelper.expand(fragmentActionListener.getCastMiniControllerContainer(), openedViewHolder.openedLayout, closedViewHolder.closedLayout,
                               () -> {
                                   openedViewHolder.allChannelsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), orientationConfigService.getRadioAdapterColumnCount()));
                                   openedViewHolder.allChannelsRecyclerView.setAdapter(castEpgAdapter);
                               });
        isExpanded = true;
    }

    private void collapse() {
        animationHelper.collapse(fragmentActionListener.getCastMiniControllerContainer(), closedViewHolder.closedLayout, openedViewHolder.openedLayout);
        isExpanded = false;
    }

    /**
     * Reads hssPlayItem without a null check, so an item must already be set. The panel collapses
     * before the presenter opens the entry info.
     */
    @OnClick(R.id.info)
    public void onInfoClicked() {
        if (hssPlayItem.isEpgEntry()) {
            collapse();
            castMiniControllerPresenter.onEpgInfoClicked(hssPlayItem.getEpgEntry());
        }
    }

    @Override
    public boolean isPlaying() {
        return true;
    }

    @Override
    public void updateView() {
        openedViewHolder.timeTaken.setText(formatStartTime());
    }

    @Override
    public void play(int position) {
        // The position is passed to the presenter unchanged.
        castMiniControllerPresenter.moveVideo(position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        openedViewHolder.videoProgresSeekBar.killVideoProgressUpdateExecutor();
    }

    /**
     * Views of the collapsed bar. R.id.open is the expand and collapse click target.
     */
    class ClosedViewHolder {
        @BindView(R.id.closed_layout)
        View closedLayout;
        @BindView(R.id.cast_mute)
        ImageView castMute;
        @BindView(R.id.cast_play_pause)
        ImageView castPlayPause;
        @BindView(R.id.cast_title)
        TextView castTitle;
        @BindView(R.id.casting_on)
        TextView castingOn;
        @BindView(R.id.cast_connection_progress)
        View castConnectionProgress;
        @BindView(R.id.open)
        View open;
        @BindView(R.id.closed_default_layout)
        View closedDefaultLayout;
        @BindView(R.id.closed_pending_connection)
        View closedPendingConnection;
        @BindView(R.id.cast_device_name)
        TextView castDeviceName;
    }

    /**
     * Views of the expanded panel. Ids ending in 2 repeat closed-bar controls, so both panels show
     * the same play state and spinner.
     */
    class OpenedViewHolder {
        @BindView(R.id.opened_layout)
        View openedLayout;
        @BindView(R.id.device_name)
        TextView deviceName;
        @BindView(R.id.casting_on2)
        TextView castingOn2;
        @BindView(R.id.close)
        View close;
        @BindView(R.id.media_route_button)
        BtvMediaRouteButton mediaRouteButton;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.broadcast_time)
        TextView broadcastTime;
        @BindView(R.id.info)
        View info;
        @BindView(R.id.time_taken)
        TextView timeTaken;
        @BindView(R.id.custom_seek_bar_layout)
        LinearLayout customSeekBarLayout;
        @BindView(R.id.custom_seek_bar)
        CustomSeekBar videoProgresSeekBar;
        @BindView(R.id.time_total)
        TextView timeTotal;
        @BindView(R.id.cast_play_pause2)
        ImageView castPlayPause2;
        @BindView(R.id.ad)
        View ad;
        @BindView(R.id.poster)
        ImageView poster;
        @BindView(R.id.cast_connection_progress2)
        View castConnectionProgress2;
        @BindView(R.id.cast_all_channels_container)
        ViewGroup allChannelsContainer;
        @BindView(R.id.cast_all_channels)
        RecyclerView allChannelsRecyclerView;
        @BindView(R.id.opened_pending_connection)
        View openedPendingConnection;
        @BindView(R.id.opened_default_layout)
        View openedDefaultLayout;
    }
}
