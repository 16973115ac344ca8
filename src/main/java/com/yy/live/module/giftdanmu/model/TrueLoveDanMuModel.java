package com.yy.live.module.giftdanmu.model;

/**
 * True-love medal (parser type 2): a pink badge.
 */
public class TrueLoveDanMuModel extends BaseDanMuModel {
    public TrueLoveDanMuModel() {
        mBadgeColor = 0xFFE91E63;
    }
}
