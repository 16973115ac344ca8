package com.yymobile.core.mobilelive

/** Stand-in for the host's mobile-live core: live as a run sets it; keeps the uids whose person pager it opened. */
class MobileLiveCoreImpl : IMobileLiveCore {
    var loginUserLive = false
    val personPagers = ArrayList<Long>()

    override fun isLoginUserMobileLive() = loginUserLive

    override fun showPersonPagerInMobileLive(uid: Long, from: Int) {
        personPagers.add(uid)
    }
}
