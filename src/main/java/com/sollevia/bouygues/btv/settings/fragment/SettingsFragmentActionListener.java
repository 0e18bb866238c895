/*
 * Declares no methods; it is the listener type argument of BaseChildFragment for the settings
 * fragment.
 */
package com.sollevia.bouygues.btv.settings.fragment;

public interface SettingsFragmentActionListener {

}
