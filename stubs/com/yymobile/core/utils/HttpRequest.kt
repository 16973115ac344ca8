/*
 * Fetches a URL on a new thread, posting body or failure to the callback on the main looper.
 */
package com.yymobile.core.utils

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/** Stand-in for the host's HTTP client: a GET on a worker thread, whose answer reaches the callback on the main thread. */
object HttpRequest {
    fun sendRequest(url: String, callback: ResponseCallback) {
        thread {
            val main = Handler(Looper.getMainLooper())
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                val code = connection.responseCode
                if (code == HttpURLConnection.HTTP_OK) {
                    val body = connection.inputStream.bufferedReader().use { it.readText() }
                    main.post { callback.onResponse(body) }
                } else {
                    main.post { callback.onResultFailure(code, "HTTP $code") }
                }
            } catch (e: IOException) {
                main.post { callback.onResultFailure(-1, e.toString()) }
            }
        }
    }
}

abstract class ResponseCallback {
    abstract fun onResponse(body: String)

    abstract fun onResultFailure(code: Int, message: String)
}
