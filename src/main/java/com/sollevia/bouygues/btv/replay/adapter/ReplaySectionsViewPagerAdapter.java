/*
 * Turns a list of sections into pager pages, where each position reads the section at the same
 * index. That section supplies both the tab title and the ReplayProgramFragment built for the
 * page. Every fragment gets the same action listener and channel name, both given once to the
 * constructor.
 */
package com.sollevia.bouygues.btv.replay.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sollevia.bouygues.btv.replay.fragment.ReplayProgramFragment;
import com.sollevia.bouygues.btv.replay.fragment.ReplaySectionsActionListener;
import com.sollevia.bouygues.btv.replay.model.Section;

import java.util.List;

/**
 * One tab per section of a channel, each showing the section's programmes.
 */
public class ReplaySectionsViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, not copied, so the page count and titles follow whatever this list holds
     * when the pager asks.
     */
    private final List<Section> sections;
    private final ReplaySectionsActionListener replaySectionsActionListener;
    private final String channelName;

    public ReplaySectionsViewPagerAdapter(FragmentManager fragmentManager, List<Section> sections,
                                          ReplaySectionsActionListener replaySectionsActionListener, String channelName) {
        super(fragmentManager);
        this.sections = sections;
        this.replaySectionsActionListener = replaySectionsActionListener;
        this.channelName = channelName;
    }

    @Override
    public Fragment getItem(int position) {
        // Runs only when the pager needs a new fragment for a position. The section and channel
        // name go to newInstance, and the listener is set on the instance afterwards.
        ReplayProgramFragment fragment = ReplayProgramFragment.newInstance(sections.get(position), channelName);
        fragment.setActionListener(replaySectionsActionListener);
        return fragment;
    }

    @Override
    public int getCount() {
        // An empty list gives a pager with no pages, and getItem is then never called.
        return sections.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return sections.get(position).getLabel();
    }
}
