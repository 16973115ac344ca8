package com.yy.mobile.liveapi.live.statistic

import com.yymobile.core.CoreFactory
import com.yymobile.core.statistic.IHiidoStatisticCore

/** Stand-in for the host app's live-room statistics, sent through the statistics core. */
object LiveStatistic {
    fun liveChannelBaseProperty(uid: Long, event: String, label: String) {
        CoreFactory.getCore(IHiidoStatisticCore::class.java).sendEventStatistic(uid, event, label)
    }
}
