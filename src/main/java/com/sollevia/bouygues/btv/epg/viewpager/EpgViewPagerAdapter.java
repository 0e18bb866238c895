/*
 * Supplies a view pager with three fixed list fragments and their tab titles, and passes stored
 * filter settings on to them. The fragments are created once in the constructor. The base pager
 * adapter can return an instance from instantiateItem without calling getItem, so that method
 * records the instance it actually returns by position, sets the action listener on it and applies
 * any stored filter state for that page. getCurrentFragment reads from that record and returns
 * null for a position that has not been instantiated.
 */
package com.sollevia.bouygues.btv.epg.viewpager;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.google.common.collect.ImmutableList;
import com.sollevia.bouygues.btv.R;
import com.sollevia.bouygues.btv.epg.fragment.BaseEpgListFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgForYouFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgListFragmentActionListener;
import com.sollevia.bouygues.btv.epg.fragment.EpgPlayingNowFragment;
import com.sollevia.bouygues.btv.epg.fragment.EpgTonightFragment;
import com.sollevia.bouygues.btv.epg.model.local.EpgFragmentFilterState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EpgViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Keyed by position as a string; an entry is overwritten each time its page is instantiated
     * again and is never removed here.
     */
    private final HashMap<String, BaseEpgListFragment> instantiatedFragments;
    private final List<BaseEpgListFragment> fragments;
    private final EpgListFragmentActionListener epgListFragmentActionListener;
    private Context context;
    private ArrayList<EpgFragmentFilterState> epgFragmentFilterStates;

    public EpgViewPagerAdapter(FragmentManager fm, Context context, EpgListFragmentActionListener epgListFragmentActionListener) {
        super(fm);
        this.context = context;
        this.epgListFragmentActionListener = epgListFragmentActionListener;
        instantiatedFragments = new HashMap<>();
        // This order fixes the positions 0, 1 and 2 that getPageTitle and the filter states' page
        // numbers refer to.
        fragments = ImmutableList.of(EpgPlayingNowFragment.newInstance(), EpgTonightFragment.newInstance(), EpgForYouFragment.newInstance());
    }

    @Override
    public BaseEpgListFragment getItem(int position) {
        BaseEpgListFragment epgListFragment = fragments.get(position);
        epgListFragment.setActionListener(epgListFragmentActionListener);
        return epgListFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The listener is set here as well as in getItem because an instance returned here may not
        // have come through getItem.
        BaseEpgListFragment fragment = (BaseEpgListFragment) super.instantiateItem(container, position);
        instantiatedFragments.put(String.valueOf(position), fragment);
        fragment.setActionListener(epgListFragmentActionListener);


        // Filters are applied only when a page is instantiated, since applyFilters only stores the
        // list. A page created earlier keeps its filters until it is instantiated again. If
        // several states name the same page, each is applied in list order.
        if (epgFragmentFilterStates != null) {
            for (EpgFragmentFilterState epgFragmentFilterState : epgFragmentFilterStates) {
                if (epgFragmentFilterState.getPage() == position) {
                    fragment.applyFilters(epgFragmentFilterState.getPdsTypes(), epgFragmentFilterState.getEpgGenres(), epgFragmentFilterState.getFavourites());
                }
            }
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.epg_fragment_page_now);
            case 1:
                return context.getString(R.string.epg_fragment_page_tonight);
            case 2:
                return context.getString(R.string.epg_fragment_page_for_you);
            default:
                // Positions outside the three pages have no title.
                return null;
        }
    }

    public BaseEpgListFragment getCurrentFragment(int activeFragmentPosition) {
        return instantiatedFragments.get(String.valueOf(activeFragmentPosition));
    }

    public void applyFilters(ArrayList<EpgFragmentFilterState> epgFragmentFilterStates) {
        this.epgFragmentFilterStates = epgFragmentFilterStates;
    }
}
