/*
 * Lets the user type a query and shows what the search found as tappable rows in one container.
 * The keyboard's search key or the submit button sends the text and two host flags to
 * SearchPresenter, which answers through showNothingFound or showResult. Row taps go to the host
 * through fragmentActionListener, except a channel the host doesn't take back; the presenter
 * stores that one and then asks this fragment to close.
 */
package com.sollevia.bouygues.btv.search.fragment;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.fragment.BaseFragment;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;
import com.sollevia.bouygues.btv.search.model.SearchResult;
import com.sollevia.bouygues.btv.search.presenter.SearchPresenter;
import com.sollevia.bouygues.btv.search.presenter.SearchView;
import com.sollevia.bouygues.btv.utils.DisplayUtils;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import javax.inject.Inject;

/**
 * Search field and results: channels, programmes and radios, one row each; a tap hands the pick
 * to the host.
 */
public class SearchFragment extends BaseFragment<SearchFragmentActionListener> implements SearchView {

    public static final String TAG = "SearchFragment";

    @Inject
    SearchPresenter searchPresenter;
    @Inject
    DisplayUtils displayUtils;
    @Inject
    ThemeModesUtils themeModesUtils;
    @Inject
    EpgMediaResolver epgMediaResolver;
    @Inject
    DateFormatter dateFormatter;
    @Inject
    ImageLoader imageLoader;
    @Inject
    EpgPreferences epgPreferences;
    @Inject
    GeneralConfigurationService generalConfigurationService;
    @Inject
    OrientationConfigService orientationConfigService;

    /**
     * Looked up once in initLayout; the other methods assume initLayout has already run.
     */
    private EditText searchEditText;
    private LinearLayout resultsContainer;
    private TextView nothingFoundText;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public Class<SearchFragmentActionListener> getActionListenerClass() {
        return SearchFragmentActionListener.class;
    }

    @Override
    protected void injectDependencies() {
        // Fills the @Inject fields through the application component; initLayout needs
        // searchPresenter to be set by then.
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initLayout() {
        // Registered first so that the presenter's callbacks reach this fragment before any search
        // can start.
        searchPresenter.setSearchView(this);
        searchEditText = getRootView().findViewById(R.id.search_edit_text);
        resultsContainer = getRootView().findViewById(R.id.search_results_container);
        nothingFoundText = getRootView().findViewById(R.id.search_nothing_found_text);
        searchEditText.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // Only the keyboard's search action is handled and consumed; returning false for other
            // actions leaves them to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        getRootView().findViewById(R.id.search_submit_button).setOnClickListener(v -> search());
        // Finishes the whole host activity, not just this fragment.
        getRootView().findViewById(R.id.search_back_button).setOnClickListener(v -> getActivity().finish());
    }

    private void search() {
        // The raw text goes to the presenter, which trims it; both flags are asked from the host
        // at each search, so they reflect its state at that moment.
        searchPresenter.search(searchEditText.getText().toString(),
                fragmentActionListener.isSearchingChannelsOnly(), fragmentActionListener.isSkippingRadio());
    }

    @Override
    public void showNothingFound() {
        // Old rows are removed so an earlier result isn't left under the message.
        resultsContainer.removeAllViews();
        nothingFoundText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showResult(SearchResult result) {
        resultsContainer.removeAllViews();
        nothingFoundText.setVisibility(View.GONE);
        // Rows come in a fixed order: channels, then programmes, then radios; each lambda captures
        // its own entry, so a tap acts on that row's item.
        for (PdsEntry channel : result.getChannels()) {
            addRow(channel.getTitle(), getString(R.string.search_channel_subtitle, channel.getEpgChannelNumber()),
                    channel.getLogoUrl(), v -> channelPicked(channel));
        }
        for (EpgEntry programme : result.getProgrammes()) {
            // The subtitle fills a string resource with the channel number and the start hour
            // formatted by dateFormatter.
            addRow(programme.getTitle(), getString(R.string.search_programme_subtitle, programme.getEpgChannelNumber(), dateFormatter.formatHour(programme.getStartDate())),
                    programme.getChannelLogoUrl(), v -> fragmentActionListener.openProgrammeDetails(programme));
        }
        for (RadioPdsEntry radio : result.getRadios()) {
            addRow(radio.getName(), getString(R.string.search_radio_subtitle), radio.getLogo(),
                    v -> fragmentActionListener.returnPickedRadio(radio));
        }
    }

    private void channelPicked(PdsEntry channel) {
        // The host decides: either the channel is handed back to it, or the presenter stores it
        // and the screen closes.
        if (fragmentActionListener.isReturningPickedChannel()) {
            fragmentActionListener.returnPickedChannel(channel);
        } else {
            searchPresenter.channelPicked(channel);
        }
    }

    private void addRow(String title, String subtitle, String logoUrl, View.OnClickListener onClick) {
        // Passing the container with attachToRoot false gives the row the container's layout
        // params without adding it, so the single addView below attaches it.
        View row = LayoutInflater.from(getContext()).inflate(R.layout.view_search_result_item, resultsContainer, false);
        ((TextView) row.findViewById(R.id.search_result_title)).setText(title);
        ((TextView) row.findViewById(R.id.search_result_subtitle)).setText(subtitle);
        // A null or empty URL skips loading, leaving the logo view as the layout defines it.
        if (logoUrl != null && !logoUrl.isEmpty()) {
            imageLoader.loadFitCenterInsideImage(logoUrl, (ImageView) row.findViewById(R.id.search_result_logo));
        }
        row.setOnClickListener(onClick);
        resultsContainer.addView(row);
    }

    @Override
    public void closeAfterChannelPicked() {
        // Called by the presenter after it has stored the channel; closing is left to the host.
        fragmentActionListener.closeAfterChannelPicked();
    }
}
