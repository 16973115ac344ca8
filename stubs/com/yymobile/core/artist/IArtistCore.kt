package com.yymobile.core.artist

import com.yy.mobile.yyprotocol.core.Uint32

/** Stand-in for the host's artist core, which asks the server for anchors' sign info. */
interface IArtistCore {
    fun questArtistSignInfo(seq: Long, anchorIds: HashSet<Uint32>, extend: String, a: Int, b: Int, c: Int, d: Int)
}

/** Keeps the anchors whose sign info was asked for. */
class ArtistCoreImpl : IArtistCore {
    val queried = ArrayList<Uint32>()

    override fun questArtistSignInfo(seq: Long, anchorIds: HashSet<Uint32>, extend: String, a: Int, b: Int, c: Int, d: Int) {
        queried.addAll(anchorIds)
    }
}
