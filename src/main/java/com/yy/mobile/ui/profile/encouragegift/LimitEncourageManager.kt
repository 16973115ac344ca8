/*
 * Decides whether the encourage gift should be suppressed, using counters persisted in CommonPref.
 * onGiftNotSend counts consecutive skips up to three and stamps the time of the third. onGiftSend
 * resets the count. isLimitShowEncourage blocks showing from the third skip until local midnight
 * of the day five days later, then clears the count.
 */
package com.yy.mobile.ui.profile.encouragegift

import com.yy.mobile.util.pref.CommonPref
import java.util.Date

/**
 * 限制显示激励礼物
 */
object LimitEncourageManager {

    private const val ENCOURAGE_GIFT_NOT_SEND_TIMES = "ENCOURAGE_GIFT_NOT_SEND_TIMES"
    private const val LAST_NOT_SEND_TIME_STAMP = "LAST_NOT_SEND_TIME_STAMP"
    private const val limitDay = 5

    //未送礼次数
    fun onGiftNotSend() {
        // The count stops at 3, so the timestamp is written only once per streak and later skips
        // don't extend the block.
        val times = CommonPref.instance().getInt(ENCOURAGE_GIFT_NOT_SEND_TIMES, 0)
        if (times < 3) {
            CommonPref.instance().putInt(ENCOURAGE_GIFT_NOT_SEND_TIMES, times + 1)
            if (times + 1 == 3) { //第三次未送礼，记录时间
                CommonPref.instance().putLong(LAST_NOT_SEND_TIME_STAMP, System.currentTimeMillis())
            }
        }
    }

    //已送礼
    fun onGiftSend() {
        CommonPref.instance().putInt(ENCOURAGE_GIFT_NOT_SEND_TIMES, 0)
    }


    fun isLimitShowEncourage(): Boolean {
        val notSendTimes = CommonPref.instance().getInt(ENCOURAGE_GIFT_NOT_SEND_TIMES)
        val lastNotSendTimeStamp = CommonPref.instance().getLong(LAST_NOT_SEND_TIME_STAMP)
        // 5*1000*60*60*24 = 432,000,000 fits in an Int. Clearing the time fields moves it to local
        // midnight. Example: third skip on day D at 15:00 gives D+5 at 00:00.
        val notLimitNaturalDay = Date(lastNotSendTimeStamp + limitDay * 1000 * 60 * 60 * 24).apply {
            hours = 0
            minutes = 0
            seconds = 0
        }
        // Once that midnight has passed, the count is reset so a new streak must build up. This
        // call still returns false, because after() fails for the same instant.
        if (notSendTimes >= 3 && notLimitNaturalDay.before(Date(System.currentTimeMillis()))){
            CommonPref.instance().putInt(ENCOURAGE_GIFT_NOT_SEND_TIMES,0)
        }
        return notSendTimes >= 3 && notLimitNaturalDay.after(Date(System.currentTimeMillis()))
    }
}
