/*
 * Supplies the LAOTIE flavor's resource ids for ResourcesUtil.Resources and is chosen by the Spdt
 * factory when the current flavor is LAOTIE; each getter returns a constant id and holds no state.
 */
package com.yy.spdt

import com.unionyy.mobile.spdt.annotation.LAOTIE
import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.plugin.pluginunionlive.R

@SpdtActual(LAOTIE::class)
class LaotieResourcesUtil : ResourcesUtil.Resources {

    /**
     * The same main_btn_bg_lt colour also backs the page indicator and the confirm text, so
     * changing it here changes all three.
     */
    override fun getMainBgColor(): Int = R.color.main_btn_bg_lt

    override fun getMainBgShape(): Int = R.drawable.bg_live_room_follow_lt

    override fun getPageIndicatorColor(): Int = R.color.main_btn_bg_lt

    override fun getSendGiftBgSelector(): Int = R.drawable.btn_orange_selector_send_lt

    override fun getSendGiftTextColor(): Int = R.color.white

    override fun getMicMoreBgSelector(): Int = R.drawable.bg_live_mic_more_lt

    /**
     * bg_follow_btn is shared with getReachTopBgRes below.
     */
    override fun getFollowButtonBgRes(): Int = R.drawable.bg_follow_btn

    override fun getGiftSelectedBgShape(): Int = R.drawable.gift_selected_bg_lt

    override fun getConfirmTextColor(): Int = R.color.main_btn_bg_lt

    /**
     * Leave-channel and unfollow text both resolve to color_white.
     */
    override fun getLeaveChannelTextColor(): Int = R.color.color_white

    override fun getLeaveChannelBgShape(): Int = R.drawable.leavechannel_followexit_bg_lt

    override fun getUnfollowTextColor(): Int = R.color.color_white

    override fun getCurrencyText(): Int = R.string.red_packet_price_unit_user_lt

    override fun getReachTopBgRes(): Int = R.drawable.bg_follow_btn

    override fun getReplayBgShape(): Int = R.drawable.mn_living_selector_lt

    override fun getChannelContributeListGuideContent(): Int = R.string.channel_contribution_list_guide_content_lt

    override fun getNobleOpenIcon(): Int = R.drawable.noble_open_icon

    override fun getGiftPriceFormat(): Int = R.string.str_gift_price_format_lt
}
