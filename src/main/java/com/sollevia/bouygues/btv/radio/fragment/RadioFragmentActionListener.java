package com.sollevia.bouygues.btv.radio.fragment;

/**
 * Fragment action listener
 */
public interface RadioFragmentActionListener {

}
