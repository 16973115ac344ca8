@file:Suppress("DEPRECATION")

package com.yy.mobile.ui.pk.utils

import android.app.Activity
import android.content.Context
import com.yy.mobile.ui.personalcard.component.NormalPersonalCardComponent

object NewPkActivitiesUtils {
    /**
     * Shows the user's personal card over the activity that the context belongs to.
     */
    fun showUserProfilePage(uid: Long, context: Context) {
        val activity = context as? Activity ?: return
        NormalPersonalCardComponent().apply { this.uid = uid }.show(activity.fragmentManager, "NormalPersonalCardComponent")
    }
}
