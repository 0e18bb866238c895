package com.sollevia.bouygues.btv.terms.fragment;

/**
 * Host of the terms screen: told when the user is done with it.
 */
public interface TermsOfUseListener {

    void closeTermsOfUse();
}
