/*
 * Phone variant of the FAQ screen, with all behaviour from FaqActivity.
 */
package com.sollevia.bouygues.btv.faq.activity;

public class FaqActivityPhone extends FaqActivity {
}
