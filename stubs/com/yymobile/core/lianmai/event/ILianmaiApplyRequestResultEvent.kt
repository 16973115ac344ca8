package com.yymobile.core.lianmai.event

/** Stand-in for the host's event of a co-host mic request's result. */
class ILianmaiApplyRequestResultEvent(val isSuccess: Boolean, val tipResId: Int, val tipMsg: String?)
