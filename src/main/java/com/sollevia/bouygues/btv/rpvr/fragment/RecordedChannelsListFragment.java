/*
 * The "my recordings" screen, which also serves as the view for RecordedChannelsListPresenter.
 * When the layout is set up, the fragment finds its two views, registers itself with the presenter
 * and starts it. The presenter then calls back with showRecordedChannels for the data and
 * showEpgDetails when an item should open. The presenter is also passed to each adapter as its
 * click listener, so row taps go through the presenter before any screen opens.
 */
package com.sollevia.bouygues.btv.rpvr.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.authentication.service.AuthService;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.fragment.BaseNonListenerChildFragment;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;
import com.sollevia.bouygues.btv.epg.service.EpgMediaResolver;
import com.sollevia.bouygues.btv.epgDetails.activity.BaseEpgDetailsActivity;
import com.sollevia.bouygues.btv.rpvr.adapter.RecordedChannelsAdapter;
import com.sollevia.bouygues.btv.rpvr.model.box.RecordedChannel;
import com.sollevia.bouygues.btv.rpvr.presenter.RecordedChannelsListPresenter;
import com.sollevia.bouygues.btv.rpvr.presenter.RecordedChannelsListView;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * "My recordings": the recordings planned on the box; a tap opens the programme's details.
 */
public class RecordedChannelsListFragment extends BaseNonListenerChildFragment implements RecordedChannelsListView {

    /**
     * Tag the host activity uses to find an existing instance before adding a new one.
     */
    public static final String TAG = "RecordedChannelsListFragment";

    @Inject
    RecordedChannelsListPresenter recordedChannelsListPresenter;
    @Inject
    EpgMediaResolver epgMediaResolver;
    @Inject
    DateFormatter dateFormatter;
    @Inject
    ImageLoader imageLoader;
    @Inject
    OrientationConfigService orientationConfigService;
    @Inject
    ActivityClassProvider activityClassProvider;
    @Inject
    AuthService authService;
    @Inject
    ThemeModesUtils themeModesUtils;

    private RecyclerView recyclerView;
    private TextView emptyText;

    public static RecordedChannelsListFragment newInstance() {
        return new RecordedChannelsListFragment();
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getContext()).getApplicationComponent().inject(this);
    }

    /**
     * Both views must be found before start(), because the presenter may call showRecordedChannels
     * at once and these fields would otherwise still be null.
     */
    @Override
    protected void initLayout() {
        recyclerView = getRootView().findViewById(R.id.recorded_channels_list);
        emptyText = getRootView().findViewById(R.id.recorded_channels_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recordedChannelsListPresenter.setRecordedChannelsListView(this);
        recordedChannelsListPresenter.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recorded_channels_list;
    }

    @Override
    public void showRecordedChannels(List<RecordedChannel> data) {
        // An empty list shows the empty text but leaves the list view visible with zero rows.
        emptyText.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter is built on every call, so each call replaces all rows. The presenter is
        // passed as the click listener, so it must implement RecordedChannelClickListener.
        recyclerView.setAdapter(new RecordedChannelsAdapter(data, dateFormatter, imageLoader, recordedChannelsListPresenter));
    }

    @Override
    public void showEpgDetails(EpgEntry item) {
        // The details activity class comes from the provider, so this fragment never names it; the
        // entry goes under the extra key the details screen reads.
        Intent intent = new Intent(getContext(), activityClassProvider.getEpgDetailsActivityClass());
        intent.putExtra(BaseEpgDetailsActivity.EPG_DATA_TAG, item);
        startActivity(intent);
    }
}
