/*
 * Covers the encourage-gift config fetch, the limit on showing the gift, and the gift's
 * statistics. The config comes from a local HTTP server that service.host points at. requests
 * counts the server's hits, and answer holds the status and body it returns, which each test can
 * change. config() subscribes to getGiftConfig() with an RxJava test observer and runs the main
 * looper until the stream ends or emits.
 */
package com.yy.mobile.ui.profile.encouragegift

import com.yy.mobile.host.idleUntil
import com.yy.mobile.host.localServer
import com.yy.mobile.host.startHost
import com.yy.mobile.host.stopHost
import com.yy.mobile.util.pref.CommonPref
import com.yymobile.core.CoreFactory
import com.yymobile.core.statistic.HiidoStatisticCoreImpl
import com.yymobile.core.statistic.IHiidoStatisticNewCore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class EncourageGiftTest {

    private val requests = AtomicInteger()
    private var answer = 200 to """[{"count":1,"giftId":20,"image":"gift.png","name":"rose","timeout":30,"seqNum":2}]"""
    /**
     * Created per test instance, so each test gets its own server and port.
     */
    private val server = localServer("/encourage/gift/config") { requests.incrementAndGet(); answer }

    @Before
    fun setUp() {
        startHost()
        // Clears the cached config so every test starts with a fetch.
        GiftConfigRepository.curEncourageGiftInfo = null
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopHost()
    }

    private fun config() = GiftConfigRepository.getGiftConfig().test().apply { idleUntil { isTerminated || valueCount() > 0 } }

    @Test
    fun configIsRequestedOnceThenServedFromTheCache() {
        // The fields follow the JSON order: count, giftId, image, name, timeout, seqNum.
        val info = GiftConfigRepository.EncourageGiftInfo(1, 20, "gift.png", "rose", 30, 2)
        config().assertValue(listOf(info))
        config().assertValue(listOf(info)).assertComplete()
        assertEquals(1, requests.get())
    }

    @Test
    fun aFailedRequestOrBodyIsAnErrorAndCachesNothing() {
        // An HTTP 500, a body of null and broken JSON each end in an error with nothing cached;
        // with the server stopped, the connection itself fails.
        for (failure in listOf(500 to "", 200 to "null", 200 to "{oops")) {
            answer = failure
            config().assertNoValues().assertError(Throwable::class.java)
            assertNull(GiftConfigRepository.curEncourageGiftInfo)
        }
        server.stop(0)
        config().assertError(Throwable::class.java)
    }

    @Test
    fun thirdMissLimitsTheGiftUntilMidnightFiveDaysOnAndASentGiftResets() {
        repeat(2) { LimitEncourageManager.onGiftNotSend() }
        assertFalse(LimitEncourageManager.isLimitShowEncourage())
        LimitEncourageManager.onGiftNotSend()
        assertTrue(LimitEncourageManager.isLimitShowEncourage())
        LimitEncourageManager.onGiftSend()
        assertFalse(LimitEncourageManager.isLimitShowEncourage())

        val day = 24 * 60 * 60 * 1000L
        repeat(3) { LimitEncourageManager.onGiftNotSend() }
        CommonPref.instance().putLong("LAST_NOT_SEND_TIME_STAMP", System.currentTimeMillis() - 4 * day)
        assertTrue(LimitEncourageManager.isLimitShowEncourage())
        // Three misses set the limit. It still holds with the last miss 4 days back, but it is
        // lifted at 5 days less one minute, which a full 120-hour window would still cover, so the
        // limit ends at a midnight. After that, one more miss does not set the limit again.
        CommonPref.instance().putLong("LAST_NOT_SEND_TIME_STAMP", System.currentTimeMillis() - 5 * day + 60_000)
        assertFalse(LimitEncourageManager.isLimitShowEncourage())
        LimitEncourageManager.onGiftNotSend()
        assertFalse(LimitEncourageManager.isLimitShowEncourage())
    }

    @Test
    fun showClickAndSuccessAreReported() {
        EncourageGiftHiidoStatic.onEncourageShow()
        EncourageGiftHiidoStatic.onEncourageClicked()
        EncourageGiftHiidoStatic.onEncourageSuc()
        assertEquals(listOf("10202/0004", "10202/0005", "10202/0006"),
                (CoreFactory.getCore(IHiidoStatisticNewCore::class.java) as HiidoStatisticCoreImpl).events)
    }
}
