/*
 * Builds one check box per category that the presenter loads, pre-checks those whose id matches a
 * category passed in the launching intent, and on apply returns the checked ones as the activity
 * result. The close button finishes without setting a result, so the caller receives
 * RESULT_CANCELED. showCategories may run more than once, so it rebuilds the views and both lists
 * from scratch each time.
 */
package com.sollevia.bouygues.btv.radio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.sollevia.bouygues.btv.BouyguesApplication;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.atInternet.AtInternetTracker;
import com.sollevia.bouygues.btv.core.activity.BaseActivity;
import com.sollevia.bouygues.btv.radio.model.RadioFilterCategory;
import com.sollevia.bouygues.btv.radio.presenter.RadioFilterPresenter;
import com.sollevia.bouygues.btv.utils.ThemeModesUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * Picks radio categories. Gets the picked ones under FILTER_CATEGORIES_KEY and gives back the
 * new pick: the categories under FILTER_CATEGORIES_KEY and their names under
 * FILTER_CATEGORIES_NAMES_KEY.
 */
public class RadioFilterActivity extends BaseActivity implements RadioFilterPresenter.RadioFilterView {

    public static final String FILTER_CATEGORIES_KEY = "FILTER_CATEGORIES_KEY";
    public static final String FILTER_CATEGORIES_NAMES_KEY = "FILTER_CATEGORIES_NAMES_KEY";

    @Inject
    RadioFilterPresenter radioFilterPresenter;
    @Inject
    AtInternetTracker atInternetTracker;
    @Inject
    ThemeModesUtils themeModesUtils;

    /**
     * Parallel to categories: the box at index i belongs to the category at index i. Both lists
     * are filled in the same loop, and applyFilter relies on that pairing.
     */
    private final List<CheckBox> checkBoxes = new ArrayList<>();
    private final List<RadioFilterCategory> categories = new ArrayList<>();

    @Override
    protected void injectDependencies() {
        BouyguesApplication.getApp(this).getApplicationComponent().inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_filter);
        findViewById(R.id.radio_filter_apply).setOnClickListener(view -> applyFilter());
        findViewById(R.id.radio_filter_close).setOnClickListener(view -> finish());
        // Loading starts only after setContentView, because showCategories looks up the container
        // view in this layout.
        radioFilterPresenter.loadCategories(this);
    }

    @Override
    public void showCategories(List<RadioFilterCategory> loadedCategories) {
        // Matching is by id rather than by object, so a loaded category is checked even when it is
        // a different instance from the one passed in. For example, a passed category with id 3
        // checks the loaded category with id 3.
        List<Integer> pickedIds = new ArrayList<>();
        List<RadioFilterCategory> picked = (List<RadioFilterCategory>) getIntent().getSerializableExtra(FILTER_CATEGORIES_KEY);
        // With no extra, pickedIds stays empty and every box starts unchecked.
        if (picked != null) {
            for (RadioFilterCategory category : picked) {
                pickedIds.add(category.getId());
            }
        }
        LinearLayout container = findViewById(R.id.radio_filter_categories);
        // Clears the views and both lists together, so a repeated call neither duplicates rows nor
        // shifts indices between boxes and categories.
        container.removeAllViews();
        checkBoxes.clear();
        categories.clear();
        for (RadioFilterCategory category : loadedCategories) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(category.getName());
            checkBox.setChecked(pickedIds.contains(category.getId()));
            container.addView(checkBox);
            checkBoxes.add(checkBox);
            categories.add(category);
        }
    }

    private void applyFilter() {
        // LinkedList and ArrayList are Serializable, so both go in as Serializable extras. That
        // matches how showCategories reads the categories back.
        LinkedList<RadioFilterCategory> pickedCategories = new LinkedList<>();
        ArrayList<String> pickedNames = new ArrayList<>();
        // Walks the boxes by index and takes the category at the same index, so the result keeps
        // the display order.
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isChecked()) {
                pickedCategories.add(categories.get(i));
                pickedNames.add(categories.get(i).getName());
            }
        }
        Intent data = new Intent();
        data.putExtra(FILTER_CATEGORIES_KEY, pickedCategories);
        data.putExtra(FILTER_CATEGORIES_NAMES_KEY, pickedNames);
        // RESULT_OK is returned even when nothing is checked; both lists are then empty.
        setResult(RESULT_OK, data);
        finish();
    }
}
