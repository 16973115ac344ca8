/*
 * Sends hiido statistic events for the encourage gift: show, click and success each report a fixed
 * label under one shared event id through the statistic core.
 */
package com.yy.mobile.ui.profile.encouragegift

import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.statistic.IHiidoStatisticNewCore

/**
 * hiido打点
 */
object EncourageGiftHiidoStatic {

    private const val ENCOURAGE_GIFT_EVENT = "10202"

    //显示
    fun onEncourageShow() {
        report("0004")
    }

    //点击
    fun onEncourageClicked() {
        report("0005")
    }

    //成功
    fun onEncourageSuc() {
        report("0006")
    }

    /**
     * Every public method funnels through here, so all three labels share the same event id.
     */
    private fun report(label: String) {
        ICoreManagerBase.getCore(IHiidoStatisticNewCore::class.java)
                .sendEventStatistic(ENCOURAGE_GIFT_EVENT, label)
    }
}
