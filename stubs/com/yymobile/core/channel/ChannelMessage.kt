package com.yymobile.core.channel

import com.yymobile.core.medal.MedalBaseEntry

/** Stand-in for the host's chat message: the sender's nickname and its medals by priority, then by parser type. */
class ChannelMessage {
    @JvmField
    var nickname: String = ""

    @JvmField
    var medalEntryList: HashMap<Int, HashMap<Int, MedalBaseEntry>>? = null
}
