/*
 * Input checks: an email by Android's address pattern, a phone as ten digits starting with 09, and
 * an ID as one letter followed by nine digits.
 */
package com.dravedex.ksgcarshare.tool;

import android.text.TextUtils;
import android.util.Patterns;

public class PatternTools {
    public static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) return false;
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean isValidPhone(String phone) {
        if (phone == null) return false;
        if (phone.equals("")) return false;

        if (phone.length() == 10) { // Length Yes: 10
            String match = phone.substring(0, 2);
            // isDigitsOnly rejects a string such as 09 followed by a dash and seven digits, though
            // its length is 10.
            if (match.equals("09") && TextUtils.isDigitsOnly(phone)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPersonID(String s) {
        if (s == null || s.length() != 10) return false; // Length No : 10

        char c = s.charAt(0);
        // Character.isLetter accepts any Unicode letter, upper or lower case, so "a" followed by
        // nine digits passes.
        if (!Character.isLetter(c)) return false; // First Char Yes : Letter

        for (int i = 1; i < s.length(); i++) {
            c = s.charAt(i);
            if (!Character.isDigit(c)) return false; // Other Char Yes : digital
        }
        return true;
    }
}
