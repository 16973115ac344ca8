/*
 * Ties an AnchorPersonalCardPresenter to two RxBus events, the delayed task-finish tips and
 * AnchorCardDialogEvent. bindEvent subscribes them once, and projectEventConsume sends each to
 * onTaskFinishDelayTips or onReceiveCloseEvent.
 */
package com.yy.mobile.ui.personalcard.presenter

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.ICavalierClient_onTaskFinishDelayTips_EventArgs
import com.yy.mobile.ui.anchorInfoCard.AnchorCardDialogEvent

/**
 * @see AnchorPersonalCardPresenter
 */
class `AnchorPersonalCardPresenter$$EventBinder` : EventProxy<AnchorPersonalCardPresenter>() {
    override fun bindEvent(target: AnchorPersonalCardPresenter) {
        // Only the first call subscribes, so calling bindEvent again never doubles the deliveries.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(
                RxBus.getDefault()
                    .register(ICavalierClient_onTaskFinishDelayTips_EventArgs::class.java, true, true).subscribe(mProjectConsumer)
            )
            mSniperDisposableList.add(
                RxBus.getDefault()
                    .register(AnchorCardDialogEvent::class.java, false, true).subscribe(mProjectConsumer)
            )
        }
    }

    override fun projectEventConsume(arg: Any?) {
        val target = this.target
        // Events are passed on only while the invoke flag is set.
        if (invoke.get()) {
            if (arg is ICavalierClient_onTaskFinishDelayTips_EventArgs) {
                target.onTaskFinishDelayTips(arg)
            }
            if (arg is AnchorCardDialogEvent) {
                target.onReceiveCloseEvent(arg)
            }
        }
    }
}
