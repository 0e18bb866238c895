/*
 * Screen contract for the tutorial: shows page image URLs, then opens home.
 */
package com.sollevia.bouygues.btv.tutorial.presenter;

import com.sollevia.bouygues.btv.core.view.BasePresenterView;

import java.util.List;

public interface TutorialView extends BasePresenterView {

    void showPages(List<String> pageImageUrls);

    void showHome();
}
