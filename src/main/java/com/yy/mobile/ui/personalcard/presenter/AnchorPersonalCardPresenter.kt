/*
 * Drives the anchor info card for AnchorPersonalCardComponent: it sends statistics events built
 * from the current channel, looks up the anchor's sign info on every resume, decides whether the
 * sign area may show, and navigates to the anchor's personal page. It records a delayed task tip
 * id from a synchronous bus event and posts it as a show event once, when the presenter is
 * destroyed. A separate bus event closes the card through the component's
 * dismissAllowingStateLoss. Channel data comes from the channel link core at call time, so each
 * statistic reflects the channel current at that moment.
 */
package com.yy.mobile.ui.personalcard.presenter

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.live.statistic.LiveStatistic
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardParams
import com.yy.mobile.plugin.main.events.ICavalierClient_onShowTaskFinishTips_EventArgs
import com.yy.mobile.plugin.main.events.ICavalierClient_onTaskFinishDelayTips_EventArgs
import com.yy.mobile.ui.anchorInfoCard.AnchorCardDialogEvent
import com.yy.mobile.ui.personalcard.component.AnchorPersonalCardComponent
import com.yy.mobile.util.FP
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.yy.mobile.yyprotocol.core.Uint32
import com.yy.social.hiido.SocialHiidoStatistic
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.artist.IArtistCore
import com.yymobile.core.basechannel.IChannelLinkCore
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.mobilelive.IMobileLiveCore
import com.yymobile.core.pluginsconfig.IPluginPropertyCore
import com.yymobile.core.pluginsconfig.PluginPropertyKey
import com.yymobile.core.statistic.IHiidoStatisticCore
import com.yymobile.core.statistic.IHiidoStatisticNewCore

import java.util.HashSet

/**
 * 主播信息卡片
 */
class AnchorPersonalCardPresenter : BasePersonalCardPresenter<AnchorPersonalCardComponent>() {

    private var mOwId: Long = 0
    /**
     * Set only by onTaskFinishDelayTips and read and cleared by showCurrentTaskTips, so at most
     * one pending tip is kept.
     */
    private var mDelayTipsTaskId: String? = null

    fun reportInitStatistic() {
        val property = Property()
        // key1 is the card's uid, key2 the top sid (only when channel info exists) and key3 is
        // always "1".
        property.putString("key1", mUid.toString())
        // Copied into a local so the null check covers the exact value used below.
        val channelLinkCore = channelLinkCore
        if (channelLinkCore != null) {
            var channelInfo = channelLinkCore.currentChannelInfo
            if (channelInfo != null) {
                property.putString("key2", channelInfo.topSid.toString())
            }
        }
        property.putString("key3", "1")
        CoreFactory.getCore(IHiidoStatisticCore::class.java)
                .sendEventStatistic(LoginUtil.getUid(), "51004", "0022", property)
    }

