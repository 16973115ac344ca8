package com.yymobile.core.lianmai

import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.ILianMaiClient_onCheckLianMaiAuth_EventArgs
import com.yy.mobile.plugin.main.events.ILianMaiClient_onInviteeLianMaiStateChanged_EventArgs
import com.yy.mobile.plugin.main.events.ILianMaiClient_onInviteeRespondLianMai_EventArgs
import com.yymobile.core.lianmai.event.ILianmaiApplyRequestResultEvent

/** Stand-ins for the host's co-host mic core, which talks to the mic server. */
interface ILianMaiCore {
    val currentLianMaiState: Int

    fun acceptLianMaiApply(uid: Long)
}

interface ILianMaiCoreEXT {
    fun requestLianMaiByAnchor(uid: Long)
}

/** Answers from the state a run sets, posting on RxBus the events that the server's replies bring. */
class LianMaiCoreImpl : ILianMaiCore, ILianMaiCoreEXT {
    override var currentLianMaiState = 0

    /** The server's answer to the auth check: 1 refuses. */
    var authResult = 0L

    override fun requestLianMaiByAnchor(uid: Long) {
        RxBus.getDefault().post(ILianmaiApplyRequestResultEvent(true, 0, null))
        RxBus.getDefault().post(ILianMaiClient_onCheckLianMaiAuth_EventArgs(uid, authResult))
    }

    override fun acceptLianMaiApply(uid: Long) {
        setState(1)
    }

    /** The invitee's answer: type 0 accepts, and the mic is then connected (state 2). */
    fun inviteeRespond(type: Long, errcode: String) {
        RxBus.getDefault().post(ILianMaiClient_onInviteeRespondLianMai_EventArgs(type, errcode))
        if (type == 0L) setState(2)
    }

    private fun setState(state: Int) {
        currentLianMaiState = state
        RxBus.getDefault().post(ILianMaiClient_onInviteeLianMaiStateChanged_EventArgs(state))
    }
}
