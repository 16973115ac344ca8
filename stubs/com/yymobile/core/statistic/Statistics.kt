package com.yymobile.core.statistic

import com.yy.hiidostatis.defs.obj.Property
import com.yymobile.core.CoreFactory

/** Stand-ins for the host app's statistics cores, which report to a statistics server. */
interface IHiidoStatisticCore {
    fun sendEventStatistic(uid: Long, event: String, label: String, property: Property? = null)
}

interface IHiidoStatisticNewCore {
    fun sendEventStatistic(event: String, label: String, properties: Map<String, String>? = null)
}

/** Keeps each event as "event/label" where a server would receive it. */
class HiidoStatisticCoreImpl : IHiidoStatisticCore, IHiidoStatisticNewCore {
    val events = ArrayList<String>()

    override fun sendEventStatistic(uid: Long, event: String, label: String, property: Property?) {
        events.add("$event/$label")
    }

    override fun sendEventStatistic(event: String, label: String, properties: Map<String, String>?) {
        events.add("$event/$label")
    }
}

object NewPkActivitiesStatistic {
    fun pkResultPortraitClick() {
        CoreFactory.getCore(IHiidoStatisticNewCore::class.java).sendEventStatistic("pkResultPortraitClick", "")
    }
}
