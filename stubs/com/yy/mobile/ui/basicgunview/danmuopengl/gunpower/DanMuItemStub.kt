package com.yy.mobile.ui.basicgunview.danmuopengl.gunpower

/** Stand-in for the danmu renderer's item: its id and text. */
class DanMuItemStub(@JvmField val id: Long, @JvmField val content: String?)
