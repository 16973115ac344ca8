package com.yymobile.core.user

import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs

/** Stand-in for the host's user core, which asks the user server for a user's details. */
interface IUserCore {
    fun requestDetailUserInfo(uid: Long, force: Boolean)
}

class UserInfo(val nickName: String, val reserve1: String? = null)

/** Answers from the users a run sets, posting the reply on RxBus. */
class UserCoreImpl : IUserCore {
    val users = HashMap<Long, UserInfo>()

    override fun requestDetailUserInfo(uid: Long, force: Boolean) {
        RxBus.getDefault().post(IUserClient_onRequestDetailUserInfo_EventArgs(uid, users[uid]))
    }
}
