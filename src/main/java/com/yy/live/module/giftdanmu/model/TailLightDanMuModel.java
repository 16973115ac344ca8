package com.yy.live.module.giftdanmu.model;

/**
 * Tail-light medal (parser type 7): a cyan badge.
 */
public class TailLightDanMuModel extends BaseDanMuModel {
    public TailLightDanMuModel() {
        mBadgeColor = 0xFF00BCD4;
    }
}
