/*
 * Lists the five bottom-bar pages, each carrying a method reference that creates its fragment, a
 * tag string and a flag; allowPlayerGousView is false only for TV_HOME.
 */
package com.sollevia.bouygues.btv.pager.model;

import com.sollevia.bouygues.btv.core.fragment.provider.ChildFragmentProvider;
import com.sollevia.bouygues.btv.guide.fragment.GuideFragment;
import com.sollevia.bouygues.btv.radio.fragment.RadioFragment;
import com.sollevia.bouygues.btv.remote.fragment.RemoteFragment;
import com.sollevia.bouygues.btv.replay.fragment.ReplayChannelsFragment;
import com.sollevia.bouygues.btv.tv.fragment.TvFragment;

public enum PageType {
    REPLAY(ReplayChannelsFragment::newInstance, "ReplayChannelsFragment", true),
    RADIO(RadioFragment::newInstance, "RadioFragment", true),
    TV_HOME(TvFragment::newInstance, "TvFragment", false),
    TV_GUIDE(GuideFragment::newInstance, "TvGuideFragment", true),
    /**
     * REMOTE takes its tag from RemoteFragment's own constant, while the others use literal
     * strings.
     */
    REMOTE(RemoteFragment::newInstance, RemoteFragment.REMOTE_FRAGMENT, true);

    /**
     * Set once by the constructor and never changed in this enum; the getters return them as they
     * are.
     */
    private ChildFragmentProvider fragmentCreator;
    private String tag;
    private boolean allowPlayerGousView;

    public ChildFragmentProvider getFragmentCreator() {
        return fragmentCreator;
    }

    public String getTag() {
        return tag;
    }

    public boolean isAllowPlayerGousView() {
        return allowPlayerGousView;
    }

    PageType(ChildFragmentProvider fragmentCreator, String tag, boolean allowPlayerGousView) {
        this.fragmentCreator = fragmentCreator;
        this.tag = tag;
        this.allowPlayerGousView = allowPlayerGousView;
    }
}
