/*
 * What the genre filter presenter calls on its screen: show the list of options and mark the
 * current genre, which may be null.
 */
package com.sollevia.bouygues.btv.guide.presenter;

import com.sollevia.bouygues.btv.core.view.BasePresenterView;

import java.util.List;

public interface GuideFilterView extends BasePresenterView {
    void showItems(List<String> items);

    void showSelected(String currentSelection);
}
