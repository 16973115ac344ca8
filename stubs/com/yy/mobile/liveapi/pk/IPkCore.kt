package com.yy.mobile.liveapi.pk

/** Stand-in for the host's PK core, which follows PKs on the PK server. */
interface IPkCore {
    val isInPKing: Boolean
}

class PkCoreImpl : IPkCore {
    override var isInPKing = false
}
