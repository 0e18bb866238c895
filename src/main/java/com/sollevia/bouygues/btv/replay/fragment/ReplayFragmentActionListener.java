/*
 * An empty interface with no callbacks for implementers to provide.
 */
package com.sollevia.bouygues.btv.replay.fragment;

public interface ReplayFragmentActionListener {

}
