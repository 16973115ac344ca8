package com.yymobile.core.basechannel

import com.yy.mobile.RxBus
import com.yymobile.core.channel.ChannelInfo

/** Stand-in for the host's channel core: keeps the joined channel and its anchor, and posts the ChannelInfo on RxBus once joined. */
class ChannelLinkCoreImpl : IChannelLinkCore {
    private var channelInfo: ChannelInfo? = null
    var topMicId = 0L

    override fun getCurrentChannelInfo() = channelInfo

    override fun getCurrentTopMicId() = topMicId

    fun joinChannel(sid: Long, subSid: Long) {
        channelInfo = ChannelInfo(sid, subSid).also { RxBus.getDefault().post(it) }
    }
}
