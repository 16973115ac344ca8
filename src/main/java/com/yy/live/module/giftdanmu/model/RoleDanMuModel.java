package com.yy.live.module.giftdanmu.model;

/**
 * Role medal (parser type 4): an indigo badge.
 */
public class RoleDanMuModel extends BaseDanMuModel {
    public RoleDanMuModel() {
        mBadgeColor = 0xFF3F51B5;
    }
}
