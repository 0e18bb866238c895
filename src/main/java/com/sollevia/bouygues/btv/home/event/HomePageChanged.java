/*
 * Immutable event pairing the page type that became current with a radio entry; the constructor
 * stores both unchecked, so either may be null, and Lombok generates the getters.
 */
package com.sollevia.bouygues.btv.home.event;

import com.sollevia.bouygues.btv.pager.model.PageType;
import com.sollevia.bouygues.btv.radio.model.RadioPdsEntry;

import java.beans.ConstructorProperties;

import lombok.Getter;

@Getter
public class HomePageChanged {

    private final PageType pageType;
    private final RadioPdsEntry radioPdsEntry;

    @ConstructorProperties({"pageType", "radioPdsEntry"})
    public HomePageChanged(final PageType pageType, final RadioPdsEntry radioPdsEntry) {
        this.pageType = pageType;
        this.radioPdsEntry = radioPdsEntry;
    }

}
