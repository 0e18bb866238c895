package com.sollevia.bouygues.btv.tagCommander;

import lombok.Getter;

/**
 * One extra key and value sent with a TagCommander page.
 */
@Getter
public class TagCommanderDataItem {

    private final String key;
    private final String value;

    public TagCommanderDataItem(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
