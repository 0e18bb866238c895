/*
 * Gives every bottom sheet a fixed setup order. Dependencies are injected in onCreate. Then, in
 * onCreateView, the layout from getLayoutId() is inflated, ButterKnife binds its views to this
 * fragment, and initLayout() runs. Subclasses fill in those three hooks.
 */
package com.sollevia.bouygues.btv.core.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the bottom sheets: injected in onCreate, its layout inflated and bound, then set up.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initLayout so the bound view fields are already set when it uses
        // them.
        ButterKnife.bind(this, view);
        initLayout();
        return view;
    }

    protected abstract void injectDependencies();

    protected abstract void initLayout();

    protected abstract int getLayoutId();
}
