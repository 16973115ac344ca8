/*
 * Sends log calls straight to android.util.Log.
 */
package com.yy.mobile.util.log;

import android.util.Log;

/** Stand-in for the host app's logger: writes to android.util.Log. */
public class MLog {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }

    public static boolean isLogLevelAboveDebug() {
        return true;
    }
}
