package com.yy.mobile.ui.basicfunction

import com.yymobile.core.UriProvider

object ShareUtil {
    /**
     * The channel's share link: the sharer, the channel and sub-channel, the template and, when
     * given, the source.
     */
    fun splitShareUrl(uid: Long, sid: Long, ssid: Long, templateId: Long, from: String?): String =
            "${UriProvider.SHARE_PAGE}?uid=$uid&sid=$sid&ssid=$ssid&tpl=$templateId" + (from?.let { "&from=$it" } ?: "")
}
