/*
 * True only when the whole string matches Android's EMAIL_ADDRESS pattern.
 */
package com.solrator.utils;

import android.util.Patterns;

public final class EmailValidator {

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
