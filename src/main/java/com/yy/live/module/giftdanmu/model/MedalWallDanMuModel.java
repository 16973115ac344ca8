package com.yy.live.module.giftdanmu.model;

/**
 * Medal-wall medal (parser type 5): an orange badge.
 */
public class MedalWallDanMuModel extends BaseDanMuModel {
    public MedalWallDanMuModel() {
        mBadgeColor = 0xFFFF9800;
    }
}
