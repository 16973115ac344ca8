/*
 * Adds a group badge for a PaoSao medal entry: the name, cut to three characters, and the level
 * produce a drawable, which is wrapped in a centred image span and placed through setBadge at the
 * entry's note. Nothing changes when isIcnShow is false or the entry is null.
 */
package com.yy.live.module.giftdanmu.model;

import android.graphics.drawable.Drawable;
import android.text.Spannable;

import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.ResolutionUtils;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.medal.MedalBaseEntry;
import com.yymobile.core.medal.MedalTrueLoveEntry;
import com.yymobile.core.paosao.PaoSaoPublicChatDataTransparentUtils;

public class PaoSaoDanMuModel extends BaseDanMuModel {


    @Override
    public Spannable getSpannable(ChannelMessage message, Spannable spannable, MedalBaseEntry entity) {
        MedalTrueLoveEntry trueLoveEntry = (MedalTrueLoveEntry) entity;
        if(isIcnShow && trueLoveEntry != null) {
            String groupName;
            // Keeps at most three characters, e.g. "ABCDE" becomes "ABC"; the name must not be
            // null.
            if (trueLoveEntry.paoSaoGroupName.length() > 3) {
                groupName = trueLoveEntry.paoSaoGroupName.substring(0, 3);
            } else {
                groupName = trueLoveEntry.paoSaoGroupName;
            }
            Drawable paoSaoDrawable = PaoSaoPublicChatDataTransparentUtils.getInstance().getMedalDrawable(trueLoveEntry.paoSaoGroupLevel, groupName, mContext);
            // Right margin is 6dp for a positive level and 5dp otherwise, converted to pixels
            // below.
            int marginRight = trueLoveEntry.paoSaoGroupLevel > 0 ? 6 : 5;
            CustomImageSpan span = new CustomImageSpan(paoSaoDrawable, CustomImageSpan.ALIGN_CENTER, 0.0F, ResolutionUtils.convertDpToPixel(marginRight, mContext));
            spannable = setBadge(spannable, trueLoveEntry.getNote(), span);
        }

        return spannable;
    }
}
