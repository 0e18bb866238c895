/*
 * Screen operations the bottom tab presenter calls: show a page, and switch tab buttons off and
 * on.
 */
package com.sollevia.bouygues.btv.pager.presenter;

import com.sollevia.bouygues.btv.core.view.BasePresenterView;
import com.sollevia.bouygues.btv.pager.model.PageType;

public interface BottomTabView extends BasePresenterView {

    void showPage(PageType pageType);

    void activatePageButton(PageType pageType);

    void deactivateAllButtons();
}
