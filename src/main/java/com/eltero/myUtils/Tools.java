/*
 * Static helpers that read clock fields from a millisecond string, drop leading zeros, and check
 * whether a code is in the saved collection.
 */
package com.eltero.myUtils;

import com.eltero.MainApplication;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Tools {
    public static String getTime_HH(String millis) {
        return format("HH", millis);
    }

    public static String getTime_mm(String millis) {
        return format("mm", millis);
    }

    public static String getTime_ss(String millis) {
        return format("ss", millis);
    }

    private static String format(String pattern, String millis) {
        // The string must parse as a long. A new formatter is built on each call, uses the default
        // zone, and is never shared between threads.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(millis)));
    }

    /** "07" gives "7". */
    public static String trimLeadingZero(String num) {
        // trim removes surrounding spaces and the int parse removes zeros: " 12 " gives "12" and
        // "00" gives "0". Text that is not a number throws.
        return String.valueOf(Integer.parseInt(num.trim()));
    }

    public static boolean isCollection(String code) {
        // The stored JSON array is read as a list of strings, so "[\"ssq\"]" makes
        // isCollection("ssq") true.
        return new Gson().fromJson(MainApplication.Preferences.readCollection(), List.class).contains(code);
    }
}
