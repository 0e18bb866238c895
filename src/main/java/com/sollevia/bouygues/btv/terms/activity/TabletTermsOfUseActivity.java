/*
 * Tablet variant of the terms-of-use screen; it inherits everything and adds only getInstance.
 */
package com.sollevia.bouygues.btv.terms.activity;

public class TabletTermsOfUseActivity extends TermsOfUseActivity {

    static TabletTermsOfUseActivity getInstance() {
        return new TabletTermsOfUseActivity();
    }
}
