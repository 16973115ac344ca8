/*
 * Event classes that carry only their constructor values.
 */
package com.yy.mobile.plugin.main.events

import com.yymobile.core.user.UserInfo

/** Stand-ins for the host's events, posted on RxBus by its cores. */
class ILianMaiClient_onCheckLianMaiAuth_EventArgs(val uid: Long, val result: Long)

class ILianMaiClient_onInviteeLianMaiStateChanged_EventArgs(val state: Int)

class ILianMaiClient_onInviteeRespondLianMai_EventArgs(val type: Long, val errcode: String)

class ICavalierClient_onTaskFinishDelayTips_EventArgs(val key: String?)

class ICavalierClient_onShowTaskFinishTips_EventArgs(val key: String?)

class IUserClient_onRequestDetailUserInfo_EventArgs(val userId: Long, val info: UserInfo?)
