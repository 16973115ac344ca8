/*
 * A ListView adapter over its own copy of the items. getView makes a holder through the subclass
 * for a new row, or takes the holder kept in a recycled row's tag. It then stores the holder on
 * the row and has the subclass bind the item at that position.
 */
package com.yy.mobile.ui.channeltemplate.template.mobilelive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are held by holders that the subclass makes and binds.
 */
public abstract class BaseAdapter<T, VH extends BaseHolder> extends android.widget.BaseAdapter {

    protected final Context mContext;
    /**
     * The adapter keeps its own copy; changing the caller's list does nothing until setData is
     * called again.
     */
    private final List<T> mItems = new ArrayList<>();

    public BaseAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces all items and redraws the list. A null list makes addAll throw
     * NullPointerException.
     */
    public void setData(List<T> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names a different item after setData changes the order.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row reuses the holder found in its tag and is bound again, with no new holder
        // made.
        VH holder = convertView == null ? onCreateViewHolder(parent, getItemViewType(position)) : (VH) convertView.getTag();
        holder.itemView.setTag(holder);
        onBindViewHolder(holder, position, getItem(position));
        return holder.itemView;
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position, T item);
}
