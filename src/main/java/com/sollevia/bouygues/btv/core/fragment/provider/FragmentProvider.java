/*
 * Supplies any Fragment on demand, without ChildFragmentProvider's BaseChildFragment bound.
 */
package com.sollevia.bouygues.btv.core.fragment.provider;

import android.support.v4.app.Fragment;

public interface FragmentProvider {

    Fragment getFragmentInstance();
}
