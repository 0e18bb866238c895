/*
 * Tablet variant of the FAQ screen, with all behaviour from FaqActivity.
 */
package com.sollevia.bouygues.btv.faq.activity;

public class FaqActivityTablet extends FaqActivity {
}
