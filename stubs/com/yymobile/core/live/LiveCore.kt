package com.yymobile.core.live

import android.content.Context
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.ChannelLinkCoreImpl

/** Stand-in for the host app's live core: a join intent joins the channel through the channel core. */
class LiveCore {
    class JoinChannelIntent private constructor(private val sid: Long, private val subSid: Long) {
        var source: String? = null

        fun src(src: String) = apply { source = src }

        fun build() = this

        fun joinChannel(context: Context?) {
            (ICoreManagerBase.getChannelLinkCore() as ChannelLinkCoreImpl).joinChannel(sid, subSid)
        }

        companion object {
            @JvmStatic
            fun instance(sid: Long, subSid: Long) = JoinChannelIntent(sid, subSid)
        }
    }
}
