package com.yy.mobile.ui.basicgunview.danmuopengl

import android.content.Context
import android.view.View
import com.yy.mobile.ui.basicgunview.danmuopengl.gunpower.DanMuItemStub
import com.yy.mobile.ui.basicgunview.newgunpower.IDanmuClickListener

/**
 * Stand-in for the host's danmu renderer (an OpenGL surface): keeps what is set on it and the
 * items it shows, and hands a tap or a long-press on a shown item to the listeners set on it.
 */
class DanmakuSurfaceView(context: Context) : View(context) {
    interface OnItemLongClickListener {
        fun onItemLongClick(item: Long, content: String?)
    }

    val levelMap = HashMap<Int, Int>()
    val items = ArrayList<DanMuItemStub>()
    var lines = 3
    var openStatus = false
    var isOpen = false
    var isRunning = false
    private var clickListener: IDanmuClickListener? = null
    private var longClickListener: OnItemLongClickListener? = null

    fun setLevelMap(level: Int, mappedLevel: Int) {
        levelMap[level] = mappedLevel
    }

    fun setOnClickListener(listener: IDanmuClickListener?) {
        clickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        longClickListener = listener
    }

    fun queryDanmuOpenStatus(open: Boolean) {
        openStatus = open
    }

    fun open(open: Boolean) {
        isOpen = open
        isRunning = isRunning || open
    }

    fun stop() {
        isRunning = false
    }

    fun clear() {
        items.clear()
    }

    /** Shows an item while open. */
    fun addItem(item: DanMuItemStub) {
        if (isOpen) items.add(item)
    }

    fun tapItem(index: Int) {
        clickListener?.setOnClickListener(items[index])
    }

    fun longPressItem(index: Int) {
        longClickListener?.onItemLongClick(items[index].id, items[index].content)
    }
}
