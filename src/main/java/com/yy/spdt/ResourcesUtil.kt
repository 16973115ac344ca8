/*
 * Holds the flavor-dependent resource lookup: callers read ResourcesUtil.resources and receive
 * whichever Resources implementation SpdtProxy supplies for the build flavor.
 */
package com.yy.spdt

import com.unionyy.mobile.spdt.SpdtProxy
import com.unionyy.mobile.spdt.annotation.SpdtExpect

object ResourcesUtil {

    // Resolved to the flavor-specific implementation at runtime
    @JvmStatic
    val resources: Resources by SpdtProxy(Resources::class.java)


    /**
     * Every method returns an Android resource id for a colour, drawable or string from R, so
     * callers must resolve it against a Context before use.
     */
    @SpdtExpect
    interface Resources {

        fun getMainBgColor(): Int

        fun getMainBgShape(): Int

        fun getPageIndicatorColor(): Int

        fun getSendGiftBgSelector(): Int

        fun getSendGiftTextColor(): Int

        fun getMicMoreBgSelector(): Int

        fun getFollowButtonBgRes(): Int

        fun getGiftSelectedBgShape(): Int

        fun getConfirmTextColor(): Int

        fun getLeaveChannelTextColor(): Int

        fun getLeaveChannelBgShape(): Int

        fun getUnfollowTextColor(): Int

        fun getCurrencyText(): Int

        fun getReachTopBgRes(): Int

        fun getReplayBgShape(): Int

        fun getChannelContributeListGuideContent(): Int

        fun getNobleOpenIcon(): Int

        fun getGiftPriceFormat(): Int

    }

}
