/*
 * Adds nothing to RateUsActivity; all behaviour is inherited unchanged.
 */
package com.sollevia.bouygues.btv.rateUs.activity;

public class RateUsActivityPhone extends RateUsActivity {
}
