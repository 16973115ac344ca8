/*
 * Keeps a list row's view together with the parent it was made for; BaseAdapter stores the holder
 * in the view's tag so recycled rows can find it.
 */
package com.yy.mobile.ui.channeltemplate.template.mobilelive.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Holds a list row's view.
 */
public class BaseHolder {

    public final View itemView;
    protected final ViewGroup mParent;

    public BaseHolder(View itemView, ViewGroup parent) {
        this.itemView = itemView;
        mParent = parent;
    }
}
