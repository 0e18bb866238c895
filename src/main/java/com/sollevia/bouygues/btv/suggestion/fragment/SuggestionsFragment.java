/*
 * Hosts a ViewPager of suggestion tabs built by SuggestionPagerAdapter and a second container for
 * theme channel items; after initLayout only the pager is visible. It remembers the programme that
 * is playing, first from the arguments and then from playingStarted. As the tabs' listener,
 * epgClicked drops a tap whose channel number equals the playing one and forwards every other tap
 * to the host's SuggestionFragmentActionListener. The back title hides the theme container and
 * shows the pager again.
 */
package com.sollevia.bouygues.btv.suggestion.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epgDetails.service.EpgDetailsPreferences;
import com.sollevia.bouygues.btv.hssplayer.model.CurrentPlayingItemService;
import com.sollevia.bouygues.btv.hssplayer.model.HssPlayItem;
import com.sollevia.bouygues.btv.leankr.service.LeankrService;
import com.sollevia.bouygues.btv.suggestion.adapter.SuggestionPagerAdapter;
import com.sollevia.bouygues.btv.utils.DisplayUtils;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Suggestions bar of the full-screen player activity: the now and favourites tabs, and a theme
 * channel's items under a back title. A programme tapped on the channel already playing is
 * ignored; another goes to the host.
 */
public class SuggestionsFragment extends BaseChildFragment<SuggestionFragmentActionListener> implements SuggestionChildFragmentListener {

    /**
     * Arguments key for the serialized EpgEntry that is playing when the fragment is created.
     */
    private static final String EPG_ENTRY = "EPG_ENTRY";

    @BindView(R.id.suggestion_view_pager)
    ViewPager suggestionViewPager;
    @BindView(R.id.theme_channels_container)
    LinearLayout themeChannelsContainer;
    @BindView(R.id.back_title_text)
    TextView backTextView;
    @BindView(R.id.channel_items_recycler_view)
    RecyclerView channelItemsRecyclerView;

    @Inject
    DisplayUtils displayUtils;
    @Inject
    LeankrService leankrService;
    @Inject
    ImageLoader imageLoader;
    @Inject
    CurrentPlayingItemService currentPlayingItemService;
    @Inject
    EpgDetailsPreferences epgDetailsPreferences;

    /**
     * Null until it is set from the arguments or by playingStarted; while it is null, epgClicked
     * filters no tap.
     */
    private EpgEntry playingEpgEntry;

    public static SuggestionsFragment newInstance(EpgEntry epgEntry) {
        SuggestionsFragment fragment = new SuggestionsFragment();
        Bundle bundle = new Bundle();
        // A null entry is stored as null and leaves playingEpgEntry null after initLayout.
        bundle.putSerializable(EPG_ENTRY, epgEntry);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Class<SuggestionFragmentActionListener> getActionListenerClass() {
        return SuggestionFragmentActionListener.class;
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_suggestions_bar;
    }

    @Override
    protected void initLayout() {
        if (getArguments() != null) {
            playingEpgEntry = (EpgEntry) getArguments().getSerializable(EPG_ENTRY);
        }
        // This fragment is passed as the tabs' listener, so taps in the child fragments come back
        // through epgClicked below.
        SuggestionPagerAdapter adapter = new SuggestionPagerAdapter(getActivity(), getChildFragmentManager(), this, null);
        suggestionViewPager.setAdapter(adapter);
        // The limit equals the page count, so no page is dropped when the user swipes. With three
        // pages the limit is three, more than the two neighbours any page can have.
        suggestionViewPager.setOffscreenPageLimit(adapter.getCount());
        // The pager shows and the theme container starts hidden; backTextViewClicked restores this
        // same state.
        themeChannelsContainer.setVisibility(View.GONE);
    }

    /**
     * The host's player started a new item; taps on its channel are then ignored.
     */
    public void playingStarted(HssPlayItem hssPlayItem) {
        // Replaces the entry read from the arguments. If getEpgEntry returns null, filtering stops
        // until the next call.
        playingEpgEntry = hssPlayItem.getEpgEntry();
    }

    @Override
    public void epgClicked(EpgEntry epgEntry) {
        // Matched by channel only, so a different programme on the playing channel is dropped too.
        // For example, while channel 1 plays, a tap on channel 1 is ignored and a tap on channel 2
        // goes to the host.
        if (playingEpgEntry != null && playingEpgEntry.getEpgChannelNumber() == epgEntry.getEpgChannelNumber()) {
            return;
        }
        fragmentActionListener.epgClicked(epgEntry);
    }

    @OnClick(R.id.back_title_text)
    public void backTextViewClicked() {
        // Swaps back to the tab pager; the order of the two calls does not matter, since both
        // views change before the next draw.
        themeChannelsContainer.setVisibility(View.GONE);
        suggestionViewPager.setVisibility(View.VISIBLE);
    }
}
