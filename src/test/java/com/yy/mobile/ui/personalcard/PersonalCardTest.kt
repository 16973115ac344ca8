/*
 * Exercises the personal card dialogs in the host example activity, steering them through core
 * implementations fetched from CoreFactory and cast to their concrete classes. Those casts let the
 * tests set the cores' fields and read what they recorded. setUp starts the host and marks the
 * logged-in user as live before each test. show() sets uid and params on a fresh card, adds it to
 * the activity's fragment manager and runs the main looper so the card builds its view. The tests
 * then read the mic entry, toasts, the lianmai state and the statistic event ids.
 */
@file:Suppress("DEPRECATION")

package com.yy.mobile.ui.personalcard

import android.view.View
import android.widget.TextView
import com.yy.mobile.RxBus
import com.yy.mobile.host.HostExampleActivity
import com.yy.mobile.host.HostExampleActivity.Companion.ANCHOR_UID
import com.yy.mobile.host.HostExampleActivity.Companion.LOGIN_UID
import com.yy.mobile.host.idle
import com.yy.mobile.host.startHost
import com.yy.mobile.host.stopHost
import com.yy.mobile.liveapi.pk.IPkCore
import com.yy.mobile.liveapi.pk.PkCoreImpl
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardParams
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardParams.OrignBtn
import com.yy.mobile.plugin.main.events.ICavalierClient_onShowTaskFinishTips_EventArgs
import com.yy.mobile.plugin.main.events.ICavalierClient_onTaskFinishDelayTips_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.anchorInfoCard.AnchorCardDialogEvent
import com.yy.mobile.ui.personalcard.component.AnchorPersonalCardComponent
import com.yy.mobile.ui.personalcard.component.BasePersonalCardComponent
import com.yy.mobile.ui.personalcard.component.NormalPersonalCardComponent
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.yy.mobile.yyprotocol.core.Uint32
import com.yymobile.core.CoreFactory
import com.yymobile.core.artist.ArtistCoreImpl
import com.yymobile.core.artist.IArtistCore
import com.yymobile.core.lianmai.ILianMaiCore
import com.yymobile.core.lianmai.LianMaiCoreImpl
import com.yymobile.core.mobilelive.IMobileLiveCore
import com.yymobile.core.mobilelive.MobileLiveCoreImpl
import com.yymobile.core.pluginsconfig.IPluginPropertyCore
import com.yymobile.core.pluginsconfig.PluginPropertyCoreImpl
import com.yymobile.core.pluginsconfig.PluginPropertyKey
import com.yymobile.core.statistic.HiidoStatisticCoreImpl
import com.yymobile.core.statistic.IHiidoStatisticCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PersonalCardTest {

    private lateinit var activity: HostExampleActivity
    private lateinit var live: MobileLiveCoreImpl
    private lateinit var lianMai: LianMaiCoreImpl
    private lateinit var statistics: HiidoStatisticCoreImpl

    @Before
    fun setUp() {
        activity = startHost()
        live = CoreFactory.getCore(IMobileLiveCore::class.java) as MobileLiveCoreImpl
        lianMai = CoreFactory.getCore(ILianMaiCore::class.java) as LianMaiCoreImpl
        statistics = CoreFactory.getCore(IHiidoStatisticCore::class.java) as HiidoStatisticCoreImpl
        // Defaults to live so the mic entry can appear; tests that need the other case set it to
        // false themselves.
        live.loginUserLive = true
    }

    @After
    fun tearDown() {
        stopHost()
    }

    private fun <C : BasePersonalCardComponent<*, *>> show(card: C, uid: Long, params: PersonalInfoCardParams? = null): C {
        // uid and params are set before show() so they are already in place when the card is
        // added.
        card.uid = uid
        card.params = params
        card.show(activity.fragmentManager, "card")
        idle()
        return card
    }

    private fun micEntry(card: NormalPersonalCardComponent) = card.view!!.findViewById<View>(R.id.personal_info_lianmai_layout)!!

    @Test
    fun micEntryShowsOnlyOnAnotherUsersCardOutsideAPkWhileLiveUnlessParamsSay() {
        // The entry is visible on another user's card and gone on the logged-in user's own card.
        // It is visible again on the own card when params force OrignBtn.LianMai to VISIBLE. It is
        // gone for the anchor during a PK or when the user is not live.
        assertEquals(View.VISIBLE, micEntry(show(NormalPersonalCardComponent(), ANCHOR_UID)).visibility)
        assertEquals(View.GONE, micEntry(show(NormalPersonalCardComponent(), LOGIN_UID)).visibility)
        val overridden = PersonalInfoCardParams().apply { visibilities[OrignBtn.LianMai] = View.VISIBLE }
        assertEquals(View.VISIBLE, micEntry(show(NormalPersonalCardComponent(), LOGIN_UID, overridden)).visibility)
        (CoreFactory.getCore(IPkCore::class.java) as PkCoreImpl).isInPKing = true
        assertEquals(View.GONE, micEntry(show(NormalPersonalCardComponent(), ANCHOR_UID)).visibility)
        (CoreFactory.getCore(IPkCore::class.java) as PkCoreImpl).isInPKing = false
        live.loginUserLive = false
        assertEquals(View.GONE, micEntry(show(NormalPersonalCardComponent(), ANCHOR_UID)).visibility)
    }

    @Test
    fun micClickAsksTheCoreAndTheAuthCheckDecidesTheAccept() {
        var consume = true
        val card = show(NormalPersonalCardComponent(), ANCHOR_UID)
        // The listener's return value decides whether the card's own handling runs: returning true
        // leaves the entry enabled and shows no toast.
        card.mPersonalCardListener = object : BasePersonalCardComponent.PersonalCardListener {
            override fun dispatchBtnsClick(uid: Long, btn: OrignBtn, view: View) = consume
        }
        lianMai.authResult = 1
        micEntry(card).performClick()
        assertTrue(micEntry(card).isEnabled)
        assertTrue(ShadowToast.shownToastCount() == 0)

        consume = false
        micEntry(card).performClick()
        assertTrue(micEntry(card).isEnabled)
        // With authResult 1 the auth check refuses: the reason toast shows, the state stays 0 and
        // the "51306/0010" event is not logged.
        assertEquals(activity.getString(R.string.no_lianmai_auth_reason_5), ShadowToast.getTextOfLatestToast())
        assertEquals(0, lianMai.currentLianMaiState)
        assertFalse("51306/0010" in statistics.events)

        lianMai.authResult = 0
        micEntry(card).performClick()
        // With authResult 0 the request goes out: the state becomes 1, the waiting toast shows,
        // the entry is made unclickable and the event is logged.
        assertEquals(1, lianMai.currentLianMaiState)
        assertEquals(activity.getString(R.string.wait_for_lianmai_response), ShadowToast.getTextOfLatestToast())
        assertFalse(micEntry(card).isClickable)
        assertTrue("51306/0010" in statistics.events)
    }

    @Test
    fun inviteesAnswerEnablesTheEntryAndAConnectedMicClosesTheCard() {
        val card = show(NormalPersonalCardComponent(), ANCHOR_UID)
        micEntry(card).performClick()
        // The entry is disabled by hand so the next assertion proves that the invitee's answer
        // re-enables it.
        micEntry(card).isEnabled = false
        // An answer of 1 acts as a refusal and shows the same reason toast as a failed auth check;
        // an answer of 0, after the looper has run, closes the card.
        lianMai.inviteeRespond(1, "1")
        assertTrue(micEntry(card).isEnabled)
        assertEquals(activity.getString(R.string.no_lianmai_auth_reason_5), ShadowToast.getTextOfLatestToast())

        idle()
        lianMai.inviteeRespond(0, "0")
        idle()
        assertFalse(card.isAdded)
    }

    @Test
    fun anchorCardsPresenterWorksFromTheCard() {
        val card = show(AnchorPersonalCardComponent(), ANCHOR_UID)
        val presenter = card.presenter
        // Showing the anchor card queries the artist core once, with the uid wrapped in Uint32.
        assertEquals(listOf(Uint32(ANCHOR_UID)), (CoreFactory.getCore(IArtistCore::class.java) as ArtistCoreImpl).queried)

        assertTrue(presenter.canShowSign())
        (CoreFactory.getCore(IPluginPropertyCore::class.java) as PluginPropertyCoreImpl).configs[PluginPropertyKey.OpenAnchorCardSignLayout.key] = false
        // The plugin config can hide the sign layout, but params with showViews[OrignBtn.Sign] set
        // to true show it again.
        assertFalse(presenter.canShowSign())
        presenter.params = PersonalInfoCardParams().apply { showViews[OrignBtn.Sign] = true }
        assertTrue(presenter.canShowSign())

        presenter.reportInitStatistic()
        presenter.reportSubscibeStatistic(false)
        presenter.reportSubscibeStatistic(true)
        presenter.toWorkPage()
        // While the user is live, the work page opens through the live core's person pager; once
        // not live, it opens through NavigationUtilApi.
        assertEquals(listOf(ANCHOR_UID), live.personPagers)
        live.loginUserLive = false
        presenter.toWorkPage()
        assertEquals(listOf(ANCHOR_UID), CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java).openedAnchorInfo)
        // Eight ids in order: two, then one group of three repeated twice.
        assertEquals(listOf("51004/0022", "10001/0005") + List(2) { listOf("51004/0002", "51001/0050", "52701/0023") }.flatten(),
                statistics.events)
    }

    @Test
    fun anchorCardClosesOnItsEventAndPostsTheDelayedTaskTip() {
        val tips = ArrayList<String?>()
        // Collects the key of every task tip posted on the process-wide RxBus.
        RxBus.getDefault().register(ICavalierClient_onShowTaskFinishTips_EventArgs::class.java, true, true).subscribe { tips.add(it.key) }
        val card = show(AnchorPersonalCardComponent(), ANCHOR_UID)
        RxBus.getDefault().post(ICavalierClient_onTaskFinishDelayTips_EventArgs("7"))
        RxBus.getDefault().post(ICavalierClient_onTaskFinishDelayTips_EventArgs("8"))
        // A close event carrying false leaves the card up; only one carrying true removes it.
        RxBus.getDefault().post(AnchorCardDialogEvent(false))
        idle()
        assertTrue(card.isAdded)

        RxBus.getDefault().post(AnchorCardDialogEvent(true))
        idle()
        assertFalse(card.isAdded)
        // Of the two delayed tips, "7" and "8", only the later one, "8", has been posted once the
        // card has closed.
        assertEquals(listOf("8"), tips)

        show(AnchorPersonalCardComponent(), LOGIN_UID)
        // A card for the logged-in user adds no artist query, so the list still holds only the
        // anchor.
        assertEquals(listOf(Uint32(ANCHOR_UID)), (CoreFactory.getCore(IArtistCore::class.java) as ArtistCoreImpl).queried)
    }
}
