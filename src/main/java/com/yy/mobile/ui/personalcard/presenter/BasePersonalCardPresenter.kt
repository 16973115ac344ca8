@file:Suppress("DEPRECATION")

package com.yy.mobile.ui.personalcard.presenter

import android.app.DialogFragment
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardParams
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.IChannelLinkCore

/**
 * Base of the personal cards' presenters: the card's user and params, and the binder of the
 * presenter's @BusEvent methods, bound from onCreate to onDestroy.
 */
open class BasePersonalCardPresenter<V : DialogFragment> {

    protected val TAG: String = javaClass.simpleName
    var view: V? = null
    var params: PersonalInfoCardParams? = null
    var mUid = 0L
    val uid: Long get() = mUid
    var isFollowed = false
    val channelLinkCore: IChannelLinkCore? get() = ICoreManagerBase.getChannelLinkCore()
    private var eventBinder: EventProxy<Any>? = null

    fun isSelf() = mUid == LoginUtil.getUid()

    open fun onCreate() {
        eventBinder = EventProxy.bindTo(this)
    }

    open fun onResume() {}

    open fun onDestroy() {
        eventBinder?.unBindEvent()
    }

    open fun reportSubscibeStatistic(isAttention: Boolean) {}
}
