/*
 * One-method callback through which the details view is asked to close.
 */
package com.sollevia.bouygues.btv.epgDetails.fragment;

public interface EpgDetailsFragmentListener {

	void closeDetailsView();
}
