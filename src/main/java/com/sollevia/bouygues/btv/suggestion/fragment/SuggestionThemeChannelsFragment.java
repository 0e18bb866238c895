package com.sollevia.bouygues.btv.suggestion.fragment;

import android.view.View;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.ImageLoader;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;
import com.sollevia.bouygues.btv.suggestion.presenter.SuggestionThemePresenter;
import com.sollevia.bouygues.btv.utils.DisplayUtils;

import javax.inject.Inject;

/**
 * Theme channels tab of the older suggestions bar. The code holds no source of theme channels, so
 * the tab shows its empty word; it is offered only while recommendations are active.
 */
public class SuggestionThemeChannelsFragment extends BaseChildFragment<SuggestionChildFragmentListener> {

    @Inject
    SuggestionThemePresenter suggestionThemePresenter;
    @Inject
    ImageLoader imageLoader;
    @Inject
    DisplayUtils displayUtils;

    public static SuggestionThemeChannelsFragment newInstance() {
        return new SuggestionThemeChannelsFragment();
    }

    @Override
    public Class<SuggestionChildFragmentListener> getActionListenerClass() {
        return SuggestionChildFragmentListener.class;
    }

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(getActivity()).getApplicationComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_suggestion_epg_list;
    }

    @Override
    protected void initLayout() {
        getRootView().findViewById(R.id.suggestion_epg_list).setVisibility(View.GONE);
        getRootView().findViewById(R.id.suggestion_empty_text).setVisibility(View.VISIBLE);
    }
}