    override fun reportSubscibeStatistic(isAttention: Boolean) {
        val channelLinkCore = ICoreManagerBase.getChannelLinkCore()
        if (channelLinkCore != null) {
            var channelInfo = channelLinkCore.getCurrentChannelInfo()
            if (channelInfo != null) {
                val anchorId = channelLinkCore.getCurrentTopMicId()
                val channelId = channelInfo.topSid
                // Only follow actions are reported; unfollowing, or having no current channel
                // info, sends nothing.
                if (isAttention) {
                    CoreFactory.getCore(IHiidoStatisticNewCore::class.java).sendEventStatistic("10001", "0005",
                            hashMapOf("key1" to anchorId.toString(), "key2" to channelId.toString()))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so the sign info is requested again each time
        // the card comes back.
        queryArtistSignInfo()
    }

    /**
     * 有批量开关时（后台控制），以后台开关为准，没有（为null时）使用单个配置类的值
     */
    fun canShowSign(): Boolean {
        // Precedence is the per-button switch in params, then the plugin config, then true. For
        // example, params returning false hides the sign area even if the config says true, while
        // params returning null with the config set to false also hides it.
        val params = params
        if (params != null) {
            var canShow = params.canShowView(PersonalInfoCardParams.OrignBtn.Sign)
            if (canShow != null) return canShow
        }

        val core = ICoreManagerBase.getCore(IPluginPropertyCore::class.java)
        if (core != null) {
            val customerConfig = core.getCustomerConfig(PluginPropertyKey.OpenAnchorCardSignLayout.key, true)
            // A missing core, a null value or a non-Boolean value all fall through to the default
            // true.
            if (customerConfig != null && customerConfig is Boolean) {
                return customerConfig
            }
        }
        return true
    }

    private fun queryArtistSignInfo() {
        // The viewer's own card skips the query.
        if (isSelf()) return
        var anchorIdList = HashSet<Uint32>()
        // The set holds one element, the card's uid converted to Uint32.
        anchorIdList.add(Uint32.toUInt(mUid))
        var artistCore = CoreFactory.getCore(IArtistCore::class.java)
        artistCore.questArtistSignInfo(0L, anchorIdList, "", 1, 1, 1, 1)
    }

    @BusEvent(sync = true)
    fun onTaskFinishDelayTips(busEventArgs: ICavalierClient_onTaskFinishDelayTips_EventArgs) {
        val key = busEventArgs.key
        // Empty keys return early. Only key "8" is stored, and any other key is ignored. A second
        // "8" simply overwrites the first.
        if (FP.empty(key)) return
        when (key) {
            "8" -> {
                MLog.info(TAG, "onTaskFinishDelayTips-- key=$key")
                mDelayTipsTaskId = key
            }
        }
    }

    private fun showCurrentTaskTips() {
        // Posts at most once, because the id is cleared right after posting.
        if (mDelayTipsTaskId != null) {
            RxBus.getDefault().post(ICavalierClient_onShowTaskFinishTips_EventArgs(mDelayTipsTaskId))
            mDelayTipsTaskId = null
        }
    }

    /**
     * 去个人工作页
     */
    fun toWorkPage() {
        // Both branches send the same statistic event. Mobile-live users get the person pager from
        // IMobileLiveCore; others go through NavigationUtilApi, and when that api is missing there
        // is no navigation but the statistics are still sent.
        if (ICoreManagerBase.getCore(IMobileLiveCore::class.java).isLoginUserMobileLive()) {
            ICoreManagerBase.getCore(IHiidoStatisticCore::class.java).sendEventStatistic(LoginUtil.getUid(),
                    "51004", "0002", channelProperty)
            ICoreManagerBase.getCore(IMobileLiveCore::class.java).showPersonPagerInMobileLive(mUid, 0)
        } else {
            ICoreManagerBase.getCore(IHiidoStatisticCore::class.java).sendEventStatistic(LoginUtil.getUid(),
                    "51004", "0002", channelProperty)
            var api = CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java)
            if (api != null) {
                // view?.getActivity() yields null if the view is gone, and that null is passed
                // through.
                api.toAnchorInfo(view?.getActivity(), mUid, 2)
            }
        }
        // These two events are sent whichever branch ran.
        LiveStatistic.liveChannelBaseProperty(LoginUtil.getUid(), "51001", "0050")
        SocialHiidoStatistic.sendStatisticEvent(LoginUtil.getUid(), "52701", "0023")
    }

    /**
     * Built anew on each read. key1 (top sid) and key4 (sub sid) are added only with channel info.
     * key3, the top mic id, is always added. key2 is "2" when followed, otherwise "1".
     */
    private val channelProperty: Property
        get() {
            var property = Property()
            val channelLinkCore: IChannelLinkCore = ICoreManagerBase.getChannelLinkCore()
            val channelInfo: ChannelInfo? = channelLinkCore.getCurrentChannelInfo()
            if (channelInfo != null) {
                property.putString("key1", channelInfo.topSid.toString())
                property.putString("key4", channelInfo.subSid.toString())
            }
            property.putString("key3", channelLinkCore.getCurrentTopMicId().toString())
            if (isFollowed) {
                property.putString("key2", "2")
            } else {
                property.putString("key2", "1")
            }

            return property
        }

    @BusEvent
    fun onReceiveCloseEvent(event: AnchorCardDialogEvent) {
        MLog.info(TAG,"AnchorCardDialogEvent isClose value is ${event.isClose()}")
        // Dismisses only when the event says close and the view is an AnchorPersonalCardComponent;
        // otherwise the event is just logged.
        if(event.isClose()){
            (view as? AnchorPersonalCardComponent?)?.dismissAllowingStateLoss()
        }
    }
    override fun onDestroy() {
        //销毁展示任务tip提交
        showCurrentTaskTips()
        super.onDestroy()
    }
}
