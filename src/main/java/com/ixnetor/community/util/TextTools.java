package com.ixnetor.community.util;

import java.util.regex.Pattern;

/**
 * Checks of form input.
 */
public class TextTools {

    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland mobile number: 11 digits starting with 13..19.
     */
    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE_NUMBER.matcher(text).matches();
    }
}
