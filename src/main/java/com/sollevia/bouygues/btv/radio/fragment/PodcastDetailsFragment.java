/*
 * Receives a podcast group and a station name through its arguments, shows both as titles, and
 * asks the presenter for the group's podcasts, which come back through showPodcasts. The list's
 * adapter is set only at that point, with the podcasts themselves as the items. A tap hands the
 * whole list and the tapped position to the player service. The back button goes through the base
 * fragment's action listener, whose type getActionListenerClass supplies.
 */
package com.sollevia.bouygues.btv.radio.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.radio.adapter.PodcastListAdapter;
import com.sollevia.bouygues.btv.radio.interfaces.PodcastDetailsActionListener;
import com.sollevia.bouygues.btv.radio.model.Podcast;
import com.sollevia.bouygues.btv.radio.model.PodcastGroup;
import com.sollevia.bouygues.btv.radio.presenter.PodcastDetailsPresenter;
import com.sollevia.bouygues.btv.radio.service.RadioPlayerService;

import java.util.List;

import javax.inject.Inject;

/**
 * The podcasts of one group; a tap plays that podcast and the ones after it.
 */
public class PodcastDetailsFragment extends BaseChildFragment<PodcastDetailsActionListener> implements PodcastDetailsPresenter.PodcastDetailsView {

    private static final String PODCAST_GROUP_KEY = "PODCAST_GROUP_KEY";
    private static final String RADIO_NAME_KEY = "RADIO_NAME_KEY";

    @Inject
    PodcastDetailsPresenter podcastDetailsPresenter;
    @Inject
    AtInternetTracker atInternetTracker;
    @Inject
    RadioPlayerService radioPlayerService;

    private RecyclerView podcastList;

    /**
     * The arguments travel in a Bundle, so they survive the fragment being recreated. The group is
     * stored as a Serializable.
     */
    public static PodcastDetailsFragment newInstance(PodcastGroup podcastGroup, String radioName) {
        PodcastDetailsFragment fragment = new PodcastDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PODCAST_GROUP_KEY, podcastGroup);
        bundle.putString(RADIO_NAME_KEY, radioName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Class<PodcastDetailsActionListener> getActionListenerClass() {
        return PodcastDetailsActionListener.class;
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_podcast_details;
    }

    @Override
    protected void initLayout() {
        // getArguments is set only when the fragment is built through newInstance, and initLayout
        // depends on that.
        PodcastGroup podcastGroup = (PodcastGroup) getArguments().getSerializable(PODCAST_GROUP_KEY);
        ((TextView) getRootView().findViewById(R.id.podcast_radio_name)).setText(getArguments().getString(RADIO_NAME_KEY));
        ((TextView) getRootView().findViewById(R.id.podcast_group_name)).setText(podcastGroup.getName());
        // Back navigation is left to the host through the action listener rather than handled
        // here.
        getRootView().findViewById(R.id.podcast_back_button).setOnClickListener(view -> fragmentActionListener.backClicked());
        podcastList = getRootView().findViewById(R.id.podcast_list);
        // The layout manager is set before any adapter arrives, so the list can render as soon as
        // showPodcasts provides one.
        podcastList.setLayoutManager(new LinearLayoutManager(getContext()));
        podcastDetailsPresenter.loadPodcasts(podcastGroup.getId(), this);
    }

    @Override
    public void showPodcasts(List<Podcast> podcasts) {
        // Each call builds a new adapter and a new ImageLoader. The tap position refers to the
        // captured podcasts list: for example, tapping row 2 of 5 calls playPodcasts(podcasts, 2).
        podcastList.setAdapter(new PodcastListAdapter<>(podcasts, Podcast::getName, Podcast::getDesc, Podcast::getSmallLogo,
                new ImageLoader(getContext()), position -> radioPlayerService.playPodcasts(podcasts, position)));
    }
}
