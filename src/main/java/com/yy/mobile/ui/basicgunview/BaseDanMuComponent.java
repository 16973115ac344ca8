/*
 * A fragment that puts a translucent background and a DanmakuSurfaceView on a RelativeLayout and
 * hands the room's life to subclass hooks. A channel join, whether already current at view
 * creation or posted later as ChannelInfo on RxBus, runs doSuperJoinChannelSuccess and then
 * initJoinChannelSuccess. An orientation change runs onLandscape or onPortrait, then doBgShow. The
 * event binder lives from onCreate to onDestroy, and the join subscription lives from onCreateView
 * to onDestroyView.
 */
package com.yy.mobile.ui.basicgunview;

import android.app.Fragment;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.live.module.giftdanmu.LiveDanMuUtil;
import com.yy.mobile.RxBus;
import com.yy.mobile.ui.basicgunview.danmuopengl.DanmakuSurfaceView;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelInfo;

import io.reactivex.disposables.Disposable;

/**
 * Base of the danmu UI: makes the danmu view over its background, follows the channel join and
 * the screen orientation, and hands each step to the subclass's hooks.
 */
public abstract class BaseDanMuComponent extends Fragment {

    protected DanmakuSurfaceView tanmuView;
    protected RelativeLayout.LayoutParams danMuViewLayoutParams;
    protected View mViewBg;
    protected boolean isSurfaceView;
    private RelativeLayout mRoot;
    private EventProxy<Object> mEventBinder;
    private Disposable mJoinDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this fragment's bus-event methods for its whole life; onDestroy unbinds them.
        mEventBinder = EventProxy.bindTo(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The background is added before initView, so it is child 0 and the danmu view is child 1.
        // Code that looks children up by index relies on this order.
        mRoot = new RelativeLayout(getActivity());
        mViewBg = new View(getActivity());
        mViewBg.setBackgroundColor(Color.argb(0x33, 0, 0, 0));
        // The background gets a copy of the danmu view's layout params, so it covers the same
        // area.
        mRoot.addView(mViewBg, new RelativeLayout.LayoutParams(getDanMuViewLayoutParams()));
        initView();
        // Covers a channel that was joined before this view existed, because the RxBus
        // subscription below only sees later joins.
        if (ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo() != null) {
            onJoinChannelSuccess();
        }
        mJoinDisposable = RxBus.getDefault().register(ChannelInfo.class, true, true)
                .subscribe(channelInfo -> onJoinChannelSuccess());
        return mRoot;
    }

    public void initView() {
        tanmuView = new DanmakuSurfaceView(getActivity());
        // The background hook and other code read this flag; it is true here because the view made
        // is a surface view.
        isSurfaceView = true;
        mRoot.addView(tanmuView, getDanMuViewLayoutParams());
    }

    private void onJoinChannelSuccess() {
        // A true result clears the items already on screen before the subclass's own join step
        // runs.
        if (doSuperJoinChannelSuccess()) {
            // A newly joined channel shows none of the last channel's danmu.
            tanmuView.clear();
        }
        initJoinChannelSuccess();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including undefined, takes the portrait path.
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape) {
            onLandscape();
        } else {
            onPortrait();
        }
        // Runs after the orientation hook, so the subclass sets the background's visibility last.
        doBgShow(landscape);
    }

    /**
     * Whether the user's danmu switch is on for this kind of room: 1 live, 2 replay.
     */
    protected boolean shouldDanmuShow() {
        // A replay room reads setting 2 and any other room reads setting 1. For example, a live
        // room reads danmu_open_status_1.
        return LiveDanMuUtil.getInstance().getDanmuOpenStatus(isReplayDanmuConfig() ? 2 : 1);
    }

    /**
     * Sets how many lines of danmu show; params, when given, replace the view's, and clear drops
     * the items shown.
     */
    protected void setDanMuLine(int line, RelativeLayout.LayoutParams params, boolean clear) {
        // Returns early when called before initView has made the view.
        if (tanmuView == null) {
            return;
        }
        tanmuView.setLines(line);
        if (params != null) {
            tanmuView.setLayoutParams(params);
        }
        if (clear) {
            tanmuView.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the ChannelInfo subscription with the view, so later joins can't touch a view that
        // is gone.
        mJoinDisposable.dispose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventBinder != null) {
            mEventBinder.unBindEvent();
        }
    }

    protected abstract RelativeLayout.LayoutParams getDanMuViewLayoutParams();

    protected abstract void doBgShow(boolean b);

    protected abstract void onLandscape();

    protected abstract void onPortrait();

    protected abstract boolean doSuperJoinChannelSuccess();

    protected abstract void initJoinChannelSuccess();

    protected abstract boolean isReplayDanmuConfig();
}
