/*
 * Shows one replay section's programs in a grid and announces a chosen program over the event bus.
 * newInstance packs the section and channel name into the arguments, and onCreate reads them back.
 * initLayout makes this fragment the presenter's view and starts the presenter. showReplays builds
 * the adapter from the presenter's alphabetically sorted copy of the section's programs.
 * showBroadcasts posts a ShowProgramsEvent that carries the stored channel name.
 */
package com.sollevia.bouygues.btv.replay.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.core.date.DateFormatter;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.replay.adapter.ReplayProgramAdapter;
import com.sollevia.bouygues.btv.replay.event.ShowProgramsEvent;
import com.sollevia.bouygues.btv.replay.model.Program;
import com.sollevia.bouygues.btv.replay.model.Section;
import com.sollevia.bouygues.btv.replay.presenter.ReplayProgramPresenter;
import com.sollevia.bouygues.btv.replay.presenter.ReplayProgramView;
import com.sollevia.bouygues.btv.replay.presenter.ReplaySectionsView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ReplayProgramFragment extends BaseChildFragment<ReplaySectionsActionListener> implements ReplayProgramView {

    /**
     * Argument keys shared by newInstance and onCreate; changing only one side breaks the lookup.
     */
    public static final String REPLAY_SECTION = "REPLAY_SECTION";
    public static final String REPLAY_CHANNEL_NAME = "REPLAY_CHANNEL_NAME";

    @BindView(R.id.recycler_view_program)
    RecyclerView leankrRecyclerView;

    @Inject
    ReplayProgramPresenter replayProgramPresenter;

    @Inject
    ImageLoader imageLoader;

    @Inject
    DateFormatter dateFormatter;

    @Inject
    OrientationConfigService orientationConfigService;

    @Inject
    EventBus eventBus;

    private Section section;
    private ReplaySectionsView replaySectionsView;
    private String channelName;

    public static ReplayProgramFragment newInstance(Section section, String channelName) {
        Bundle args = new Bundle();
        args.putSerializable(REPLAY_SECTION, section);
        // Stored with putSerializable but read back with getString in onCreate, which works
        // because the stored value is a String.
        args.putSerializable(REPLAY_CHANNEL_NAME, channelName);

        ReplayProgramFragment fragment = new ReplayProgramFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Class<ReplaySectionsActionListener> getActionListenerClass() {
        return ReplaySectionsActionListener.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; without arguments getArguments returns null and
        // this line throws.
        section = (Section) getArguments().getSerializable(REPLAY_SECTION);
        channelName = getArguments().getString(REPLAY_CHANNEL_NAME);
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_replay_program;
    }

    @Override
    protected void initLayout() {
        // The fragment is attached as the presenter's view before start, so any callback the
        // presenter makes has a target.
        replayProgramPresenter.setReplayProgramView(this);
        replayProgramPresenter.start();
    }

    @Override
    public void showReplays() {
        // Programs are passed in the order returned by the presenter's alphabetical sort, not in
        // the section's own order.
        ReplayProgramAdapter adapter = new ReplayProgramAdapter(getContext(),
                replayProgramPresenter.sortProgramsAlphabetically(section.getPrograms()),
                imageLoader, this, dateFormatter);

        leankrRecyclerView.setAdapter(adapter);
        // Column count comes from the orientation config, so the grid width follows that setting
        // rather than a fixed number.
        leankrRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), orientationConfigService.getGeneralAdapterColumnCount()));
    }

    @Override
    public void showBroadcasts(Program  program) {
        // Adds the channel name taken from the arguments, so whoever receives the event knows
        // which channel the program belongs to.
        eventBus.post(new ShowProgramsEvent(program, channelName));
    }

}
