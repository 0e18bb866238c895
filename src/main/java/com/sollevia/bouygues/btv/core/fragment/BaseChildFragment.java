/*
 * Fragment nested in a parent fragment that gets its action listener from that parent rather than
 * from the activity, and can swap its own child fragments into a container by tag.
 */
package com.sollevia.bouygues.btv.core.fragment;

import android.support.v4.app.Fragment;

import com.sollevia.bouygues.btv.core.fragment.provider.ChildFragmentProvider;
import com.sollevia.bouygues.btv.core.log.Logger;

public abstract class BaseChildFragment<FragmentActionListener> extends BaseFragment<FragmentActionListener> {

    /**
     * Called from the parent's onAttachFragment; the no-op attach and detach hooks below keep the
     * activity lookup from overwriting or clearing this value.
     */
    public void setActionListener(FragmentActionListener actionListener) {
        fragmentActionListener = actionListener;
    }

    @Override
    protected void attachActionListener() {
        // nop, the listener is set by the parent fragment
    }

    @Override
    protected void detachActionListener() {
        // nop, the listener is set by the parent fragment
    }

    public Fragment replaceFragmentIfNotAdded(int fragmentContainer, String tag, ChildFragmentProvider childFragmentProvider) {
        try {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
            // A visible fragment under the tag is returned with no transaction. A hidden
            // BaseChildFragment with that tag is reused, and any other case gets a new instance
            // from the provider.
            if (!isFragmentAddedAndVisible(fragment)) {
                if (isFragmentAlreadyAddedButNotVisible(fragment)) {
                    fragment = (BaseChildFragment) fragment;
                } else {
                    fragment = childFragmentProvider.getFragmentInstance();
                }
                getChildFragmentManager().beginTransaction().replace(fragmentContainer, fragment, tag).addToBackStack(tag).commit();
            }
            return fragment;
        } catch (Exception e) {
            // Any failure, including a provider error, is logged and rethrown unchecked.
            Logger.error(e);
            throw new RuntimeException(e);
        }
    }

    private boolean isFragmentAddedAndVisible(Fragment fragment) {
        return fragment != null && fragment.isVisible();
    }

    private boolean isFragmentAlreadyAddedButNotVisible(Fragment fragment) {
        return fragment != null && !fragment.isVisible() && BaseChildFragment.class.isAssignableFrom(fragment.getClass());
    }

}
