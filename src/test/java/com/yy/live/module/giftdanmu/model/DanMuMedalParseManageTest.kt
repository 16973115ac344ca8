/*
 * Checks how DanMuMedalParseManage turns a chat message's medals into image badges inside the text
 * "Tom: hi". Each test builds a ChannelMessage through parse() and reads back the returned
 * Spannable. badgeOver() finds the CustomImageSpan laid over a medal's note text. The listener set
 * on manage records every text handed to it in appended.
 */
package com.yy.live.module.giftdanmu.model

import android.text.Spannable
import android.text.SpannableString
import org.robolectric.RuntimeEnvironment
import com.yy.mobile.ui.widget.CustomImageSpan
import com.yymobile.core.channel.ChannelMessage
import com.yymobile.core.medal.ActMedalInfo
import com.yymobile.core.medal.MedalBaseEntry
import com.yymobile.core.medal.MedalTailEntry
import com.yymobile.core.medal.MedalTrueLoveEntry
import com.yymobile.core.paosao.PaoSaoPublicChatDataTransparentUtils.MedalDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DanMuMedalParseManageTest {

    private val appended = ArrayList<String>()
    /**
     * initDanMuModelType() must run before parsing: the last test shows that a manager without it
     * returns the text with no notes and no spans.
     */
    private val manage = DanMuMedalParseManage().apply {
        initDanMuModelType()
        setIAppendDanMuListener { appended.add(it.toString()) }
    }

    private fun parse(vararg medals: Pair<Int, MedalBaseEntry>, with: DanMuMedalParseManage = manage): Spannable {
        val message = ChannelMessage().apply {
            nickname = "Tom"
            // The outer key is the priority and the inner key is the entry's parserType; if two
            // medals share a priority, associate keeps only the later one.
            medalEntryList = HashMap(medals.associate { (priority, entry) -> priority to hashMapOf(entry.parserType to entry) })
        }
        return with.parseDanMuSpannable(RuntimeEnvironment.getApplication(), message, SpannableString("Tom: hi"))
    }

    private fun badgeOver(text: Spannable, note: String): CustomImageSpan {
        val start = text.indexOf(note)
        // single() fails when no span, or more than one, covers exactly the note, so calling
        // badgeOver alone acts as an assertion, as for [R] and [T] below.
        return text.getSpans(start, start + note.length, CustomImageSpan::class.java).single {
            text.getSpanStart(it) == start && text.getSpanEnd(it) == start + note.length
        }
    }

    @Test
    fun eachMedalBecomesABadgeHighestPriorityFirst() {
        val text = parse(1 to MedalBaseEntry(4, "[R]"), 9 to MedalTrueLoveEntry(3, "[P]", "ABCDE", 2),
                5 to MedalTailEntry(7, "[T]", 3, null))
        assertEquals("[R][P]Tom[T]: hi", text.toString())
        assertEquals(3, text.getSpans(0, text.length, CustomImageSpan::class.java).size)
        // The badge draws "ABC2": the first three characters of "ABCDE" followed by the last
        // argument, 2.
        assertEquals("ABC2", (badgeOver(text, "[P]").drawable as MedalDrawable).text)
        badgeOver(text, "[R]")
        badgeOver(text, "[T]")
        assertEquals(listOf("[P]Tom[T]: hi"), appended)
    }

    @Test
    fun tailNoteGoesAfterTheNicknameOnlyWithAnActMedalUrlOrWallId() {
        assertEquals("[T]Tom: hi", parse(5 to MedalTailEntry(7, "[T]", 0, ActMedalInfo(""))).toString())
        assertEquals("Tom[T]: hi", parse(5 to MedalTailEntry(7, "[T]", 0, ActMedalInfo("http://medal"))).toString())
        assertEquals("Tom[T]: hi", parse(5 to MedalTailEntry(7, "[T]", 8, null)).toString())
    }

    @Test
    fun withoutModelTypesTheTextComesBackUnchanged() {
        val text = parse(1 to MedalBaseEntry(4, "[R]"), with = DanMuMedalParseManage())
        assertEquals("Tom: hi", text.toString())
        assertEquals(0, text.getSpans(0, text.length, Any::class.java).size)
    }
}
