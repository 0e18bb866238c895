package com.sollevia.bouygues.btv.suggestion.fragment;

import android.view.View;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;

/**
 * "You may like" tab of the older suggestions bar. The graph injects nothing into it and the code
 * holds no source for it, so it shows its empty word.
 */
public class SuggestionLikeFragment extends BaseChildFragment<SuggestionChildFragmentListener> {

    public static SuggestionLikeFragment newInstance() {
        return new SuggestionLikeFragment();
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
