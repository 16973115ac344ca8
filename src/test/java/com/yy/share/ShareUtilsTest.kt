/*
 * Checks the channel share built by ShareUtils. share() puts the given UserInfo under ANCHOR_UID
 * in the user core and clears the share action's last info. It then calls onShare() and runs the
 * looper until the share sheet receives an info. The local server answers the thumbnail request at
 * /share/info and records each query.
 */
package com.yy.share

import com.yy.mobile.host.HostExampleActivity
import com.yy.mobile.host.HostExampleActivity.Companion.ANCHOR_UID
import com.yy.mobile.host.idle
import com.yy.mobile.host.idleUntil
import com.yy.mobile.host.localServer
import com.yy.mobile.host.startHost
import com.yy.mobile.host.stopHost
import com.yy.mobile.miapi.YY2MIShareAction
import com.yy.mobile.miapi.YYShareInfo
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yymobile.core.CoreFactory
import com.yymobile.core.user.IUserCore
import com.yymobile.core.user.UserCoreImpl
import com.yymobile.core.user.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShareUtilsTest {

    private lateinit var activity: HostExampleActivity
    private var answer = 200 to """{"code":0,"data":{"thumb":"thumb.png"}}"""
    private val queries = ArrayList<String?>()
    private val server = localServer("/share/info") { queries.add(it); answer }

    @Before
    fun setUp() {
        activity = startHost()
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopHost()
    }

    private fun share(user: UserInfo): YYShareInfo {
        (CoreFactory.getCore(IUserCore::class.java) as UserCoreImpl).users[ANCHOR_UID] = user
        val sheet = CoreApiManager.getInstance().getApi(YY2MIShareAction::class.java)
        sheet.lastShareInfo = null
        val shareUtils = ShareUtils()
        idle()
        shareUtils.onShare(activity)
        idleUntil { sheet.lastShareInfo != null }
        return sheet.lastShareInfo!!
    }

    @Test
    fun sharesTheChannelWithTheStageNameAndTheServicesThumb() {
        val info = share(UserInfo("nick", "stage"))
        // The query carries the host's channel ids, 3003 and 3004, and the anchor uid. The title
        // and text use the stage name rather than the nick, and the link is built on service.host.
        assertEquals("sid=3003&ssid=3004&aid=$ANCHOR_UID", queries.single())
        assertEquals(YYShareInfo("stage正在直播", "我正在看stage的精彩直播，一起来围观吧",
                "http://localhost:${server.address.port}/share/channel?uid=10001&sid=3003&ssid=3004&tpl=0",
                "thumb.png", 3003, 3004, ANCHOR_UID), info)
    }

    @Test
    fun anyFailureSharesTheDefaultImage() {
        val defaultImage = "https://example.com/friend/head/10001.png"
        // A non-zero code, a zero code with no data and a stopped server all fall back to the
        // default image; without a stage name, the title uses the nick.
        answer = 200 to """{"code":1}"""
        assertEquals("nick正在直播", share(UserInfo("nick")).title)
        assertEquals(defaultImage, share(UserInfo("nick")).imgUrl)
        answer = 200 to """{"code":0}"""
        assertEquals(defaultImage, share(UserInfo("nick")).imgUrl)
        server.stop(0)
        assertEquals(defaultImage, share(UserInfo("nick")).imgUrl)
    }
}
