/*
 * Subclasses set mBadgeColor in their constructors. getSpannable draws a rectangle of that colour,
 * twice as wide as it is high, and puts it as a span over the medal's note in the text, or in
 * front of the text when the note is missing. It then reports the result to the append listener.
 * initialize must run before getSpannable, because the dp conversion reads the context.
 */
package com.yy.live.module.giftdanmu.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.yy.live.module.giftdanmu.model.listener.IAppendDanMuListener;
import com.yy.mobile.ui.utils.CheckIndexUtils;
import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.ResolutionUtils;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.medal.MedalBaseEntry;

/**
 * Base of the danmu medal models: each puts its kind of medal on the danmu text as a badge, by
 * default a badge of its own colour.
 */
public abstract class BaseDanMuModel {

    protected Context mContext;
    protected boolean isIcnShow = true;
    protected int mBadgeColor = Color.GRAY;
    private IAppendDanMuListener mAppendDanMuListener;

    public void initialize(Context context) {
        mContext = context;
    }

    public void setAppendDanMuListener(IAppendDanMuListener listener) {
        mAppendDanMuListener = listener;
    }

    public Spannable getSpannable(ChannelMessage message, Spannable spannable, MedalBaseEntry entity) {
        // With isIcnShow off, the text comes back unchanged and the listener is not called.
        if (!isIcnShow) {
            return spannable;
        }
        Drawable badge = new ColorDrawable(mBadgeColor);
        // At density 2, 14 dp gives a height of 28, so the badge is 56 by 28.
        int height = (int) ResolutionUtils.convertDpToPixel(14, mContext);
        badge.setBounds(0, 0, height * 2, height);
        return setBadge(spannable, entity.getNote(), new CustomImageSpan(badge, CustomImageSpan.ALIGN_CENTER, 0.0F, ResolutionUtils.convertDpToPixel(5, mContext)));
    }

    protected Spannable setBadge(Spannable spannable, String note, CustomImageSpan span) {
        // Only the first occurrence of the note gets the span.
        int sIdx = spannable.toString().indexOf(note);
        if (sIdx > -1 && CheckIndexUtils.isSafeRange(sIdx, sIdx + note.length(), spannable.length())) {
            spannable.setSpan(span, sIdx, sIdx + note.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // When the text lacks the note, the note plus the span is put in front, and a new
            // object is returned in place of the one passed in. For example, note "VIP" and text
            // "hi" give "VIPhi".
            SpannableStringBuilder s = new SpannableStringBuilder(note);
            s.setSpan(span, 0, note.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable = s.append(spannable);
        }
        if (mAppendDanMuListener != null) {
            mAppendDanMuListener.onAppendDanMu(spannable);
        }
        return spannable;
    }
}
