/*
 * Subclasses supply reloadEpgData(). The view methods then receive programme items, build an
 * EpgEntryAdapter on the first delivery and update it afterwards. A tap on an item is passed to
 * the parent's SuggestionChildFragmentListener as epgClicked. updateList() from the list events
 * triggers a new load, and the progress and filter events are ignored.
 */
package com.sollevia.bouygues.btv.suggestion.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.epg.adapter.EpgEntryAdapter;
import com.sollevia.bouygues.btv.epg.adapter.EpgListEventListener;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgListItem;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.suggestion.layoutmanager.SuggestionHorizontalLayoutManager;
import com.sollevia.bouygues.btv.suggestion.presenter.SuggestionEpgView;
import com.sollevia.bouygues.btv.utils.DisplayUtils;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * A suggestion tab: one horizontal row of programmes; a tap goes to the parent.
 */
public abstract class BaseSuggestionFragment extends BaseChildFragment<SuggestionChildFragmentListener>
        implements SuggestionEpgView, EpgListEventListener {

    /**
     * These fields are injected, so they are null until injection has run; initLayout() and the
     * view methods depend on context, displayUtils and the adapter's helpers.
     */
    @Inject
    DateFormatter dateFormatter;
    @Inject
    EpgMediaResolver epgMediaResolver;
    @Inject
    ImageLoader imageLoader;
    @Inject
    DisplayUtils displayUtils;
    @Inject
    EpgPreferences epgPreferences;
    @Inject
    ThemeModesUtils themeModesUtils;
    @Inject
    Context context;

    protected RecyclerView epgList;
    protected TextView emptyText;
    /**
     * Null until the first list arrives; reloadEpgList() uses that to choose between building the
     * list and updating it.
     */
    private EpgEntryAdapter adapter;

    @Override
    public Class<SuggestionChildFragmentListener> getActionListenerClass() {
        return SuggestionChildFragmentListener.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_suggestion_epg_list;
    }

    @Override
    protected void initLayout() {
        // Looks the views up in the layout from getLayoutId(), so both ids must exist there or
        // these fields are null.
        epgList = getRootView().findViewById(R.id.suggestion_epg_list);
        emptyText = getRootView().findViewById(R.id.suggestion_empty_text);
        epgList.setLayoutManager(new SuggestionHorizontalLayoutManager(context, displayUtils, epgList));
    }

    /**
     * Loads the tab's programmes again.
     */
    protected abstract void reloadEpgData();

    @Override
    public void showListAndScrollToSelectedChannel(List<EpgListItem> epgListItems, int selectedChannel) {
        emptyText.setVisibility(View.GONE);
        epgList.setVisibility(View.VISIBLE);
        // Each call replaces any previous adapter and its items.
        adapter = new EpgEntryAdapter(context, epgListItems, dateFormatter, epgMediaResolver, imageLoader, this, null,
                epgPreferences, themeModesUtils);
        epgList.setAdapter(adapter);
        epgList.scrollToPosition(adapter.indexOf(selectedChannel));
    }

    @Override
    public void reloadEpgList(List<EpgListItem> epgListItems) {
        if (adapter == null) {
            // The first delivery scrolls to the channel stored in the EPG preferences; later
            // deliveries go to the existing adapter.
            showListAndScrollToSelectedChannel(epgListItems, epgPreferences.getPdsChannelNumber());
        } else {
            adapter.updateEpgList(epgListItems);
        }
    }

    /**
     * Filtering is not offered in a suggestion tab, so this event does nothing.
     */
    @Override
    public void filterClicked() {
    }

    @Override
    public void itemClicked(EpgEntry epgEntry, int position) {
        // When no listener is set, the tap is dropped.
        if (fragmentActionListener != null) {
            fragmentActionListener.epgClicked(epgEntry);
        }
    }

    @Override
    public void updateList() {
        reloadEpgData();
    }

    /**
     * Progress calls are accepted and ignored.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
