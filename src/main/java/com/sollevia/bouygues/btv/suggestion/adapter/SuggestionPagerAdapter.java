/*
 * Page positions 0 and 1 are fixed, and every later position maps to the filter at index position
 * minus FIXED_PAGES, in getItem(), getPageTitle() and getCount() alike. The filter list starts
 * empty and is filled only by the filter task's success callback, which then has the pager recount
 * its pages. The listener is given to each page both when it is built and when it is restored.
 */
package com.sollevia.bouygues.btv.suggestion.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.configuration.model.FilterDataResponse;
import com.sollevia.bouygues.btv.core.exception.ApiException;
import com.sollevia.bouygues.btv.core.log.Logger;
import com.sollevia.bouygues.btv.epg.task.GetFiltersThatContainsAnyChannel;
import com.sollevia.bouygues.btv.suggestion.fragment.BaseSuggestionFragment;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionChildFragmentListener;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionFavouriteFragment;
import com.sollevia.bouygues.btv.suggestion.fragment.SuggestionNowFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of the suggestions bar: what airs now, the favourites, then one tab per configured channel
 * filter that has something on now (loaded in the background, added when known; none without the
 * filter task).
 */
public class SuggestionPagerAdapter extends FragmentPagerAdapter {

    /**
     * Number of pages before the filter pages; changing it shifts both the page lookups and the
     * count.
     */
    private static final int FIXED_PAGES = 2;

    private final FragmentActivity activity;
    private final SuggestionChildFragmentListener listener;
    private final List<FilterDataResponse> filters = new ArrayList<>();

    public SuggestionPagerAdapter(FragmentActivity activity, FragmentManager fragmentManager,
                                  SuggestionChildFragmentListener listener,
                                  GetFiltersThatContainsAnyChannel getFiltersThatContainsAnyChannel) {
        super(fragmentManager);
        this.activity = activity;
        this.listener = listener;
        // With no task the list stays empty and the pager shows just the two fixed pages.
        if (getFiltersThatContainsAnyChannel == null) {
            return;
        }
        getFiltersThatContainsAnyChannel.setCallback(new GetFiltersThatContainsAnyChannel.GetFiltersThatContainsAnyChannelListener() {
            @Override
            public void success(List<FilterDataResponse> result) {
                // Clearing first makes a repeated result replace the pages rather than append
                // duplicates.
                filters.clear();
                filters.addAll(result);
                notifyDataSetChanged();
            }

            @Override
            public void failed(ApiException apiException) {
                // On failure the filters keep whatever they held, at first nothing, so only the
                // fixed pages show.
                Logger.error(apiException);
            }
        });
        getFiltersThatContainsAnyChannel.execute();
    }

    @Override
    public Fragment getItem(int position) {
        BaseSuggestionFragment fragment;
        if (position == 0) {
            fragment = SuggestionNowFragment.newInstance(null);
        } else if (position == 1) {
            fragment = SuggestionFavouriteFragment.newInstance();
        } else {
            // For example, position 3 reads filters.get(1), the second filter, whose genre list is
            // passed to the new page.
            fragment = SuggestionNowFragment.newInstance(filters.get(position - FIXED_PAGES).getGenreList());
        }
        fragment.setActionListener(listener);
        return fragment;
    }

    @Override
    public Object instantiateItem(android.view.ViewGroup container, int position) {
        // Pages restored by the fragment manager get the listener back too.
        Object item = super.instantiateItem(container, position);
        ((BaseSuggestionFragment) item).setActionListener(listener);
        return item;
    }

    @Override
    public int getCount() {
        // With three filters this gives five pages.
        return FIXED_PAGES + filters.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return activity.getString(R.string.suggestion_now);
        } else if (position == 1) {
            return activity.getString(R.string.suggestion_favourites);
        }
        // Uses the same index shift as getItem(), so a title and its page always come from the
        // same filter.
        return filters.get(position - FIXED_PAGES).getGenreName();
    }
}
