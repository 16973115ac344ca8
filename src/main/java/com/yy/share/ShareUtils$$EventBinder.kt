/*
 * Ties a ShareUtils to the RxBus detail-user-info event, subscribing once in bindEvent and routing
 * each event to onRequestDetailUserInfo.
 */
package com.yy.share

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs

/**
 * @see ShareUtils
 */
class `ShareUtils$$EventBinder` : EventProxy<ShareUtils>() {
    override fun bindEvent(target: ShareUtils) {
        // A repeated bindEvent call finds the flag already set and subscribes nothing.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(
                RxBus.getDefault()
                    .register(IUserClient_onRequestDetailUserInfo_EventArgs::class.java, false, true).subscribe(mProjectConsumer)
            )
        }
    }

    override fun projectEventConsume(arg: Any?) {
        val target = this.target
        if (invoke.get()) {
            if (arg is IUserClient_onRequestDetailUserInfo_EventArgs) {
                target.onRequestDetailUserInfo(arg)
            }
        }
    }
}
