/*
 * Routes bus events to a NormalPersonalCardPresenter. bindEvent subscribes the shared
 * mProjectConsumer to four event types on the default RxBus and keeps each subscription in
 * mSniperDisposableList. projectEventConsume then hands each delivered object to the presenter
 * method that matches its type. The invoke flag is set once, on the first bind. It stops later
 * binds from subscribing again, and dispatch goes ahead only while it is true. bindEvent also
 * stores the target that dispatch reads.
 */
package com.yy.mobile.ui.personalcard.presenter

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.ILianMaiClient_onCheckLianMaiAuth_EventArgs
import com.yy.mobile.plugin.main.events.ILianMaiClient_onInviteeLianMaiStateChanged_EventArgs
import com.yy.mobile.plugin.main.events.ILianMaiClient_onInviteeRespondLianMai_EventArgs
import com.yymobile.core.lianmai.event.ILianmaiApplyRequestResultEvent

/**
 * @see NormalPersonalCardPresenter
 */
class `NormalPersonalCardPresenter$$EventBinder` : EventProxy<NormalPersonalCardPresenter>() {
    override fun bindEvent(target: NormalPersonalCardPresenter) {
        // compareAndSet lets only the first call through, so repeat calls add no duplicate
        // subscriptions and each event type is registered at most once per binder.
        if (invoke.compareAndSet(false, true)) {
            this.target = target

            // Every subscription made here goes into mSniperDisposableList, and all four go to the
            // same consumer, which calls projectEventConsume.
            mSniperDisposableList.add(
                RxBus.getDefault()
                    .register(ILianmaiApplyRequestResultEvent::class.java, true, true).subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                RxBus.getDefault()
                    .register(ILianMaiClient_onCheckLianMaiAuth_EventArgs::class.java, true, true).subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                RxBus.getDefault()
                    .register(ILianMaiClient_onInviteeLianMaiStateChanged_EventArgs::class.java, true, true).subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                RxBus.getDefault()
                    .register(ILianMaiClient_onInviteeRespondLianMai_EventArgs::class.java, true, true).subscribe(mProjectConsumer)
            )
        }
    }

    override fun projectEventConsume(arg: Any?) {
        val target = this.target
        // The checks are separate ifs rather than else-if, so an object matching more than one
        // type would reach each matching handler, in this order.
        if (invoke.get()) {
            if (arg is ILianmaiApplyRequestResultEvent) {
                target.onApplyLianmaiResult(arg)
            }
            if (arg is ILianMaiClient_onCheckLianMaiAuth_EventArgs) {
                target.onCheckLianMaiAuth(arg)
            }
            if (arg is ILianMaiClient_onInviteeLianMaiStateChanged_EventArgs) {
                target.onInviteeLianMaiStateChanged(arg)
            }
            if (arg is ILianMaiClient_onInviteeRespondLianMai_EventArgs) {
                target.onInviteeRespondLianMai(arg)
            }
        }
    }
}
