/*
 * A ViewPager adapter with one GuidePageFragment per PdsEntry, all for the same day offset.
 * FragmentStatePagerAdapter creates pages through getItem as needed and keeps only the saved state
 * of pages it drops.
 */
package com.sollevia.bouygues.btv.guide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sollevia.bouygues.btv.core.config.OrientationConfigService;
import com.sollevia.bouygues.btv.epg.model.local.PdsEntry;
import com.sollevia.bouygues.btv.guide.fragment.GuidePageFragment;

import java.util.List;

/**
 * One guide page a channel, for one day; each page takes the screen share of one guide column.
 */
public class GuidePdsPageAdapter extends FragmentStatePagerAdapter {

    private final int dayOffset;
    private final List<PdsEntry> pdsEntries;
    private final OrientationConfigService orientationConfigService;

    public GuidePdsPageAdapter(FragmentManager fragmentManager, int dayOffset, List<PdsEntry> pdsEntries,
                               OrientationConfigService orientationConfigService) {
        super(fragmentManager);
        this.dayOffset = dayOffset;
        this.pdsEntries = pdsEntries;
        this.orientationConfigService = orientationConfigService;
    }

    @Override
    public Fragment getItem(int position) {
        return GuidePageFragment.newInstance(dayOffset, pdsEntries.get(position));
    }

    @Override
    public int getCount() {
        return pdsEntries.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Every page gets the same fraction of the pager width; a ratio of 0.5, for instance,
        // shows two guide columns side by side.
        return orientationConfigService.getGuideEpgColumnWidthToScreenRatio();
    }

    public boolean hasItem(PdsEntry pdsEntry) {
        // Matching uses PdsEntry.equals, as does getPosition, which returns -1 for an entry not in
        // the list.
        return pdsEntries.contains(pdsEntry);
    }

    public int getPosition(PdsEntry pdsEntry) {
        return pdsEntries.indexOf(pdsEntry);
    }
}
