/*
 * Sets the app context, the flavour property and the login uid. It registers cores and APIs, joins
 * channel 3003/3004 with 20002 as the top mic, then adds the danmu component at once with
 * commitNow.
 */
@file:Suppress("DEPRECATION")

package com.yy.mobile.host

import android.app.Activity
import android.os.Bundle
import com.yy.live.module.giftdanmu.LiveChannelDanMuComponent
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.liveapi.pk.IPkCore
import com.yy.mobile.liveapi.pk.PkCoreImpl
import com.yy.mobile.miapi.YY2MIShareAction
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.yymobile.core.CoreFactory
import com.yymobile.core.artist.ArtistCoreImpl
import com.yymobile.core.artist.IArtistCore
import com.yymobile.core.basechannel.ChannelLinkCoreImpl
import com.yymobile.core.basechannel.IChannelLinkCore
import com.yymobile.core.lianmai.ILianMaiCore
import com.yymobile.core.lianmai.LianMaiCoreImpl
import com.yymobile.core.mobilelive.IMobileLiveCore
import com.yymobile.core.mobilelive.MobileLiveCoreImpl
import com.yymobile.core.pluginsconfig.IPluginPropertyCore
import com.yymobile.core.pluginsconfig.PluginPropertyCoreImpl
import com.yymobile.core.statistic.HiidoStatisticCoreImpl
import com.yymobile.core.statistic.IHiidoStatisticCore
import com.yymobile.core.statistic.IHiidoStatisticNewCore
import com.yymobile.core.user.IUserCore
import com.yymobile.core.user.UserCoreImpl

/**
 * A short example of the host app's part: registers the stand-in cores and APIs, sets the app
 * context, the flavour and the login, joins a channel and shows the live room's danmu in it.
 */
class HostExampleActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BasicConfig.getInstance().appContext = applicationContext
        System.setProperty("spdt.flavor", "XIAOMI")
        LoginUtil.setUid(LOGIN_UID)
        val channel = ChannelLinkCoreImpl().apply { topMicId = ANCHOR_UID }
        val statistics = HiidoStatisticCoreImpl()
        CoreFactory.registerCore(IChannelLinkCore::class.java, channel)
        CoreFactory.registerCore(IHiidoStatisticCore::class.java, statistics)
        CoreFactory.registerCore(IHiidoStatisticNewCore::class.java, statistics)
        CoreFactory.registerCore(IPkCore::class.java, PkCoreImpl())
        CoreFactory.registerCore(IMobileLiveCore::class.java, MobileLiveCoreImpl())
        CoreFactory.registerCore(ILianMaiCore::class.java, LianMaiCoreImpl())
        CoreFactory.registerCore(IArtistCore::class.java, ArtistCoreImpl())
        CoreFactory.registerCore(IPluginPropertyCore::class.java, PluginPropertyCoreImpl())
        CoreFactory.registerCore(IUserCore::class.java, UserCoreImpl())
        CoreApiManager.getInstance().registerApi(BaseFragmentApi::class.java, BaseFragmentApi())
        CoreApiManager.getInstance().registerApi(NavigationUtilApi::class.java, NavigationUtilApi())
        CoreApiManager.getInstance().registerApi(YY2MIShareAction::class.java, YY2MIShareAction())
        channel.joinChannel(SID, SUB_SID)
        fragmentManager.beginTransaction().add(android.R.id.content, LiveChannelDanMuComponent.newInstance()).commitNow()
    }

    companion object {
        const val LOGIN_UID = 10001L
        const val ANCHOR_UID = 20002L
        const val SID = 3003L
        const val SUB_SID = 3004L
    }
}
