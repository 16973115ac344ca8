package com.yy.mobile.host

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.InetSocketAddress
import java.time.Duration

private var host: ActivityController<HostExampleActivity>? = null

/** Starts the host example, which registers the stand-ins, logs in and joins a channel. */
fun startHost(): HostExampleActivity = Robolectric.buildActivity(HostExampleActivity::class.java).setup().also { host = it }.get()

/** Destroys the host and so its cards and components, which unbind from the process-wide RxBus. */
fun stopHost() = host?.destroy()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper, time passing, until done() or 5 s have gone by. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
}

/** A server on this machine answering GET path with the status and body that answer() gives; service.host points at it. */
fun localServer(path: String, answer: (String?) -> Pair<Int, String>): HttpServer =
        HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
            createContext(path) { exchange ->
                val (status, body) = answer(exchange.requestURI.query)
                val bytes = body.toByteArray()
                exchange.sendResponseHeaders(status, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
            System.setProperty("service.host", "http://localhost:${address.port}")
        }
