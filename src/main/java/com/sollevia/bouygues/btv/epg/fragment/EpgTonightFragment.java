/*
 * Shows tonight's programme guide in a RecyclerView as two lists, with one of them on screen at a
 * time. The injected presenter loads the data and calls showEpgItems with both parts. The fragment
 * keeps both and draws whichever part firstPartShown selects, while showFirstPart and
 * showSecondPart switch the flag and redraw. Filter picks go out through the action listener and
 * come back in applyFilters, which makes the presenter reload. While resumed, the fragment also
 * listens on the event bus, where a RefreshTonightEpgEvent restarts the presenter.
 */
package com.sollevia.bouygues.btv.epg.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.epg.adapter.EpgEntryAdapter;
import com.sollevia.bouygues.btv.epg.adapter.EpgTonightAdapter;
import com.sollevia.bouygues.btv.epg.adapter.EpgTonightLightEventListner;
import com.sollevia.bouygues.btv.epg.adapter.item.EpgListItem;
import com.sollevia.bouygues.btv.epg.event.RefreshTonightEpgEvent;
import com.sollevia.bouygues.btv.epg.presenter.BaseEpgListPresenter;
import com.sollevia.bouygues.btv.epg.presenter.EpgTonightPresenter;
import com.sollevia.bouygues.btv.epg.presenter.EpgTonightView;
import com.sollevia.bouygues.btv.epg.service.EpgPreferences;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EpgTonightFragment extends BaseEpgListFragment implements EpgTonightView, EpgTonightLightEventListner {

    public static final String EPG_TONIGHT_FRAGMENT = "EpgTonightFragment";

    @Inject
    EpgPreferences epgPreferences;
    @Inject
    EpgTonightPresenter epgTonightPresenter;

    @BindView(R.id.epg_recycler_view)
    RecyclerView recyclerView;

    private List<EpgListItem> firstPart;
    private List<EpgListItem> secondPart;

    /**
     * Starts on the first part and is kept across reloads, so fresh data from showEpgItems is
     * drawn in whichever part the user last chose.
     */
    private boolean firstPartShown = true;

    public static EpgTonightFragment newInstance() {
        return new EpgTonightFragment();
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
        return R.layout.fragment_epg_tonight;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so refresh events reach the
        // fragment only while it is resumed; keeping the pair balanced matters because EventBus
        // rejects registering the same subscriber twice.
        eventBus.register(this);
        setEpgListType(TONIGHT_EPG_TYPE);
        epgTonightPresenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    protected void initLayout() {
        // Hands this fragment to the presenter as its EpgTonightView, which lets the presenter
        // call back into showEpgItems and the other view methods here.
        epgTonightPresenter.setEpgTonightView(this);
    }

    @Override
    public void showEpgItems(List<EpgListItem> firstPart, List<EpgListItem> secondPart) {
        // Data that arrives after the fragment is detached is dropped rather than stored, so a
        // later showFirstPart still draws the previous lists.
        if (isAdded()) {
            this.firstPart = firstPart;
            this.secondPart = secondPart;

            if (firstPartShown) {
                showFirstPart();
            } else {
                showSecondPart();
            }
        }
    }

    @Override
    public void reloadFilters(final List<String> pickedTypes, final List<String> pickedGenres, final List<String> pickedFavourites) {
        fragmentActionListener.applyFilters(pickedTypes, pickedGenres, pickedFavourites);
    }

    @NonNull
    @Override
    protected EpgEntryAdapter buildAdapter(final List<EpgListItem> entries) {
        return new EpgTonightAdapter(getActivity(), entries, dateFormatter, epgMediaResolver, imageLoader, this, getPresenter(), epgPreferences, themeModesUtils);
    }

    @Override
    public void showFirstPart() {
        firstPartShown = true;
        showEntries(firstPart, recyclerView);
    }

    @Override
    public void showSecondPart() {
        firstPartShown = false;
        showEntries(secondPart, recyclerView);
    }

    @Override
    public void filterClicked() {
        epgTonightPresenter.filterButtonClicked();
    }

    @Override
    public void updateList() {
        // NOP
    }

    @Override
    public void applyFilters(List<String> pickedTypes, List<String> pickedGenres, List<String> pickedFavourites) {
        epgTonightPresenter.reload(pickedTypes, pickedGenres, pickedFavourites);
    }

    @Override
    protected BaseEpgListPresenter getPresenter() {
        return epgTonightPresenter;
    }

    /**
     * Runs on the main thread whichever thread posts the event, so start() is always called from
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshTonightEpgEvent event) {
        epgTonightPresenter.start();
    }

    @Override
    public void startPvrRecordedScreen() {
        final Context context = getContext();
        // getContext is null when the fragment is not attached to a host, and in that case the
        // request does nothing.
        if (context != null) {
            context.startActivity(
                    new Intent(context, activityClassProvider.getRecordedChannelsListActivity()));
        }
    }
}
