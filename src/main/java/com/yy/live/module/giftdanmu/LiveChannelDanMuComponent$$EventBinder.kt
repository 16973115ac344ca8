/*
 * Ties a LiveChannelDanMuComponent to the RxBus PK start and PK stop events. bindEvent subscribes
 * both event types to mProjectConsumer once, and projectEventConsume routes each event to the
 * target's onPKStart or onPKStop.
 */
package com.yy.live.module.giftdanmu

import com.duowan.mobile.entlive.events.IPKClient_onPKStart_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_onPKStop_EventArgs
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus

/**
 * @see LiveChannelDanMuComponent
 */
class `LiveChannelDanMuComponent$$EventBinder` : EventProxy<LiveChannelDanMuComponent>() {
    override fun bindEvent(target: LiveChannelDanMuComponent) {
        // compareAndSet lets only the first bindEvent call subscribe, so the target is never
        // registered twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(
                RxBus.getDefault()
                    .register(IPKClient_onPKStart_EventArgs::class.java, true, true).subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                RxBus.getDefault()
                    .register(IPKClient_onPKStop_EventArgs::class.java, true, true).subscribe(mProjectConsumer)
            )
        }
    }

    override fun projectEventConsume(arg: Any?) {
        val target = this.target
        // Events reach the target only while the invoke flag is set; otherwise they are dropped.
        if (invoke.get()) {
            if (arg is IPKClient_onPKStart_EventArgs) {
                target.onPKStart(arg)
            }
            if (arg is IPKClient_onPKStop_EventArgs) {
                target.onPKStop(arg)
            }
        }
    }
}
