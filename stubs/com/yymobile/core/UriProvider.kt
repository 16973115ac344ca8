package com.yymobile.core

/** Stand-in for the host's service addresses: all under the host named by the "service.host" system property, this machine unless set. */
object UriProvider {
    val HOST: String get() = System.getProperty("service.host", "http://localhost:8080")
    val ENCOURAGE_GIFT_CONFIG get() = "$HOST/encourage/gift/config"
    val SHARE_INFO get() = "$HOST/share/info"
    val SHARE_PAGE get() = "$HOST/share/channel"
}
