package com.yy.mobile.ui.anchorInfoCard

/**
 * Posted on RxBus to close the anchor's card.
 */
class AnchorCardDialogEvent(private val close: Boolean) {
    fun isClose() = close
}
