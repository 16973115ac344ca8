package com.yymobile.core.channel

/** Stand-in for the host app's channel info: the top channel and its sub-channel. */
data class ChannelInfo(@JvmField val topSid: Long, @JvmField val subSid: Long)
