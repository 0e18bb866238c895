package com.sollevia.bouygues.btv.rateUs.fragment;

/**
 * Declares no methods. RateUsActivity implements it and passes itself to the fragment.
 */
public interface RateUsFragmentActionListener {
}
