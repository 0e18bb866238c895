/*
 * Holds the current page type, starting as TV_HOME; @Singleton scoping lets every injectee of one
 * component share the same value.
 */
package com.sollevia.bouygues.btv.pager.model;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CurrentPageType {

    private PageType currentPageType = PageType.TV_HOME;

    @Inject
    public CurrentPageType() {
    }

    public PageType getCurrentPageType() {
        return currentPageType;
    }

    public void setCurrentPageType(PageType currentPageType) {
        this.currentPageType = currentPageType;
    }
}
