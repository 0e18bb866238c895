/*
 * Phone variant of the terms-of-use screen; it inherits everything and adds only getInstance.
 */
package com.sollevia.bouygues.btv.terms.activity;

public class PhoneTermsOfUseActivity extends TermsOfUseActivity {

    static PhoneTermsOfUseActivity getInstance() {
        return new PhoneTermsOfUseActivity();
    }
}
