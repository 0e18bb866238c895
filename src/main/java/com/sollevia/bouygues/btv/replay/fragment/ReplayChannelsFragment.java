/*
 * Shows the catch-up channels as a searchable grid and lets the user drill into a channel's replay
 * sections, a program's broadcasts and a broadcast's details, or hand off to the channel's own
 * Android app. The fragment is the presenter's ReplayChannelsView: once the presenter is started,
 * its result arrives in showAllChannels, which sorts and stores the list in catchUpChannels and
 * builds the adapter. The grid container and the level container are swapped whenever nested child
 * fragments are shown or dismissed. EventBus delivery is active only between onStart and onStop,
 * so page changes, program requests, channel requests and Leankr status changes reach it only
 * while it is started.
 */
package com.sollevia.bouygues.btv.replay.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calvatra.pfsproxy.PfsProxy;
import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetEnums;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.atInternet.SiteIndicatorItem;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.connectivity.network.NetworkService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.home.event.HomePageChanged;
import com.sollevia.bouygues.btv.home.event.RequestReplayPageEvent;
import com.sollevia.bouygues.btv.leankr.service.LeankrService;
import com.sollevia.bouygues.btv.pager.model.PageType;
import com.sollevia.bouygues.btv.replay.adapter.ReplayChannelsActionListener;
import com.sollevia.bouygues.btv.replay.adapter.ReplayChannelsAdapter;
import com.sollevia.bouygues.btv.replay.event.FullScreenQuitEvent;
import com.sollevia.bouygues.btv.replay.event.ShowProgramsEvent;
import com.sollevia.bouygues.btv.replay.model.Broadcast;
import com.sollevia.bouygues.btv.replay.model.CatchUpChannel;
import com.sollevia.bouygues.btv.replay.model.Program;
import com.sollevia.bouygues.btv.replay.presenter.ReplayChannelsPresenter;
import com.sollevia.bouygues.btv.replay.presenter.ReplayChannelsView;
import com.sollevia.bouygues.btv.settings.event.LeankrStatusChangedEvent;
import com.sollevia.bouygues.btv.utils.ExternalAppUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReplayChannelsFragment extends BaseChildFragment<ReplayFragmentActionListener> implements ReplayChannelsView, ReplayChannelsActionListener, ReplaySectionsActionListener {

    public static final String REPLAY_CHANNELS_FRAGMENT = "ReplayChannelsFragment";

    @Inject EventBus eventBus;
    @Inject ImageLoader imageLoader;
    @Inject ExternalAppUtils externalAppUtils;
    @Inject OrientationConfigService orientationConfigService;
    @Inject AtInternetTracker atInternetTracker;
    @Inject ReplayChannelsPresenter replayPresenter;
    @Inject AuthService authService;
    @Inject NetworkService networkService;
    @Inject LeankrService leankrService;

    @BindView(R.id.recycler_view_replay) RecyclerView replayRecyclerView;
    @BindView(R.id.replay_content_container) LinearLayout replayContentContainer;
    @BindView(R.id.level_fragment_container) LinearLayout levelFragmentContainer;
    @BindView(R.id.edit_text_search) EditText searchEdtText;
    @BindView(R.id.search_text) TextView seartchText;

    private ReplayChannelsAdapter replayChannelsAdapter;
    /**
     * Sorted channel list last received from the presenter; it stays null until showAllChannels
     * runs, which is why the search watcher and RequestReplayPageEvent check it first.
     */
    private List<CatchUpChannel> catchUpChannels;
    /**
     * Last sections child fragment shown; goBackToReplayChannels removes it explicitly before
     * clearing the back stack.
     */
    private ReplaySectionsFragment replaySectionsFragment;

    public static ReplayChannelsFragment newInstance() {
        return new ReplayChannelsFragment();
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    public Class<ReplayFragmentActionListener> getActionListenerClass() {
        return ReplayFragmentActionListener.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_replay_channels;
    }

    @Override
    protected void initLayout() {
        // Registers this fragment as the presenter's view, so the presenter's results come back
        // through showAllChannels.
        replayPresenter.setReplayChannelsView(this);

        searchEdtText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter is reset to the full sorted list before filtering, so each keystroke
                // filters all channels rather than the previous filtered result. Nothing happens
                // before the channels are loaded.
                if (catchUpChannels != null) {
                    replayChannelsAdapter.setChannels(catchUpChannels);
                    replayChannelsAdapter.getFilter().filter(s);
                }
            }
        });

        // Returning false leaves the touch unconsumed, so the EditText still handles it normally
        // (focus, cursor placement) after the keyboard request.
        searchEdtText.setOnTouchListener((View v, MotionEvent ev) -> {
            boolean handled = false;
            showKeyboard();
            return handled;
        });

        // The first touch on the label hides it and enables the search field, so later touches and
        // typing go to the EditText itself.
        seartchText.setOnTouchListener((View v, MotionEvent ev) -> {

            boolean handled = false;

            seartchText.setVisibility(View.GONE);
            searchEdtText.setEnabled(true);
            showKeyboard();

            return handled;
        });

    }

    /**
     * Opens the soft keyboard only when the input method is not already accepting text. Since
     * toggleSoftInput toggles, this check keeps an open keyboard from being hidden, and clearing
     * then requesting focus first moves input onto the search field.
     */
    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!imm.isAcceptingText()) {
            searchEdtText.clearFocus();
            searchEdtText.requestFocus();
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public void showAllChannels(List<CatchUpChannel> catchUpChannels) {
        // Sorting by zap number happens once here, so both the grid and the search filter work on
        // that order.
        this.catchUpChannels = replayPresenter.sortChannelsByZapNumber(catchUpChannels);

        // When the fragment has no context (detached), the sorted list is still stored but no
        // adapter is built.
        if (getContext() != null) {
            replayChannelsAdapter = new ReplayChannelsAdapter(getContext(), this.catchUpChannels, imageLoader, externalAppUtils, this, leankrService);
            replayRecyclerView.setAdapter(replayChannelsAdapter);
            // The column count comes from the orientation config, and the layout manager is
            // rebuilt on every call.
            replayRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), orientationConfigService.getGeneralAdapterColumnCount()));
        }
    }

    @Override
    public void showReplaySections(CatchUpChannel catchUpChannel) {
        // Hides the channel grid and shows the container that hosts the nested level fragments.
        replayContentContainer.setVisibility(View.GONE);
        levelFragmentContainer.setVisibility(View.VISIBLE);

        Fragment fragment = replaceFragmentIfNotAdded(R.id.level_fragment_container, "ReplaySectionsFragment", () -> ReplaySectionsFragment.newInstance(catchUpChannel));

        // The returned fragment is checked for null and type before the listener is set, so its
        // callbacks reach this fragment.
        if (fragment != null && fragment instanceof ReplaySectionsFragment) {
            replaySectionsFragment = (ReplaySectionsFragment) fragment;
            replaySectionsFragment.setActionListener(this);
        }
    }

    @Override
    public void openApp(CatchUpChannel catchUpChannel) {
        // The channel's Android package name is used both to launch its app here and, in
        // installApp, to open its store page.
        externalAppUtils.openExternalApp(catchUpChannel.getAndroidPackage());
    }

    @Override
    public void installApp(CatchUpChannel catchUpChannel) {
        externalAppUtils.openPlayStore(catchUpChannel.getAndroidPackage());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes only while started; events posted while the fragment is stopped are not
        // delivered to it.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The presenter is started only when the network is available; otherwise the grid is left
        // as it is.
        if(networkService.isNetworkAvailable()) {
            replayPresenter.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomePageChanged event) {
        // Only the replay page is tracked. The screen event carries two indicators: auth mode
        // ("fixed" when PfsProxy.MODE_FIXED, else "mobile") and the connection type.
        if (event.getPageType() == PageType.REPLAY) {

            List<SiteIndicatorItem> siteIndicatorItems = new ArrayList<>();
            siteIndicatorItems.add(new SiteIndicatorItem(AtInternetEnums.SITE_INDICATOR_8,
                    authService.getAuthMode() == PfsProxy.MODE_FIXED ? "fixed" : "mobile"));

            String connectionType;
            // Order matters: mobile network is checked first, then Wi-Fi, and any other connection
            // falls back to the third-party Wi-Fi type.
            if (networkService.isBouyguesMobileNetwork()) {
                connectionType = AtInternetEnums.CONNECTION_TYPE_MOBILE;
            } else if (networkService.isBouyguesWifiNetwork()) {
                connectionType = AtInternetEnums.CONNECTION_TYPE_BOUYGUES_WIFI;
            } else {
                connectionType = AtInternetEnums.CONNECTION_TYPE_WIFI_TIERS;
            }
            siteIndicatorItems.add(new SiteIndicatorItem(AtInternetEnums.SITE_INDICATOR_9, connectionType));

            atInternetTracker.sendScreenTrackerEventWithExtraTag(AtInternetEnums.PAGE_TOUS_LES_REPLAYS, AtInternetEnums.PAGE_LEVEL_2, siteIndicatorItems);



        }
    }
    @Override
    public void goBackToReplayChannels() {
        // Removes the sections fragment explicitly, then pops every back-stack entry (a null name
        // with POP_BACK_STACK_INCLUSIVE clears all), and finally shows the grid again.
        if (replaySectionsFragment != null) {
            getChildFragmentManager().beginTransaction().remove(replaySectionsFragment).commit();
        }
        getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        replayContentContainer.setVisibility(View.VISIBLE);
        levelFragmentContainer.setVisibility(View.GONE);
    }

    @Override
    public void goBackToReplaySections() {
        // Pops only the top entry, returning one level down inside the level container.
        getChildFragmentManager().popBackStack();
    }

    @Override
    public void showBroadcasts(Program program, String channelName) {
        replayContentContainer.setVisibility(View.GONE);
        levelFragmentContainer.setVisibility(View.VISIBLE);

        // A program with several broadcasts opens the broadcast list with the channel name set on
        // the program. For example, 3 broadcasts open ReplayBroadcastFragment, while exactly 1
        // sets the name on that broadcast and goes straight to its details.
        if (program.getBroadcasts().size() > 1) {
            program.setChannelName(channelName);

            Fragment fragment = replaceFragmentIfNotAdded(R.id.level_fragment_container, "ReplayBroadcastFragment", () -> ReplayBroadcastFragment.newInstance(program));

            if (fragment != null && fragment instanceof ReplayBroadcastFragment) {
                ((ReplayBroadcastFragment) fragment).setActionListener(this);
            }

        } else {
            program.getBroadcasts().get(0).setChannelName(channelName);
            showDetails(program.getBroadcasts().get(0));
        }
    }

    @Override
    public void showDetails(Broadcast broadcast) {
        // Unlike showBroadcasts, this does not switch container visibility itself.
        Fragment fragment = replaceFragmentIfNotAdded(R.id.level_fragment_container, "ReplayDetailsFragment", () -> ReplayDetailsFragment.newInstance(broadcast, true));

        if (fragment != null && fragment instanceof ReplayDetailsFragment) {
            ((ReplayDetailsFragment) fragment).setActionListener(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FullScreenQuitEvent event) {
        // After full screen is left, the level container stays shown and the grid stays hidden.
        replayContentContainer.setVisibility(View.GONE);
        levelFragmentContainer.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowProgramsEvent event) {
        showBroadcasts(event.getProgram(), event.getChannelName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RequestReplayPageEvent event) {
        // Any open nested level is discarded first, so the requested channel is handled from the
        // grid state.
        goBackToReplayChannels();

        // The channel number must be digits only before parseInt. For example, "12" becomes 12,
        // and every channel whose EPG number is 12 is handled, because the loop does not stop at
        // the first match.
        if (catchUpChannels != null && replayPresenter.isDigitsOnly(event.getEpgChannelNumber())) {
            int epgChannelNumber = Integer.parseInt(event.getEpgChannelNumber());
            for (CatchUpChannel catchUpChannel : catchUpChannels) {
                if (catchUpChannel.getEpgChannelNumber() == epgChannelNumber) {
                    // Leankr channels open the in-app sections only while the Leankr service is
                    // active. Otherwise the channel's app is opened if installed, or its store
                    // page is shown.
                    if (catchUpChannel.getLeankrChannel() != null && leankrService.isLeankerActive()) {
                        showReplaySections(catchUpChannel);
                    } else {
                        if (externalAppUtils.isAppInstalled(catchUpChannel.getAndroidPackage())) {
                            openApp(catchUpChannel);
                        } else {
                            installApp(catchUpChannel);
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LeankrStatusChangedEvent event) {
        // A Leankr status change restarts the presenter so the channel list is rebuilt, without
        // the network check used in onResume.
        replayPresenter.start();
    }

}
