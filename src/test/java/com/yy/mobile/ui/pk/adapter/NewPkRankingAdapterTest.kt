/*
 * Checks the rows of the PK ranking list adapter inside the host example activity. setUp attaches
 * the adapter to a ListView and feeds it four models. Each has uid 900 plus its rank, no portrait
 * and nick "nick<rank>"; the count is 1234567 for rank 1 and 999999 for the rest, and the pick
 * flag is set on odd ranks. row() asks getView() for a fresh view each time, so a row read after a
 * setter shows the new state. resOf() compares resource ids through the Robolectric shadow of a
 * view's background or of an ImageView's drawable.
 */
@file:Suppress("DEPRECATION")

package com.yy.mobile.ui.pk.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.yy.mobile.host.HostExampleActivity
import com.yy.mobile.host.idle
import com.yy.mobile.host.startHost
import com.yy.mobile.host.stopHost
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.personalcard.component.NormalPersonalCardComponent
import com.yy.mobile.ui.pk.model.NewPkRankingModel
import com.yy.mobile.ui.utils.FontUtil
import com.yymobile.core.CoreFactory
import com.yymobile.core.statistic.HiidoStatisticCoreImpl
import com.yymobile.core.statistic.IHiidoStatisticNewCore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewPkRankingAdapterTest {

    private lateinit var activity: HostExampleActivity
    private lateinit var list: ListView
    /**
     * Lazy because the adapter needs the activity, which exists only once setUp has started the
     * host.
     */
    private val adapter by lazy { NewPkRankingAdapter(activity) }

    @Before
    fun setUp() {
        activity = startHost()
        list = ListView(activity)
        activity.setContentView(list)
        list.adapter = adapter
        adapter.setData((1..4).map { NewPkRankingModel(900L + it, it, null, "nick$it", if (it == 1) 1234567L else 999999L, it % 2 == 1) })
    }

    @After
    fun tearDown() {
        stopHost()
    }

    private fun row(position: Int) = adapter.getView(position, null, list) as ViewGroup

    private fun ViewGroup.text(id: Int) = findViewById<TextView>(id)!!

    private fun resOf(view: View?, drawable: Boolean = false) =
            shadowOf(if (drawable) (view as ImageView).drawable else view!!.background).createdFromResId

    @Test
    fun rowsShowBadgeRankPortraitNickCountAndPick() {
        val badges = listOf(R.drawable.new_pk_ranking_gold_bg, R.drawable.new_pk_ranking_silver_bg, R.drawable.new_pk_ranking_copper_bg)
        for (position in 0..2) {
            // Ranks 1 to 3 get the gold, silver and copper backgrounds with white text; rank 4
            // instead has a plain white background and font_color_8 text.
            assertEquals(badges[position], resOf(row(position).text(R.id.tv_ranking_item)))
            assertEquals(Color.WHITE, row(position).text(R.id.tv_ranking_item).currentTextColor)
        }
        val fourth = row(3)
        assertEquals(Color.WHITE, (fourth.text(R.id.tv_ranking_item).background as ColorDrawable).color)
        assertEquals(activity.resources.getColor(R.color.font_color_8), fourth.text(R.id.tv_ranking_item).currentTextColor)

        val first = row(0)
        assertEquals("1", first.text(R.id.tv_ranking_item).text)
        assertEquals("nick1", first.text(R.id.tv_ranking_nick_item).text)
        // 1234567 is shown in units of ten thousand as "123万", dropping the 4567, while 999999 is
        // shown as it is.
        assertEquals("123万", first.text(R.id.tv_pick_count_item).text)
        assertEquals("999999", row(1).text(R.id.tv_pick_count_item).text)
        val font = FontUtil.getTypeFace(activity, FontUtil.FontType.DIN_MITTELSCHRIFT_ALTERNATE)
        assertEquals(font, first.text(R.id.tv_pick_count_item).typeface)
        // A null portrait falls back to default_portrait.
        assertEquals(R.drawable.default_portrait, resOf(first.findViewById(R.id.iv_ranking_portrait_item), true))

        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.iv_is_has_pick_item)!!.visibility)
        assertEquals(R.drawable.icon_pop_official_pick_liveroom, resOf(first.findViewById(R.id.iv_is_has_pick_item), true))
        // Rank 2 has no pick, and its icon is INVISIBLE rather than GONE, so it keeps its space in
        // the row.
        assertEquals(View.INVISIBLE, row(1).findViewById<View>(R.id.iv_is_has_pick_item)!!.visibility)
        adapter.setIsNewActivitiesGift(true)
        assertEquals(R.drawable.new_activities_gift_has_supported, resOf(row(0).findViewById(R.id.iv_is_has_pick_item), true))
    }

    @Test
    fun tappingAPortraitOpensThatUsersCard() {
        row(2).findViewById<View>(R.id.iv_ranking_portrait_item)!!.performClick()
        idle()
        val card = activity.fragmentManager.findFragmentByTag("NormalPersonalCardComponent") as NormalPersonalCardComponent
        // Row index 2 holds rank 3, so its uid is 900 + 3 = 903; the card is found under its
        // class's simple name.
        assertEquals(903L, card.presenter.uid)
        assertEquals(listOf("pkResultPortraitClick/"), (CoreFactory.getCore(IHiidoStatisticNewCore::class.java) as HiidoStatisticCoreImpl).events)
    }
}
