/*
 * Channel danmaku UI built on BaseDanMuComponent. It configures the danmaku view when the view is
 * created and again after the channel is joined, then hands that view to the shared LiveDanMuUtil
 * singleton. Lifecycle and orientation callbacks switch the singleton on and off: resume and
 * landscape open it, while pause, portrait and view destruction close it. PK start and stop bus
 * events change the line setting through setDanMuLine. A tap on an item offers to switch to the
 * channel named in its content, and a long press opens a chat popup with the item's text, or the
 * login dialog for logged-out users.
 */
package com.yy.live.module.giftdanmu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.IPKClient_onPKStart_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_onPKStop_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.live.helper.DialogFactory;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.basicgunview.BaseDanMuComponent;
import com.yy.mobile.ui.basicgunview.danmuopengl.DanmakuSurfaceView;
import com.yy.mobile.ui.basicgunview.danmuopengl.gunpower.DanMuItemStub;
import com.yy.mobile.ui.basicgunview.newgunpower.IDanmuClickListener;
import com.yy.mobile.ui.chatemotion.LiteChatPopupComponent;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.live.LiveCore.JoinChannelIntent;

import java.util.List;

/**
 * 直播频道弹幕UI
 */
public class LiveChannelDanMuComponent extends BaseDanMuComponent {

    private static final String TAG = "LiveChannelDanMuComponent";

    /**
     * Each call returns a new instance with no arguments set.
     */
    public static LiveChannelDanMuComponent newInstance() {
        return new LiveChannelDanMuComponent();
    }

