package com.yymobile.core.mobilelive;

/** Stand-in for the host's mobile-live core: whether the logged-in user is live, and its person pager. */
public interface IMobileLiveCore {
    boolean isLoginUserMobileLive();

    void showPersonPagerInMobileLive(long uid, int from);
}
