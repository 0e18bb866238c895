/*
 * Connects a single-select FilterView to GuideFilterPresenter. The presenter receives the view's
 * pick events and the validate and cancel clicks, and it calls back showItems and showSelected to
 * draw the genres and the current pick. Outer code registers the closed and picked listeners on
 * the presenter through this fragment, then calls start(). showItems and showSelected use
 * filterView, which is only set in initLayout, so they must not be reached before the layout
 * exists.
 */
package com.sollevia.bouygues.btv.guide.fragment;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.fragment.BaseNonListenerChildFragment;
import com.sollevia.bouygues.btv.core.widget.FilterView;
import com.sollevia.bouygues.btv.guide.presenter.GuideFilterPresenter;
import com.sollevia.bouygues.btv.guide.presenter.GuideFilterView;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The guide's genre filter: one genre at a time, applied with the validate button.
 */
public class GuideFilterFragment extends BaseNonListenerChildFragment implements GuideFilterView {

    @Inject
    GuideFilterPresenter guideFilterPresenter;

    private FilterView filterView;

    @Override
    protected void injectDependencies() {
        // This fills guideFilterPresenter, which initLayout and every public method here read.
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_filter;
    }

    @Override
    protected void initLayout() {
        // The view is attached first, so the presenter can call showItems or showSelected once the
        // filter is wired.
        guideFilterPresenter.setView(this);
        filterView = getRootView().findViewById(R.id.guide_filter_view);
        filterView.setSingleSelect(true);
        // The presenter, not this fragment, receives the genre picks made in the view.
        filterView.setFilterViewInterface(guideFilterPresenter);
        getRootView().findViewById(R.id.guide_filter_validate_button).setOnClickListener(view -> guideFilterPresenter.validate());
        getRootView().findViewById(R.id.guide_filter_cancel_button).setOnClickListener(view -> guideFilterPresenter.cancel());
    }

    /**
     * The listener goes straight to the presenter, and the fragment keeps no copy. Both listener
     * setters need injection to have run, because they dereference the presenter.
     */
    public void setGuideFilterClosedListener(GuideFilterPresenter.GuideFilterClosedListener listener) {
        guideFilterPresenter.setGuideFilterClosedListener(listener);
    }

    public void setGuideFilterPickedListener(GuideFilterPresenter.GuideFilterPickedListener listener) {
        guideFilterPresenter.setGuideFilterPickedListener(listener);
    }

    public void start() {
        guideFilterPresenter.start();
    }

    @Override
    public void showItems(List<String> items) {
        filterView.setItems(items);
    }

    @Override
    public void showSelected(String currentSelection) {
        // A null selection becomes an empty list, which clears the pick. Any other value becomes a
        // one-element list, which fits single-select mode.
        filterView.setPickedItems(currentSelection == null ? Collections.emptyList() : Collections.singletonList(currentSelection));
    }
}
