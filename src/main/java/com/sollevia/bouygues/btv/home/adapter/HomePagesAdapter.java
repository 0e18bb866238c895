/*
 * Supplies one pager page per PageType constant, in enum declaration order, so position N always
 * maps to PageType.values()[N]. getItem builds a fresh fragment through that type's fragment
 * creator and gives the TV listener to the TV_HOME page. instantiateItem then records whatever
 * fragment the superclass returns in the map that getFragments exposes.
 */
package com.sollevia.bouygues.btv.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.sollevia.bouygues.btv.pager.model.PageType;
import com.sollevia.bouygues.btv.tv.fragment.TvFragment;
import com.sollevia.bouygues.btv.tv.fragment.TvFragmentListener;

import java.util.HashMap;
import java.util.Map;

public class HomePagesAdapter extends FragmentStatePagerAdapter {

    /**
     * Keyed by page type and overwritten each time a position is instantiated; this class never
     * removes entries, so a destroyed page's fragment stays until replaced.
     */
    private final Map<PageType, Fragment> fragments;
    private final TvFragmentListener tvFragmentListener;

    public HomePagesAdapter(final FragmentManager fm, final TvFragmentListener tvFragmentListener) {
        super(fm);
        this.fragments = new HashMap<>();
        this.tvFragmentListener = tvFragmentListener;
    }

    public Map<PageType, Fragment> getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(final int position) {
        final PageType pageType = PageType.values()[position];
        final Fragment fragment = pageType.getFragmentCreator().getFragmentInstance();
        addActionListener(pageType, fragment);
        return fragment;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Recorded here rather than in getItem because the superclass can return a fragment
        // restored from saved state without calling getItem.
        fragments.put(PageType.values()[position], fragment);
        return fragment;
    }

    private void addActionListener(final PageType pageType, final Fragment fragment) {
        // Only TV_HOME gets the listener, and only if its creator actually produced a TvFragment;
        // other pages are returned untouched.
        if (pageType.equals(PageType.TV_HOME) && fragment instanceof TvFragment) {
            final TvFragment tvFragment = (TvFragment) fragment;
            tvFragment.setActionListener(tvFragmentListener);
        }
    }

    @Override
    public int getCount() {
        return PageType.values().length;
    }
}
