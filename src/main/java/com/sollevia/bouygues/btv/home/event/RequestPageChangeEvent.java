/*
 * Immutable event holding the single PageType of the requested page, exposed through a
 * Lombok-generated getter; the constructor stores it without checks.
 */
package com.sollevia.bouygues.btv.home.event;

import com.sollevia.bouygues.btv.pager.model.PageType;

import java.beans.ConstructorProperties;

import lombok.Getter;

@Getter
public class RequestPageChangeEvent {


    private final PageType pageType;

    @ConstructorProperties({"pageType"})
    public RequestPageChangeEvent(final PageType pageType) {
        this.pageType = pageType;
    }
}
