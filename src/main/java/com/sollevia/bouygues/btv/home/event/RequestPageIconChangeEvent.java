/*
 * Immutable event naming the one PageType whose icon change is requested; Lombok generates the
 * getter, and the constructor stores the value unchecked.
 */
package com.sollevia.bouygues.btv.home.event;

import com.sollevia.bouygues.btv.pager.model.PageType;

import java.beans.ConstructorProperties;

import lombok.Getter;

@Getter
public class RequestPageIconChangeEvent {

    private final PageType pageType;

    @ConstructorProperties({"pageType"})
    public RequestPageIconChangeEvent(final PageType pageType) {
        this.pageType = pageType;
    }
}
