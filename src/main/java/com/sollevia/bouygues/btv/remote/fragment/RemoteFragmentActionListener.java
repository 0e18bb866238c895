package com.sollevia.bouygues.btv.remote.fragment;

/**
 * What the remote tab needs from its activity (nothing yet).
 */
public interface RemoteFragmentActionListener {
}
