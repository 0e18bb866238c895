/*
 * Empty action listener type that HomeFragment reports via getActionListenerClass.
 */
package com.sollevia.bouygues.btv.home.fragment;

public interface HomeFragmentActionListener {
}
