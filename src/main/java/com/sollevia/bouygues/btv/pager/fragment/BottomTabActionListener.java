/*
 * Callback through which the host is told which page type to show.
 */
package com.sollevia.bouygues.btv.pager.fragment;

import com.sollevia.bouygues.btv.pager.model.PageType;

public interface BottomTabActionListener {
    void showPage(PageType pageType);
}
