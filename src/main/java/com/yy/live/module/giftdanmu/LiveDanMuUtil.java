package com.yy.live.module.giftdanmu;

import com.yy.mobile.ui.basicgunview.danmuopengl.DanmakuSurfaceView;
import com.yy.mobile.util.pref.CommonPref;

/**
 * Keeps the live room's danmu view and whether it is a surface view; open, stopDanmu and clear act
 * on that view.
 */
public class LiveDanMuUtil {

    private static final LiveDanMuUtil INSTANCE = new LiveDanMuUtil();

    private DanmakuSurfaceView mDanmuView;
    private boolean mIsSurfaceView;

    public static LiveDanMuUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The user's danmu switch for a kind of room (1 live, 2 replay), kept in the host's settings;
     * on unless turned off there.
     */
    public boolean getDanmuOpenStatus(int type) {
        return CommonPref.instance().getInt("danmu_open_status_" + type, 1) == 1;
    }

    public void open(boolean open) {
        if (mDanmuView != null) {
            mDanmuView.open(open);
        }
    }

    public void stopDanmu() {
        if (mDanmuView != null) {
            mDanmuView.stop();
        }
    }

    public void clear() {
        if (mDanmuView != null) {
            mDanmuView.clear();
        }
    }

    public void setSurfaceView(boolean isSurfaceView) {
        mIsSurfaceView = isSurfaceView;
    }

    public void setDanmuView(DanmakuSurfaceView danmuView) {
        mDanmuView = danmuView;
    }
}
