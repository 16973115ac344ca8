/*
 * Holds the encourage gift configuration and fetches it over HTTP. getGiftConfig hands back the
 * in-memory list when one exists. Otherwise it sends a request and stores a successful result in
 * curEncourageGiftInfo, so later callers skip the network. The object also keeps a flag for
 * whether the gift component is currently showing.
 */
package com.yy.mobile.ui.profile.encouragegift

import com.yy.mobile.util.DontProguardClass
import com.yymobile.core.UriProvider
import com.yymobile.core.utils.HttpRequest
import com.yymobile.core.utils.JsonArrayResponseCallback
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * 配置信息存储，请求
 */
object GiftConfigRepository {

    /**
     * Cache filled only by a successful, non-null response. It stays null after failures, so the
     * next call retries the request.
     */
    var curEncourageGiftInfo: List<EncourageGiftInfo>? = null

    var isGiftComponentShowed = false //礼物组件当前是否显示着


    @DontProguardClass
    data class EncourageGiftInfo(val count: Int, val giftId: Int, val image: String, val name: String, val timeout: Int,val seqNum:Int)

    /**
     * Cached path emits the stored list and completes at once. The network path emits a single
     * list on success. Both a null list and a failed request are turned into onError with a
     * Throwable.
     */
    fun getGiftConfig(): Flowable<List<EncourageGiftInfo>> {
        return curEncourageGiftInfo?.let { Flowable.just(it) }
                ?: Flowable.create<List<EncourageGiftInfo>>({ emitter ->
                    HttpRequest.sendRequest(UriProvider.ENCOURAGE_GIFT_CONFIG,
                            object : JsonArrayResponseCallback<EncourageGiftInfo>(EncourageGiftInfo::class.java) {
                                // The list is cached before it is emitted, so a subscriber that
                                // calls getGiftConfig again while handling the item gets the
                                // cached Flowable.
                                override fun onSuccess(lists: List<EncourageGiftInfo>?) {
                                    lists?.let {
                                        curEncourageGiftInfo = it
                                        emitter.onNext(it)
                                    } ?: emitter.onError(Throwable("encourage gift info is null"))
                                }

                                override fun onResultFailure(code: Int, message: String) {
                                    emitter.onError(Throwable(message))
                                }
                            })
                }, BackpressureStrategy.BUFFER)
    }
}
