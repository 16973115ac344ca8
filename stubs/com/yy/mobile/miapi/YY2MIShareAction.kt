package com.yy.mobile.miapi

import android.app.AlertDialog
import android.content.Context

/** Stand-in for the host's share sheet: a dialog showing the share info, reporting the choice through the callback. */
open class YY2MIShareAction {
    var lastShareInfo: YYShareInfo? = null

    open fun showShareDialog(context: Context, info: YYShareInfo, callback: YYShareCallback) {
        lastShareInfo = info
        AlertDialog.Builder(context).setTitle(info.title).setMessage("${info.content}\n${info.shareUrl}\n${info.imgUrl}")
                .setPositiveButton("分享") { _, _ -> callback.onSuccess() }
                .setNegativeButton("取消") { _, _ -> callback.onCancel() }
                .show()
    }
}

interface YYShareCallback {
    fun onSuccess()

    fun onCancel()

    fun onFail()
}

data class YYShareInfo(val title: String, val content: String, val shareUrl: String, val imgUrl: String,
                       val sid: Long, val ssid: Long, val anchorUid: Long)
