package com.yy.mobile.util;

/** Stand-in for the host app's string helpers. */
public class StringUtils {
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
