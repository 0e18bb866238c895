package com.sollevia.bouygues.btv.pager.service;

import com.sollevia.bouygues.btv.pager.model.PageType;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the page whose bottom tab button is active. Null until the bottom tab bar first selects one.
 */
@Singleton
public class BottomTabService {

    private PageType pageType;

    @Inject
    public BottomTabService() {
    }

    public PageType getPageType() {
        return pageType;
    }

    public void setPageType(PageType pageType) {
        this.pageType = pageType;
    }
}
