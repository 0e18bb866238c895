/*
 * Takes one station from its arguments and shows its name and resolved logo. It then registers
 * itself with the presenter and asks it to load the station's details; the presenter calls back
 * with the on-air title and the podcast groups. playRadio and backButtonClicked hand off to the
 * presenter and to the host's action listener. A tap on a podcast group passes that group and the
 * station's name to the host.
 */
package com.sollevia.bouygues.btv.radio.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.configuration.service.GeneralConfigurationService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.radio.adapter.PodcastListAdapter;
import com.sollevia.bouygues.btv.radio.interfaces.RadioDetailsActionListener;
import com.sollevia.bouygues.btv.radio.model.PodcastGroup;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;
import com.sollevia.bouygues.btv.radio.presenter.RadioDetailsPresenter;
import com.sollevia.bouygues.btv.radio.service.RadioMediaResolver;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;

import java.util.List;

import javax.inject.Inject;

/**
 * One station: name, logo, what is on air, a play button and the station's podcast groups.
 */
public class RadioDetailsFragment extends BaseChildFragment<RadioDetailsActionListener> implements RadioDetailsPresenter.RadioDetailsView {

    private static final String RADIO_PDS_ENTRY_KEY = "RADIO_PDS_ENTRY_KEY";

    @Inject
    RadioDetailsPresenter radioDetailsPresenter;
    @Inject
    ImageLoader imageLoader;
    @Inject
    RadioMediaResolver radioMediaResolver;
    @Inject
    GeneralConfigurationService generalConfigurationService;
    @Inject
    RadioPlayerService radioPlayerService;
    @Inject
    AtInternetTracker atInternetTracker;

    TextView radioName;
    ImageView radioLogo;
    ImageView playButton;
    TextView liveTitle;
    RecyclerView podcastGroups;

    /**
     * Set in initLayout and kept afterwards, so playRadio and the group taps use the same station.
     */
    private RadioPdsEntry radioPdsEntry;

    public static RadioDetailsFragment newInstance(RadioPdsEntry radioPdsEntry) {
        RadioDetailsFragment fragment = new RadioDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(RADIO_PDS_ENTRY_KEY, radioPdsEntry);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Class<RadioDetailsActionListener> getActionListenerClass() {
        return RadioDetailsActionListener.class;
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_radio_details;
    }

    @Override
    protected void initLayout() {
        // The entry is read from the arguments on every initLayout, so a recreated view shows the
        // same station.
        radioPdsEntry = (RadioPdsEntry) getArguments().getSerializable(RADIO_PDS_ENTRY_KEY);
        radioName.setText(radioPdsEntry.getName());
        // The logo field is resolved into a full URL before loading, the same way the station grid
        // does it.
        imageLoader.loadFitCenterInsideImage(radioMediaResolver.resolveRadioLogoUrl(radioPdsEntry.getLogo()), radioLogo);
        podcastGroups.setLayoutManager(new LinearLayoutManager(getContext()));
        // The view is registered before loadDetails, so the presenter has somewhere to deliver
        // results.
        radioDetailsPresenter.setRadioDetailsView(this);
        radioDetailsPresenter.loadDetails(radioPdsEntry);
    }

    public void playRadio() {
        // Relies on initLayout having run; before that, radioPdsEntry is still null when it is
        // passed on.
        radioDetailsPresenter.playRadio(radioPdsEntry);
    }

    public void backButtonClicked() {
        fragmentActionListener.backClicked();
    }

    @Override
    public void showOnAirTitle(String title) {
        // Each call replaces the shown title.
        liveTitle.setText(title);
    }

    @Override
    public void showPodcastGroups(List<PodcastGroup> groups) {
        // Group logos go through the same resolver as station logos. A tap looks up
        // groups.get(position) in the captured list: for example, position 0 passes the first
        // group together with the station's name.
        podcastGroups.setAdapter(new PodcastListAdapter<>(groups, PodcastGroup::getName, PodcastGroup::getDesc,
                group -> radioMediaResolver.resolveRadioLogoUrl(group.getSmallLogo()), imageLoader,
                position -> fragmentActionListener.onPodcastGroupClicked(groups.get(position), radioPdsEntry.getName())));
    }
}
