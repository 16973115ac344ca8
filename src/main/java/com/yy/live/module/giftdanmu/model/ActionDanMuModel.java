package com.yy.live.module.giftdanmu.model;

/**
 * Activity medal (parser type 6): a green badge.
 */
public class ActionDanMuModel extends BaseDanMuModel {
    public ActionDanMuModel() {
        mBadgeColor = 0xFF4CAF50;
    }
}
