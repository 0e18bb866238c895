/*
 * Supplies the list of remote-screen elements from the stored animation configuration. It walks
 * from the animation to its default data, then to the remote part, then to that part's elements.
 */
package com.sollevia.bouygues.btv.remote.presenter;

import com.google.common.collect.ImmutableList;
import com.sollevia.bouygues.btv.animation.model.remote.RemoteElementData;
import com.sollevia.bouygues.btv.animation.service.AnimationPreferences;
import com.sollevia.bouygues.btv.core.log.Logger;

import java.util.List;

import javax.inject.Inject;

public class RemoteMiamiPresenter {

    private final AnimationPreferences animationPreferences;

    @Inject
    public RemoteMiamiPresenter(AnimationPreferences animationPreferences) {
        this.animationPreferences = animationPreferences;
    }

    public List<RemoteElementData> getApplicationList() {
        // Any exception along this chain, including a null at any step, is logged and turned into
        // an empty immutable list, so a missing piece gives no elements instead of a crash.
        try {
            return animationPreferences.getAnimation().getDefaultData().getRemote().getElements();
        } catch (Exception e) {
            Logger.error(e.getMessage());
            return ImmutableList.of();
        }
    }
}
