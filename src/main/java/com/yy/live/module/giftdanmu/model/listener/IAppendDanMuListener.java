package com.yy.live.module.giftdanmu.model.listener;

import android.text.Spannable;

/**
 * Told of each danmu text that a medal model has put a badge on.
 */
public interface IAppendDanMuListener {
    void onAppendDanMu(Spannable spannable);
}
