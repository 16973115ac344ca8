package com.yy.live.module.giftdanmu.model;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.yy.mobile.ui.utils.CheckIndexUtils;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.ResolutionUtils;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.medal.MedalBaseEntry;
import com.yymobile.core.medal.MedalTrueLoveEntry;
import com.yymobile.core.paosao.PaoSaoPublicChatDataTransparentUtils;

public class PaoSaoDanMuModel extends BaseDanMuModel {


    @Override
    public Spannable getSpannable(ChannelMessage message, Spannable spannable, MedalBaseEntry entity) {
        // The entry is cast to MedalTrueLoveEntry. The manager registers this model for parser
        // type 3.
        MedalTrueLoveEntry mEntity = (MedalTrueLoveEntry) entity;
        if(isIcnShow && mEntity != null) {
            String groupName;
            // Group names are cut to 3 characters, so "ABCDE" becomes "ABC".
            if (mEntity.paoSaoGroupName.length() > 3) {
                groupName = mEntity.paoSaoGroupName.substring(0, 3);
            } else {
                groupName = mEntity.paoSaoGroupName;
            }
            Drawable paoSaoDrawable = PaoSaoPublicChatDataTransparentUtils.getInstance().getMedalDrawable(mEntity.paoSaoGroupLevel, groupName, mContext);
            // The right margin is 6dp when the group level is above 0 and 5dp otherwise.
            int marginRight = mEntity.paoSaoGroupLevel > 0 ? 6 : 5;
            CustomImageSpan span = new CustomImageSpan(paoSaoDrawable, 2, 0.0F, ResolutionUtils.convertDpToPixel(marginRight, mContext));
            // When the note is already in the text, the badge covers that text in place. Otherwise
            // the note is prepended carrying the badge, so "hi" becomes "<note>hi".
            int sIdx = spannable.toString().indexOf(mEntity.getNote());
            if (sIdx > -1 && CheckIndexUtils.isSafeRange(sIdx, sIdx + mEntity.getNote().length(), spannable.length())) {
                spannable.setSpan(span, sIdx, sIdx + mEntity.getNote().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                String tag = mEntity.getNote();
                SpannableStringBuilder s = new SpannableStringBuilder(tag);
                s.setSpan(span, 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannable = s.append(spannable);
            }
        }

        return spannable;
    }
}
