package com.nd.sdp.android.common.timepicker2.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a wheel: a looping wheel repeats its items without end; a plain one gets blank rows
 * above and below (half the visible rows each) so that its first and last items can reach the centre.
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {

    protected List<T> mList = new ArrayList<>();
    protected boolean mLoop = true;
    protected int mWheelSize = 5;
    protected int mGravity = Gravity.CENTER;

    public void setData(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mList;
    }

    public void setLoop(boolean loop) {
        if (loop != mLoop) {
            mLoop = loop;
            notifyDataSetChanged();
        }
    }

    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        notifyDataSetChanged();
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
        notifyDataSetChanged();
    }

    public boolean isLoop() {
        return mLoop;
    }

    public int getWheelSize() {
        return mWheelSize;
    }

    /** The item's index for a row, or -1 for a blank row. */
    public int getDataIndex(int position) {
        int size = mList.size();
        if (size == 0) {
            return -1;
        }
        if (mLoop) {
            return ((position % size) + size) % size;
        }
        int index = position - mWheelSize / 2;
        return index >= 0 && index < size ? index : -1;
    }

    @Override
    public int getCount() {
        if (mList.isEmpty()) {
            return 0;
        }
        return mLoop ? Integer.MAX_VALUE : mList.size() + mWheelSize - 1;
    }

    @Override
    public T getItem(int index) {
        return index >= 0 && index < mList.size() ? mList.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int index = getDataIndex(position);
        View view = bindView(index < 0 ? 0 : index, convertView, parent);
        if (index < 0) {
            view.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    public abstract View bindView(int index, View convertView, ViewGroup parent);
}
