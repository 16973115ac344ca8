package com.yy.mobile.ui.utils;

/**
 * Index checks for text ranges.
 */
public class CheckIndexUtils {
    /**
     * Whether [start, end) lies within a text of the given length.
     */
    public static boolean isSafeRange(int start, int end, int length) {
        return start >= 0 && start <= end && end <= length;
    }
}
