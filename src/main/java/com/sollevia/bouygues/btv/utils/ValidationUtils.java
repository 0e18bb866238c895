package com.sollevia.bouygues.btv.utils;

import android.util.Patterns;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Checks of the sign-in logins: an e-mail address for the fixed line, a French mobile number
 * for the mobile line.
 */
@Singleton
public class ValidationUtils {

    @Inject
    public ValidationUtils() {
    }

    public boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public boolean isMobileNumberValid(String number) {
        return number != null && number.replaceAll("[ .]", "").matches("(\\+33|0)[67]\\d{8}");
    }
}
