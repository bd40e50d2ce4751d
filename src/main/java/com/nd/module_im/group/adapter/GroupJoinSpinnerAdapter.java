package com.nd.module_im.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The join setting page's template spinner: one line a template name, the chosen position kept.
 */
public class GroupJoinSpinnerAdapter extends BaseAdapter {

    private final Context mContext;
    private List<String> mStringList = new ArrayList<>();
    private int mCurPosition;

    public GroupJoinSpinnerAdapter(Context context) {
        mContext = context;
    }

    public void setStringList(List<String> stringList) {
        mStringList = stringList == null ? new ArrayList<String>() : stringList;
        notifyDataSetChanged();
    }

    public void setCurPosition(int curPosition) {
        mCurPosition = curPosition;
    }

    public int getCurPosition() {
        return mCurPosition;
    }

    @Override
    public int getCount() {
        return mStringList.size();
    }

    @Override
    public String getItem(int position) {
        return mStringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return line(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return line(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View line(int layout, int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(layout, parent, false));
        view.setText(getItem(position));
        return view;
    }
}
