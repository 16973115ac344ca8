/*
 * Supplies the XIAOMI flavor's resource ids for ResourcesUtil.Resources and is picked by the Spdt
 * factory when the current flavor is XIAOMI; every getter returns a fixed id with no state.
 */
package com.yy.spdt

import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.unionyy.mobile.spdt.annotation.XIAOMI
import com.yy.mobile.plugin.pluginunionlive.R

@SpdtActual(XIAOMI::class)
class XiaomiResourcesUtil : ResourcesUtil.Resources {

    override fun getMainBgColor(): Int {
        // The main background uses main_bg_color while the page indicator uses main_bg_color_mi,
        // so the two can differ.
        return R.color.main_bg_color
    }

    override fun getMainBgShape(): Int {
        return R.drawable.bg_live_room_follow_mi
    }

    override fun getPageIndicatorColor(): Int {
        return R.color.main_bg_color_mi
    }

    override fun getSendGiftBgSelector(): Int {
        return R.drawable.btn_orange_selector_send_mi
    }

    override fun getSendGiftTextColor(): Int {
        // Send-gift text, confirm text and leave-channel text all resolve to black in this flavor.
        return R.color.black
    }

    override fun getMicMoreBgSelector(): Int {
        return R.drawable.bg_live_mic_more_mi
    }

    override fun getFollowButtonBgRes(): Int {
        // The follow button background here is bg_lian_mai_apply_text, whereas LAOTIE uses
        // bg_follow_btn.
        return R.drawable.bg_lian_mai_apply_text
    }

    override fun getGiftSelectedBgShape(): Int {
        return R.drawable.gift_selected_bg_mi
    }

    override fun getConfirmTextColor(): Int {
        return R.color.black
    }

    override fun getLeaveChannelTextColor(): Int {
        return R.color.black
    }

    override fun getLeaveChannelBgShape(): Int {
        return R.drawable.leavechannel_followexit_bg_mi
    }

    override fun getUnfollowTextColor(): Int {
        return R.color.txt_color_unfollow
    }

    override fun getCurrencyText(): Int {
        return R.string.red_packet_price_unit_user_mi
    }

    override fun getReachTopBgRes(): Int {
        // The reach-top background is btn_orange_selector, without the _mi suffix that most other
        // drawables here carry.
        return R.drawable.btn_orange_selector
    }

    override fun getReplayBgShape(): Int {
        return R.drawable.mn_living_selector_mi
    }

    override fun getChannelContributeListGuideContent(): Int {
        return R.string.channel_contribution_list_guide_content_mi
    }

    override fun getNobleOpenIcon(): Int {
        return R.drawable.noble_open_icon_mi
    }

    override fun getGiftPriceFormat(): Int {
        return R.string.str_gift_price_format_mi
    }
}
