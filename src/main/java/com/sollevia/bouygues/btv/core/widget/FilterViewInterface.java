package com.sollevia.bouygues.btv.core.widget;

/**
 * Told of each tap on an item of a FilterView.
 */
public interface FilterViewInterface {

    void onFilterClick(String item);
}
