/*
 * Provides a ListView-style adapter base that keeps its own list of items and binds each row
 * through a view holder. getView asks the inner helper for a row view. The helper either inflates
 * the subclass's layout, creates a holder via getViewHolder and stores it as the view's tag, or
 * takes the tag of a recycled view. setItemData then fills that holder with the item at the
 * position. setData replaces the whole list and triggers a full rebind.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDirectoryAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    /**
     * Owned by the adapter: setData copies elements into it rather than keeping the caller's list.
     */
    protected List<T> dataList = new ArrayList<>();

    /**
     * Leaves mContext and mLayoutInflater null, so a subclass using it must set mLayoutInflater
     * before the first getView, because the helper inflates through it.
     */
    protected BaseDirectoryAdapter() {
    }

    /**
     * 重新设置数据源
     *
     * @param activity 上下文参数
     */
    public BaseDirectoryAdapter(Activity activity) {
        this.mContext = activity;
        if (dataList != null && !dataList.isEmpty()) {
            dataList.clear();
            dataList.addAll(dataList);
        }

        this.mLayoutInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHelper viewHelper = new ViewHelper(convertView, parent).invoke();
        convertView = viewHelper.getConvertView();
        T t = getItem(position);
        Object viewHolder = viewHelper.getHolder();
        setItemData(position, t, viewHolder);
        return convertView;
    }

    /**
     * 设置某个Item项中各个子控件的数据
     *
     * @param position   改Item索引
     * @param t          改Item项的数据项
     * @param viewHolder 当前可重用的ViewHolder
     */
    public abstract void setItemData(int position, T t, Object viewHolder);

    /**
     * 获取ItemView
     *
     * @param tag 使用holder加快获取ItemView中各个子View的速度
     * @return ItemView
     */
    public abstract Object getViewHolder(View tag);

    /**
     * 获取子布局文件
     *
     * @return ItemView的布局文件
     */
    public abstract int getItemLayoutResId();

    /**
     * @param dataList 更新数据源，并且全部重新绑定
     */
    public void setData(List<T> dataList) {
        // A null list is ignored, leaving the current rows and sending no change notification.
        if (dataList != null) {
            this.dataList.clear();
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * 主要实现一个补充的getView的时候，需要ViewHoder的缓存，以加快速度
     */
    private class ViewHelper {
        private View convertView;
        private Object holder;
        private ViewGroup viewGroup;

        public ViewHelper(View convertView, ViewGroup viewGroup) {
            this.convertView = convertView;
            this.viewGroup = viewGroup;
        }

        public View getConvertView() {
            return convertView;
        }

        public Object getHolder() {
            return holder;
        }

        public ViewHelper invoke() {
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(getItemLayoutResId(), viewGroup, false);
                holder = getViewHolder(convertView);
                // The tag lets a recycled view hand back its holder in the else branch without
                // repeating the child view lookups.
                convertView.setTag(holder);
            } else {
                holder = convertView.getTag();
            }
            return this;
        }

    }
}
