/*
 * Holds five page strings and a list of extra key and value items, all in final fields. Lombok's
 * @Getter adds a getter for each field, and TagCommanderPreferences stores the whole object as
 * JSON.
 */
package com.sollevia.bouygues.btv.tagCommander.model;

import com.sollevia.bouygues.btv.tagCommander.TagCommanderDataItem;

import java.util.List;

import lombok.Getter;

/**
 * The last page sent to TagCommander; events are sent with its data.
 */
@Getter
public class TagCommanderPage {

    private final String pageValue;
    private final String univers;
    private final String parcours;
    private final String pagecategorie;
    private final String page;
    private final List<TagCommanderDataItem> tagCommanderDataItems;

    public TagCommanderPage(String pageValue, String univers, String parcours, String pagecategorie, String page,
                            List<TagCommanderDataItem> tagCommanderDataItems) {
        this.pageValue = pageValue;
        this.univers = univers;
        this.parcours = parcours;
        this.pagecategorie = pagecategorie;
        this.page = page;
        // The list is kept as passed, not copied, so the caller still owns it, and later changes
        // to it show through its getter.
        this.tagCommanderDataItems = tagCommanderDataItems;
    }
}
