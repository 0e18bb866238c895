/*
 * Creates a child fragment on demand when none can be reused by tag.
 */
package com.sollevia.bouygues.btv.core.fragment.provider;

import com.sollevia.bouygues.btv.core.fragment.BaseChildFragment;

public interface ChildFragmentProvider<T extends BaseChildFragment> {

    T getFragmentInstance();
}
