/*
 * Shows a personalised set of content groups. On each resume, and on each status-change event, it
 * empties the container and asks the presenter for content. The presenter calls onAnimationFind
 * once per group, and each call adds a header and a list of entries to the container. initLayout
 * connects the presenter to this view and sets the list type, while hideAll and
 * hideAnimationLayout hide the container. The base list fragment's filter, refresh and
 * applyFilters hooks do nothing here, and the event subscription is active only between onResume
 * and onPause.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.intent.ActivityClassProvider;
import com.sollevia.bouygues.btv.epg.adapter.EpgEntryAdapter;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgListItem;
import com.sollevia.bouygues.btv.epg.presenter.BaseEpgListPresenter;
import com.sollevia.bouygues.btv.epg.presenter.EpgForYouPresenter;
import com.sollevia.bouygues.btv.epg.presenter.EpgForYouView;
import com.sollevia.bouygues.btv.epg.view.AnimationLinearLayout;
import com.sollevia.bouygues.btv.settings.event.LeankrStatusChangedEvent;
import com.sollevia.bouygues.btv.utils.DisplayUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EpgForYouFragment extends BaseEpgListFragment implements EpgForYouView {

    public static final String EPG_FOR_YOU_FRAGMENT = "EpgForYouFragment";

    public static final int ANIMATION_DATA_REQUEST = 11;

    private static final int LEANKR_LABEL_CHANNELS_COUNT = 4;

    @Inject
    EpgForYouPresenter epgForYouPresenter;
    @Inject
    ActivityClassProvider activityClassProvider;
    @Inject
    DisplayUtils displayUtils;
    @Inject
    EventBus eventBus;

    /**
     * Holds one AnimationLinearLayout for each group passed to onAnimationFind. It is emptied
     * before every fetch.
     */
    @BindView(R.id.for_you_animation_layout)
    LinearLayout animationLayout;

    public static EpgForYouFragment newInstance() {
        return new EpgForYouFragment();
    }

    @Override
    public void filterClicked() {
        // nothing
    }

    @Override
    public void updateList() {
        // nothing
    }

    @Override
    public void onResume() {
        super.onResume();

        eventBus.register(this);
        // Cleared before fetching so groups from an earlier load are not shown twice when the
        // screen resumes.
        animationLayout.removeAllViewsInLayout();
        epgForYouPresenter.getForYouContent();
    }

    @Override
    public void onPause() {
        super.onPause();

        eventBus.unregister(this);
    }

    @Override
    public void applyFilters(List<String> types, List<String> genres, List<String> favourites) {
    }

    @Override
    public Class<EpgListFragmentActionListener> getActionListenerClass() {
        return EpgListFragmentActionListener.class;
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epg_for_you;
    }

    @Override
    protected void initLayout() {
        epgForYouPresenter.setEpgForYouView(this);
        epgForYouPresenter.init();

        // Tells the base list fragment which list type this fragment shows.
        setEpgListType(FOR_YOU_EPG_TYPE);
    }

    @Override
    public void onAnimationFind(List<EpgListItem> animationElementDataList, String title) {
        // A new header-plus-list block is built for each group. showEntries from the base fragment
        // fills its RecyclerView with the items, then the title is set on its header.
        AnimationLinearLayout animationLinearLayout = new AnimationLinearLayout(getContext());

        showEntries(animationElementDataList, animationLinearLayout.getRecyclerView());
        animationLinearLayout.getHeaderTextView().setText(title);
        // Made visible each time a group is added, which undoes any earlier hideAnimationLayout.
        animationLayout.setVisibility(View.VISIBLE);
        animationLayout.addView(animationLinearLayout);
    }

    @Override
    public void hideAnimationLayout() {
        animationLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideAll() {
        hideAnimationLayout();
    }

    @Override
    protected BaseEpgListPresenter getPresenter() {
        return null;
    }

    @NonNull
    @Override
    protected EpgEntryAdapter buildAdapter(List<EpgListItem> items) {
        // The adapter receives the for-you presenter along with the formatter, resolver, image
        // loader, preferences and theme helper held by the base fragment.
        return new EpgEntryAdapter(getActivity(), items, dateFormatter, epgMediaResolver, imageLoader, this,
                epgForYouPresenter, epgPreferences, themeModesUtils);
    }

    /**
     * Handled on the main thread because it changes views. It reloads the content in the same way
     * onResume does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LeankrStatusChangedEvent event) {
        animationLayout.removeAllViewsInLayout();
        epgForYouPresenter.getForYouContent();
    }

    @Override
    public void startPvrRecordedScreen() {
        // getContext() is null once the fragment is detached, so the recorded-channels screen
        // starts only while the fragment is attached.
        if (getContext() != null) {
            getContext().startActivity(new Intent(getContext(), activityClassProvider.getRecordedChannelsListActivity()));
        }
    }
}
