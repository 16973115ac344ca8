package com.yy.mobile.ui.basicgunview.newgunpower

import com.yy.mobile.ui.basicgunview.danmuopengl.gunpower.DanMuItemStub

/** Stand-in for the danmu renderer's tap listener. */
interface IDanmuClickListener {
    fun setOnClickListener(danmuItem: DanMuItemStub)
}
