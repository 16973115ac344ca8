/*
 * Robolectric tests of the live room's danmu component hosted in HostExampleActivity. They cover
 * its layout and orientation handling, PK events, long-press chat popups, and channel-ticket taps.
 * Each test starts a fresh host and finds the component and its danmu view; tearDown stops the
 * host.
 */
@file:Suppress("DEPRECATION")

package com.yy.live.module.giftdanmu

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.duowan.mobile.entlive.events.IPKClient_onPKStart_EventArgs
import com.duowan.mobile.entlive.events.IPKClient_onPKStop_EventArgs
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.host.HostExampleActivity
import com.yy.mobile.host.idle
import com.yy.mobile.host.startHost
import com.yy.mobile.host.stopHost
import com.yy.mobile.ui.basicgunview.danmuopengl.DanmakuSurfaceView
import com.yy.mobile.ui.basicgunview.danmuopengl.gunpower.DanMuItemStub
import com.yy.mobile.ui.chatemotion.LiteChatPopupComponent
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class LiveChannelDanMuComponentTest {

    private lateinit var activity: HostExampleActivity
    private lateinit var component: LiveChannelDanMuComponent
    private lateinit var danmu: DanmakuSurfaceView

    @Before
    fun setUp() {
        activity = startHost()
        component = activity.fragmentManager.findFragmentById(android.R.id.content) as LiveChannelDanMuComponent
        // Index 1 is the danmu view because BaseDanMuComponent adds the background first.
        danmu = (component.view as ViewGroup).getChildAt(1) as DanmakuSurfaceView
    }

    @After
    fun tearDown() {
        stopHost()
    }

    /**
     * Renders the view tree with two spaces of indent per depth level, one view per line: its
     * class, size and, for a TextView, its text.
     */
    private fun screen(view: View, depth: Int = 0): String =
            "  ".repeat(depth) + view.javaClass.simpleName + " ${view.width}x${view.height}" +
                    (if (view is TextView) " \"${view.text}\"" else "") + "\n" +
                    (if (view is ViewGroup) (0 until view.childCount).joinToString("") { screen(view.getChildAt(it), depth + 1) } else "")

    @Test
    fun hostShowsOpenDanmuAndFollowsTheRoomsLife() {
        // Prints the tree for reading only; nothing is asserted on it.
        println(screen(activity.window.decorView))
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, danmu.layoutParams.width)
        // The height is 96dp turned into pixels and truncated toward zero by toInt.
        assertEquals((96 * activity.resources.displayMetrics.density).toInt(), danmu.layoutParams.height)
        assertEquals(mapOf(0 to 2, 1 to 2, 2 to 2, 3 to 2), danmu.levelMap)
        assertTrue(danmu.openStatus && danmu.isOpen && danmu.isRunning)

        // Portrait is expected to close the danmu and hide the background, child 0; landscape is
        // expected to open and show them again.
        component.onConfigurationChanged(Configuration().apply { orientation = Configuration.ORIENTATION_PORTRAIT })
        assertFalse(danmu.isOpen)
        assertEquals(View.GONE, (component.view as ViewGroup).getChildAt(0).visibility)
        component.onConfigurationChanged(Configuration().apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertTrue(danmu.isOpen)
        assertEquals(View.VISIBLE, (component.view as ViewGroup).getChildAt(0).visibility)

        // After removal the danmu is neither open nor running, and opening through LiveDanMuUtil
        // no longer reaches this view.
        activity.fragmentManager.beginTransaction().remove(component).commitNow()
        assertFalse(danmu.isOpen || danmu.isRunning)
        LiveDanMuUtil.getInstance().open(true)
        assertFalse(danmu.isOpen)
    }

    @Test
    fun pkStartAndStopSetTheDanmuLinesWhileTheComponentLives() {
        // PK start gives 2 lines and PK stop gives 3.
        RxBus.getDefault().post(IPKClient_onPKStart_EventArgs())
        assertEquals(2, danmu.lines)
        RxBus.getDefault().post(IPKClient_onPKStop_EventArgs())
        assertEquals(3, danmu.lines)

        // Once the component is removed, a PK event leaves the lines at 3, showing that the events
        // are unbound.
        activity.fragmentManager.beginTransaction().remove(component).commitNow()
        RxBus.getDefault().post(IPKClient_onPKStart_EventArgs())
        assertEquals(3, danmu.lines)
    }

    @Test
    fun longPressOpensOneChatPopupWhenLoggedInElseTheLogin() {
        danmu.addItem(DanMuItemStub(1, "hello"))
        danmu.addItem(DanMuItemStub(2, ""))
        // Item 1 has empty text, so a long press on it is expected to open no popup under this
        // tag.
        danmu.longPressItem(1)
        idle()
        assertNull(component.childFragmentManager.findFragmentByTag("精简版输入框"))

        // A second long press replaces the first popup: the old one is no longer added, exactly
        // one popup remains, and it holds the item's text.
        danmu.longPressItem(0)
        idle()
        val first = component.component
        danmu.longPressItem(0)
        idle()
        assertFalse(first.isAdded)
        assertEquals(1, component.childFragmentManager.fragments.count { it is LiteChatPopupComponent })
        assertEquals("hello", (component.component.view as EditText).text.toString())

        // Uid 0 counts as logged out, so the long press is expected to show the login dialog
        // instead.
        LoginUtil.setUid(0)
        danmu.longPressItem(0)
        idle()
        assertEquals("登录", shadowMessage())
    }

    @Test
    fun tapOnAnotherChannelsTicketAsksThenJoinsIt() {
        danmu.addItem(DanMuItemStub(1, "来 channel://${HostExampleActivity.SID}/${HostExampleActivity.SUB_SID} 看"))
        danmu.addItem(DanMuItemStub(2, "来 channel://5005/5006 看"))
        // A ticket for the channel already joined asks nothing.
        danmu.tapItem(0)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        danmu.tapItem(1)
        assertEquals("是否切换频道？", shadowMessage())
        // The negative button keeps the current channel.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(ChannelInfo(HostExampleActivity.SID, HostExampleActivity.SUB_SID), current())

        danmu.tapItem(1)
        // The positive button joins 5005/5006, and the join is expected to leave the danmu with no
        // items.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(ChannelInfo(5005, 5006), current())
        assertTrue(danmu.items.isEmpty())
    }

    private fun current() = ICoreManagerBase.getChannelLinkCore().currentChannelInfo

    private fun shadowMessage() = org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
}
