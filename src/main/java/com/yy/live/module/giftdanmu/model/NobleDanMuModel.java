package com.yy.live.module.giftdanmu.model;

/**
 * Noble medal (parser type 1): a gold badge.
 */
public class NobleDanMuModel extends BaseDanMuModel {
    public NobleDanMuModel() {
        mBadgeColor = 0xFFFFC107;
    }
}
