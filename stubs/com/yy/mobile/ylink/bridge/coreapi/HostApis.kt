package com.yy.mobile.ylink.bridge.coreapi

import android.app.Activity
import android.app.AlertDialog

/** Stand-in for the host's fragment API; its login dialog stands for the host's sign-in, which is not had here. */
open class BaseFragmentApi {
    open fun showLoginDialog(activity: Activity?) {
        AlertDialog.Builder(activity).setMessage("登录").show()
    }
}

/** Stand-in for the host's navigation: keeps the uids whose anchor page it was asked to open. */
open class NavigationUtilApi {
    val openedAnchorInfo = ArrayList<Long>()

    open fun toAnchorInfo(activity: Activity?, uid: Long, from: Int) {
        openedAnchorInfo.add(uid)
    }
}