    private void showLoginDialog() {
        // Returns without any dialog when the manager or its BaseFragmentApi is unavailable; the
        // API is looked up again below once it is known to exist.
        if (CoreApiManager.getInstance() == null ||
                CoreApiManager.getInstance().getApi(BaseFragmentApi.class) == null) {
            return;
        }
        BaseFragmentApi api = CoreApiManager.getInstance().getApi(BaseFragmentApi.class);
        api.showLoginDialog(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLog.info(TAG, "onCreate");
    }

    @Override
    public void initView() {
        super.initView();
        // Applies setLevelMap(i, 2) to indices 0 through 3; initJoinChannelSuccess repeats the
        // same loop, so the setting is re-applied after a join.
        for (int i = 0; i < 4; i++) {
            tanmuView.setLevelMap(i, 2);
        }
        tanmuView.setOnClickListener(liveDanmuClickListener);
        tanmuView.queryDanmuOpenStatus(LiveDanMuUtil.getInstance().getDanmuOpenStatus(1));
        // The long-press listener is registered only when the view is a DanmakuSurfaceView; other
        // view types get tap handling but no long-press popup.
        if (tanmuView != null && tanmuView instanceof DanmakuSurfaceView)
            ((DanmakuSurfaceView) tanmuView).setOnItemLongClickListener(mOnItemLongClickListener);
    }

    @Override
    protected RelativeLayout.LayoutParams getDanMuViewLayoutParams() {
        // Lazily builds and caches the params: full width and a height of 96dp converted to pixels
        // with the current context, so later calls return the same object.
        if (danMuViewLayoutParams == null) {
            danMuViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) ResolutionUtils.convertDpToPixel(96.0F, getContext()));
        }
        return danMuViewLayoutParams;
    }

    @Override
    protected void doBgShow(boolean b) {
        // GONE rather than INVISIBLE, so a hidden background takes no layout space.
        mViewBg.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onLandscape() {
        LiveDanMuUtil.getInstance().open(true);
    }

    @Override
    protected void onPortrait() {
        LiveDanMuUtil.getInstance().open(false);
    }

    @Override
    protected boolean doSuperJoinChannelSuccess() {
        return true;
    }

    @Override
    protected void initJoinChannelSuccess() {
        // Re-applies the click listener, open-status query and level map only when the view
        // exists; otherwise only the LiveDanMuUtil steps below run.
        if (tanmuView != null) {
            tanmuView.setOnClickListener(liveDanmuClickListener);
            tanmuView.queryDanmuOpenStatus(LiveDanMuUtil.getInstance().getDanmuOpenStatus(1));
            for (int i = 0; i < 4; i++) {
                tanmuView.setLevelMap(i, 2);
            }
        }

        //默认只显示弹幕
        if (shouldDanmuShow()) {
            LiveDanMuUtil.getInstance().open(true);
        }
        // The singleton receives the surface flag and view whether or not display was opened
        // above; onDestroyView undoes both.
        LiveDanMuUtil.getInstance().setSurfaceView(isSurfaceView);
        LiveDanMuUtil.getInstance().setDanmuView(tanmuView);
    }

    @Override
    protected boolean isReplayDanmuConfig() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Opens again only when shouldDanmuShow allows it, while onPause below closes and stops
        // without any condition.
        if (shouldDanmuShow()) {
            LiveDanMuUtil.getInstance().open(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        LiveDanMuUtil.getInstance().open(false);
        LiveDanMuUtil.getInstance().stopDanmu();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Teardown order: clear the surface flag, close, stop, drop the view reference so the
        // singleton no longer holds this view, then clear.
        LiveDanMuUtil.getInstance().setSurfaceView(false);
        LiveDanMuUtil.getInstance().open(false);
        LiveDanMuUtil.getInstance().stopDanmu();
        LiveDanMuUtil.getInstance().setDanmuView(null);
        LiveDanMuUtil.getInstance().clear();
    }

    @BusEvent(sync = true)
    public void onPKStart(IPKClient_onPKStart_EventArgs busEventArgs) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onPKStart] zy onPKStart");
        }
        // Delegates to an overridable hook so a subclass can change the PK reaction; the event is
        // delivered synchronously.
        onPKStartEvent();
    }

    protected void onPKStartEvent() {
        // PK start uses line setting 2 and PK stop uses 3, both with a null second argument and
        // false.
        setDanMuLine(2, null, false);
    }

    @BusEvent(sync = true)
    public void onPKStop(IPKClient_onPKStop_EventArgs busEventArgs) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onPKStart] zy onPKStart");
        }
        onPKStopEvent();
    }

    protected void onPKStopEvent() {
        setDanMuLine(3, null, false);
    }


    /**
     * Keeps the last popup so that a still-visible one is dismissed before a new one is shown;
     * this listener never leaves two of them open.
     */
    LiteChatPopupComponent component;
    private DanmakuSurfaceView.OnItemLongClickListener mOnItemLongClickListener = new DanmakuSurfaceView.OnItemLongClickListener() {
        @Override
        public void onItemLongClick(long item, String content) {
            // Items with null or empty text are ignored.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            if (LoginUtil.isLogined()) {
                if (component != null && component.isVisible()) {
                    component.dismiss();
                }
                component = LiteChatPopupComponent.newInstance(content);
                component.show(getChildFragmentManager(), "精简版输入框");
            } else {
                showLoginDialog();
            }
        }
    };

    protected IDanmuClickListener liveDanmuClickListener = new IDanmuClickListener() {
        @Override
        public void setOnClickListener(DanMuItemStub danmuItem) {
            // Null content is ignored, but an empty string still goes to the ticket parser.
            String content = danmuItem.content;
            if(content ==null){
                return;
            }
            try {
                //频道的空中飞人弹幕。如果点击的频道ID和房间ID都不是我们自己的，就弹出切换频道
                List<ChannelAirFilter.ChannelTicketInfo> channelTicketInfoList =
                        ChannelAirFilter.parseChannelTicket(content);
                // Reads the current top and sub channel ids; a failure in this lookup or in
                // parsing is caught by the catch below.
                long sid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
                long subSid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
                // Only the first parsed ticket is used, and the prompt appears if either id
                // differs, e.g. top sid 100 with sub 200 against a current 100 and 201 still
                // prompts.
                if (channelTicketInfoList != null && channelTicketInfoList.size() > 0) {
                    final ChannelAirFilter.ChannelTicketInfo channelTicketInfo = channelTicketInfoList.get(0);
                    if(channelTicketInfo!=null && (channelTicketInfo.sid!=sid ||
                            channelTicketInfo.subSid!=subSid)){
                        DialogFactory dialogFactory= new DialogFactory(getContext());
                        dialogFactory.showOkCancelDialog("是否切换频道？","确定","取消",true,new DialogFactory.OkCancelDialogListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onOk() {
                                // OK joins the ticket's channel; cancel does nothing.
                                JoinChannelIntent.instance(channelTicketInfo.sid, channelTicketInfo.subSid).src("90001").build().joinChannel(getContext());
                            }
                        });
                    }
                }
            } catch (Throwable throwable) {
                // Any Throwable is logged and swallowed, so tapping a malformed item simply does
                // nothing.
                MLog.error(TAG, throwable);
            }
        }
    };
}
