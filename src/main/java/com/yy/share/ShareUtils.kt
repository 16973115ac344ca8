/*
 * Builds and shows a share dialog for the live channel being watched, with a title built around
 * the name of the anchor on the top mic. On construction it binds to the event bus, records the
 * top-mic uid and asks the user core for that user's details. The reply arrives through
 * onRequestDetailUserInfo and fills mStageName. onShare(context) then requests share info as a
 * Single, which parseShareInfoResult completes, and passes the resulting thumbnail (or a fallback
 * image on error) to the five-argument onShare, which hands a YYShareInfo to the share dialog API.
 */
package com.yy.share

import android.content.Context

import com.google.gson.JsonParser
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventCompat
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.miapi.YY2MIShareAction
import com.yy.mobile.miapi.YYShareCallback
import com.yy.mobile.miapi.YYShareInfo
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.ui.basicfunction.ShareUtil
import com.yy.mobile.util.FP
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreFactory
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.user.IUserCore

import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.io.IOException

class ShareUtils : EventCompat {

    private val TAG = "ShareUtils"

    private var eventBinder: EventProxy<Any>? = null

    /**
     * Set from the top mic at construction; used to filter detail-user replies and passed into
     * every YYShareInfo.
     */
    var anchorUid: Long = 0

    /**
     * Stays empty until a matching user-info event arrives, so a share started before then builds
     * its title and body with an empty name.
     */
    var mStageName: String = ""

    init {
        // Binding comes before the request so the detail-user reply delivered on the bus can reach
        // onRequestDetailUserInfo.
        onEventBind()
        anchorUid = ICoreManagerBase.getChannelLinkCore().currentTopMicId
        val core = CoreFactory.getCore(IUserCore::class.java)
        core.requestDetailUserInfo(anchorUid, false)
    }

    fun onShare(context: Context) {
        val channelInfo = ICoreManagerBase.getChannelLinkCore().currentChannelInfo

        MLog.info(TAG, "onShare channelInfo = $channelInfo")
        // topSid and subSid feed both the share-info request and the share URL; both branches
        // below build the same title, body and URL and differ only in the image.
        requestShareInfo(channelInfo.topSid, channelInfo.subSid, anchorUid)
                .subscribe ({
                    onShare(context, mStageName + "正在直播", "我正在看" + mStageName + "的精彩直播，一起来围观吧",
                            ShareUtil.splitShareUrl(LoginUtil.getUid(), channelInfo.topSid, channelInfo.subSid, 0, null),
                            it.thumb)
                }, {
                    // Fall back to the default share image when the share info request fails
                    MLog.error(TAG, it)
                    onShare(context, mStageName + "正在直播", "我正在看" + mStageName + "的精彩直播，一起来围观吧",
                            ShareUtil.splitShareUrl(LoginUtil.getUid(), channelInfo.topSid, channelInfo.subSid, 0, null),
                            BasicConfig.getInstance().appContext.getString(R.string.str_friend_head_index_url_format, 10001))
                })
    }

    @BusEvent
    fun onRequestDetailUserInfo(busEventArgs: IUserClient_onRequestDetailUserInfo_EventArgs) {
        val uid = busEventArgs.userId
        val info = busEventArgs.info
        // Only the reply for anchorUid with non-null info updates the name; reserve1 is preferred
        // and nickName is used when it is null.
        if (info != null && uid == anchorUid) {
            mStageName = if (info.reserve1 != null) info.reserve1 else info.nickName
        }
    }

    override fun onEventBind() {
        eventBinder = EventProxy.bindTo(this)
    }

    override fun onEventUnBind() {
        // Releases the binding made in init; until this runs the bus keeps delivering events to
        // this object.
        eventBinder?.unBindEvent()
    }

    fun onShare(context: Context, title: String, content: String, shareUrl: String, imgUrl: String) {
        val channelInfo = ICoreManagerBase.getChannelLinkCore().currentChannelInfo
        // Unlike the first onShare, this tolerates null channel info, with both sids falling back
        // to 0.
        val yyshareInfo = YYShareInfo(title, content, shareUrl, imgUrl,
                channelInfo?.topSid ?: 0,
                channelInfo?.subSid ?: 0,
                anchorUid)
        MLog.info(TAG, "onShare, shareInfo:$yyshareInfo")
        // When the bridge returns no YY2MIShareAction, nothing is shown and the call returns
        // quietly; the callbacks below only log the outcome.
        val yY2MIShareAction: YY2MIShareAction? = ApiBridge.getApi(YY2MIShareAction::class.java)
        yY2MIShareAction?.showShareDialog(context, yyshareInfo, object : YYShareCallback {
            override fun onSuccess() {
                MLog.info(TAG, "share onSuccess")
            }

            override fun onCancel() {
                MLog.info(TAG, "share onCancel")
            }

            override fun onFail() {
                MLog.info(TAG, "share onFail")
            }
        })
    }

    private fun requestShareInfo(sid: Long, ssid: Long, aid: Long): Single<ShareDescInfo> {
        return Single.create(RequestShareInfoOnSubscribe(this, sid, ssid, aid))
    }

    /**
     * Each path makes one emitter call: empty input gives an error, a body like
     * {"code":0,"data":{...}} yields data mapped to ShareDescInfo, and {"code":1} yields an
     * IOException carrying the raw body. Malformed JSON, a missing code or null mapped data throws
     * inside the try and reaches onError through the catch.
     */
    internal fun parseShareInfoResult(result: String?, emitter: SingleEmitter<ShareDescInfo>) {
        val TAG_CODE = "code"
        val TAG_DATA = "data"

        if (FP.empty(result)) {
            emitter.onError(Throwable("result is null"))
            return
        }
        try {
            val root = JsonParser().parse(result).asJsonObject
            val code = root.getAsJsonPrimitive(TAG_CODE).asInt
            if (code == 0) {
                val shareDescInfo = com.yy.mobile.util.json.JsonParser.parseJsonObject(root.get(TAG_DATA), ShareDescInfo::class.java)
                emitter.onSuccess(shareDescInfo!!)
            } else {
                emitter.onError(IOException(result))
            }
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }
}
