/*
 * A Single source that sends one share-info request for the sid, ssid and aid on each
 * subscription. A response body goes, with the emitter, to ShareUtils.parseShareInfoResult, which
 * settles the Single; a failure ends it with an IOException carrying the message.
 */
package com.yy.share

import com.yymobile.core.UriProvider
import com.yymobile.core.utils.HttpRequest
import com.yymobile.core.utils.ResponseCallback
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.IOException

/**
 * Asks the share-info service about the channel and its anchor, and hands the body to
 * ShareUtils.parseShareInfoResult.
 */
class RequestShareInfoOnSubscribe(private val shareUtils: ShareUtils, private val sid: Long, private val ssid: Long,
                                  private val aid: Long) : SingleOnSubscribe<ShareDescInfo> {

    override fun subscribe(emitter: SingleEmitter<ShareDescInfo>) {
        HttpRequest.sendRequest("${UriProvider.SHARE_INFO}?sid=$sid&ssid=$ssid&aid=$aid", object : ResponseCallback() {
            override fun onResponse(body: String) = shareUtils.parseShareInfoResult(body, emitter)

            // Only the message goes into the exception; the failure code is not kept.
            override fun onResultFailure(code: Int, message: String) = emitter.onError(IOException(message))
        })
    }
}
