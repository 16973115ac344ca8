package com.yy.mobile.ui.utils

import android.widget.Toast
import com.yy.mobile.config.BasicConfig

/**
 * Shows one toast at a time: a new one replaces the one showing.
 */
object SingleToastUtil {
    private var toast: Toast? = null

    fun showToast(resId: Int) = showToast(BasicConfig.getInstance().appContext.getString(resId))

    fun showToast(text: String?) {
        toast?.cancel()
        toast = Toast.makeText(BasicConfig.getInstance().appContext, text, Toast.LENGTH_SHORT).apply { show() }
    }
}
