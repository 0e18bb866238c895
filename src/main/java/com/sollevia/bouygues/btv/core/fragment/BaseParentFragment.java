/*
 * Retained parent fragment that manages child fragments by tag in a container. It shows a child,
 * reusing a hidden BaseChildFragment with that tag or creating one from the provider, and can
 * remove a visible child.
 */
package com.sollevia.bouygues.btv.core.fragment;

import android.support.v4.app.Fragment;

import com.sollevia.bouygues.btv.core.fragment.provider.ChildFragmentProvider;

public abstract class BaseParentFragment<FragmentActionListenerType> extends BaseRetainFragment<FragmentActionListenerType> {

    public Fragment replaceFragmentIfNotAdded(int fragmentContainer, String tag, ChildFragmentProvider childFragmentProvider) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (!isFragmentAddedAndVisible(fragment)) {
            if (isFragmentAlreadyAddedButNotVisible(fragment)) {
                fragment = (BaseChildFragment) fragment;
            } else {
                fragment = childFragmentProvider.getFragmentInstance();
            }
            // Each replacement goes on the back stack under its tag, so back returns to the
            // previous child.
            getChildFragmentManager().beginTransaction().replace(fragmentContainer, fragment, tag).addToBackStack(tag).commit();
        }
        return fragment;
    }

    public void removeFragment(String tag) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        // Only a visible fragment is removed, and with no back stack entry, so back cannot restore
        // it.
        if (isFragmentAddedAndVisible(fragment)) {
            getChildFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commit();
        }
    }

    private boolean isFragmentAddedAndVisible(Fragment fragment) {
        return fragment != null && fragment.isVisible();
    }

    private boolean isFragmentAlreadyAddedButNotVisible(Fragment fragment) {
        return fragment != null && !fragment.isVisible() && BaseChildFragment.class.isAssignableFrom(fragment.getClass());
    }

}
