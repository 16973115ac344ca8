/*
 * Drives the LianMai button on a personal card for the user mUid. checkLianMaiVisibility decides
 * whether the button shows, and sendLianMaiReq asks the LianMai core to send a request for mUid.
 * Four synchronous bus handlers, delivered through the event binder, pass results back to the
 * view. The apply-result and auth-check handlers act only after the view reports the button was
 * clicked. Every view call is a safe call, so a null view turns each step into a no-op.
 */
package com.yy.mobile.ui.personalcard.presenter

import android.view.View
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.pk.IPkCore
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardParams
import com.yy.mobile.plugin.main.events.ILianMaiClient_onCheckLianMaiAuth_EventArgs
import com.yy.mobile.plugin.main.events.ILianMaiClient_onInviteeLianMaiStateChanged_EventArgs
import com.yy.mobile.plugin.main.events.ILianMaiClient_onInviteeRespondLianMai_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.personalcard.component.NormalPersonalCardComponent
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.lianmai.ILianMaiCore
import com.yymobile.core.lianmai.ILianMaiCoreEXT
import com.yymobile.core.lianmai.event.ILianmaiApplyRequestResultEvent
import com.yymobile.core.mobilelive.IMobileLiveCore
import com.yymobile.core.statistic.IHiidoStatisticCore

class NormalPersonalCardPresenter : BasePersonalCardPresenter<NormalPersonalCardComponent>() {

    //发起连麦请求
    fun sendLianMaiReq() {
        (ICoreManagerBase.getCore(ILianMaiCore::class.java) as ILianMaiCoreEXT).requestLianMaiByAnchor(mUid)
    }

    /**
     * 设置连麦按钮显示与否
     */
    fun checkLianMaiVisibility() {
        // A visibility supplied by params for the LianMai origin button wins and returns early.
        // The self, PK and mobile-live checks below run only when params or that value is null.
        params?.getVisibility(PersonalInfoCardParams.OrignBtn.LianMai)?.let {
            view?.setLianMaiVisibility(it);return
        }

        // The button is shown only when the card is not the viewer's own, no PK is running and the
        // logged-in user is in a mobile live. Every other case sets it to GONE.
        if (!isSelf() && !ICoreManagerBase.getCore(IPkCore::class.java).isInPKing) {
            if (ICoreManagerBase.getCore(IMobileLiveCore::class.java).isLoginUserMobileLive) {
                view?.setLianMaiVisibility(View.VISIBLE)
                MLog.info(TAG, "show the LianMai Layout")
                //更新连麦的邀请中或取消邀请状态
                view?.updateLianMaiTxt(ICoreManagerBase.getCore(ILianMaiCore::class.java).currentLianMaiState)
            } else {
                view?.setLianMaiVisibility(View.GONE)
            }

        } else {
            view?.setLianMaiVisibility(View.GONE)

        }
    }

    @BusEvent(sync = true)
    fun onApplyLianmaiResult(event: ILianmaiApplyRequestResultEvent) {
        // Comparing with true makes both a null view and an unclicked button skip the result.
        if (view?.hasClickLianMai() == true) {
            //连麦申请回调 点击连麦才处理该回调
            view?.setLianMaiApplyResult(event.isSuccess, event.tipResId, event.tipMsg)
        }
    }

    @BusEvent(sync = true)
    fun onCheckLianMaiAuth(event: ILianMaiClient_onCheckLianMaiAuth_EventArgs) {
        // Events for another uid, or events arriving before the button was clicked, are ignored.
        if (event.uid == mUid && view?.hasClickLianMai() == true) {
            // A result of 1 reports false to the view. Any other value reports true, accepts the
            // apply for mUid and sends a statistic event with the login uid.
            if (event.result == 1L) {
                view?.setCheckLianMaiAuthResult(false)
            } else {
                view?.setCheckLianMaiAuthResult(true)
                ICoreManagerBase.getCore(ILianMaiCore::class.java).acceptLianMaiApply(mUid)
                CoreFactory.getCore(IHiidoStatisticCore::class.java).sendEventStatistic(LoginUtil.getUid(), "51306", "0010")
            }
        }
    }

    /**
     * 连麦状态变化
     */
    @BusEvent(sync = true)
    fun onInviteeLianMaiStateChanged(event: ILianMaiClient_onInviteeLianMaiStateChanged_EventArgs) {
        view?.onLianMaiStateChange(event.state)
    }

    /**
     * 连麦结果 / 게스트가 응답한 콜백
     */
    @BusEvent(sync = true)
    fun onInviteeRespondLianMai(event: ILianMaiClient_onInviteeRespondLianMai_EventArgs) {
        //수락 또는 거절 후 버튼을 다시 클릭할 수 있습니다
        view?.setLianMaiEnable(true)
        // The toast shows only when type is 1 and errcode is the string "1". Every other response
        // just re-enables the button above.
        if (1L == event.type) {
            if ("1" == event.errcode) {
                SingleToastUtil.showToast(R.string.no_lianmai_auth_reason_5)
            }
        }
    }

}
