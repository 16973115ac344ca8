package com.yy.social.hiido

import com.yymobile.core.CoreFactory
import com.yymobile.core.statistic.IHiidoStatisticCore

/** Stand-in for the host app's social statistics, sent through the statistics core. */
object SocialHiidoStatistic {
    fun sendStatisticEvent(uid: Long, event: String, label: String) {
        CoreFactory.getCore(IHiidoStatisticCore::class.java).sendEventStatistic(uid, event, label)
    }
}
