/*
 * Builds a chat message's danmaku text by passing it through medal models in priority order.
 * initDanMuModelType must run first to register the seven model classes under parser types 1 to 7;
 * until then every entry leaves the text unchanged. parseDanMuSpannable sorts the message's
 * priority groups from highest to lowest, hands each entry to the model matching its parser type,
 * and threads the returned Spannable into the next call. Tail entries also get their note inserted
 * after the nickname and are the only ones given the append listener.
 */
package com.yy.live.module.giftdanmu.model;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.yy.live.module.giftdanmu.model.listener.IAppendDanMuListener;
import com.yy.mobile.util.StringUtils;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.medal.MedalBaseEntry;
import com.yymobile.core.medal.MedalCenter;
import com.yymobile.core.medal.MedalModelFactory;
import com.yymobile.core.medal.MedalTailEntry;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 弹幕勋章解析Manage
 */
public class DanMuMedalParseManage {

    private MedalModelFactory mDanMuModelFactory;

    private IAppendDanMuListener mIAppendDanMuListener;

    public void initDanMuModelType() {
        // Calling this again replaces the whole factory with a fresh one.
        mDanMuModelFactory = new MedalModelFactory();
        mDanMuModelFactory.injectMedalModel(4,RoleDanMuModel.class);
        mDanMuModelFactory.injectMedalModel(2,TrueLoveDanMuModel.class);
        mDanMuModelFactory.injectMedalModel(5,MedalWallDanMuModel.class);
        mDanMuModelFactory.injectMedalModel(6,ActionDanMuModel.class);
        mDanMuModelFactory.injectMedalModel(1,NobleDanMuModel.class);
        mDanMuModelFactory.injectMedalModel(3,PaoSaoDanMuModel.class);
        mDanMuModelFactory.injectMedalModel(7,TailLightDanMuModel.class);
    }

    public void setIAppendDanMuListener(IAppendDanMuListener iAppendDanMuListener) {
        this.mIAppendDanMuListener = iAppendDanMuListener;
    }


    /**
     * 解析弹幕勋章
     */
    public Spannable parseDanMuSpannable(Context context, ChannelMessage message, Spannable spannable) {
        // The act-medal flag is reset on every parse before any model runs.
        MedalCenter.getInstance().setActMedal(false);
        if(message.medalEntryList != null && message.medalEntryList.size() > 0) {
            //由勋章优先级排序，集合
            TreeMap<Integer,HashMap<Integer,MedalBaseEntry>> treeMap = new TreeMap<Integer, HashMap<Integer, MedalBaseEntry>>(Collections.reverseOrder());
            // HashMap.clone is shallow, so the inner maps and entries are still shared with the
            // message.
            HashMap<Integer,HashMap<Integer,MedalBaseEntry>> cloneMedalEntrylist = (HashMap<Integer,HashMap<Integer,MedalBaseEntry>>) message.medalEntryList.clone();
            treeMap.putAll(cloneMedalEntrylist);
            Set<Map.Entry<Integer, HashMap<Integer,MedalBaseEntry>>> entrys = treeMap.entrySet();
            for (Map.Entry<Integer, HashMap<Integer,MedalBaseEntry>> entryPriority : entrys) {

                HashMap<Integer,MedalBaseEntry> medalsMap = entryPriority.getValue();

                Set<Map.Entry<Integer, MedalBaseEntry>> entryMap = medalsMap.entrySet();

                for (Map.Entry<Integer, MedalBaseEntry> entry : entryMap) {
                    MedalBaseEntry entity =entry.getValue();
                    // Tail entries get the note insertion plus the listener; all other entries get
                    // a null listener.
                    if(entity.isTail()) {
                        spannable = setKnightCode(message, spannable, (MedalTailEntry) entity);
                        spannable = commonDanMuModelParse(context, spannable, message, entity, mIAppendDanMuListener);
                    }else{
                        spannable = commonDanMuModelParse(context, spannable, message, entity, null);
                    }
                }
            }
        }

        return spannable;
    }


    private Spannable setKnightCode(ChannelMessage message, Spannable spannable, MedalTailEntry entity) {
        int medalWallId = entity.getUserMedalWallMaxPriorityId();
        // && binds tighter than ||, so insertion needs a non-empty act medal url or a positive
        // wall id, and in either case the note must not already be in the text, which stops repeat
        // parses from inserting it twice.
        if ((entity.getActMedalInfo() != null && !StringUtils.isNullOrEmpty(entity.getActMedalInfo().url) || medalWallId > 0) && !spannable.toString().contains(entity.getNote())) {
            SpannableStringBuilder s1 = new SpannableStringBuilder(entity.getNote());
            SpannableStringBuilder s2 = new SpannableStringBuilder(spannable);
            String nick = message.nickname;
            String text = spannable.toString();
            // The note goes right after the first occurrence of the nickname, e.g. text "Bob: hi"
            // with nick "Bob" gives index 0 and insertion at 3; without a match the returned copy
            // is unchanged.
            int l = text.indexOf(nick);
            if(l > -1)
                s2.insert(l + nick.length(), s1);
            spannable = s2;
        }
        return spannable;
    }

    private Spannable commonDanMuModelParse(Context context,Spannable spannable, ChannelMessage message,MedalBaseEntry entity
            ,IAppendDanMuListener appendDanMuListener){
        // With no factory or no model for the parser type, the input is returned as is.
        if(mDanMuModelFactory != null){
            BaseDanMuModel commonModel = (BaseDanMuModel) mDanMuModelFactory.getSpannableModelInstance(entity.getParserType());
            if(commonModel != null) {
                commonModel.initialize(context);
                // The listener is set on every call, null for non-tail entries, so a reused model
                // cannot keep one from an earlier tail entry.
                commonModel.setAppendDanMuListener(appendDanMuListener);
                return commonModel.getSpannable(message,spannable,entity);
            }
        }
        return spannable;
    }
}
