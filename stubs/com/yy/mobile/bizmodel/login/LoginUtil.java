package com.yy.mobile.bizmodel.login;

/** Stand-in for the host app's sign-in state: the host sets the logged-in uid, 0 when logged out. */
public class LoginUtil {
    private static long uid;

    public static void setUid(long loginUid) {
        uid = loginUid;
    }

    public static boolean isLogined() {
        return uid > 0;
    }

    public static long getUid() {
        return uid;
    }
}
