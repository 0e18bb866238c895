/*
 * Holds one PageType in a singleton, so every class injecting it reads the value last set through
 * setPageType; it is null until set.
 */
package com.sollevia.bouygues.btv.home.service;

import com.sollevia.bouygues.btv.pager.model.PageType;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CurrentHomePageProvider {

    private PageType pageType;

    public void setPageType(PageType pageType){
        this.pageType = pageType;
    }

    public PageType getPageType(){
        return pageType;
    }

    @Inject
    public CurrentHomePageProvider() {
    }
}
