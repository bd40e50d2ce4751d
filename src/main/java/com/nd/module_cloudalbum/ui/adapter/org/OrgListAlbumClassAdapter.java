/*
 * Lists catalog titles for a ListView-style widget, reusing row views through a holder stored as
 * the view's tag. The list is supplied through setmYearList, which does not refresh the widget, so
 * the caller has to call notifyDataSetChanged afterwards.
 */
package com.nd.module_cloudalbum.ui.adapter.org;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.bean.Catalog;

import java.util.List;

public class OrgListAlbumClassAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Null until setmYearList is called, which makes the count 0.
     */
    private List<Catalog> mYearList;

    public OrgListAlbumClassAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mYearList == null ? 0 : mYearList.size();
    }

    @Override
    public Catalog getItem(int position) {
        // Returns null for a missing list or any position outside 0 to count minus 1.
        if (mYearList == null || position < 0 || position >= getCount()) {
            return null;
        }

        return mYearList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassViewHolder item;
        // A new row inflates the layout and caches its TextView in a holder; a recycled row gets
        // the holder back from its tag instead of searching again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cloudalbum_item_org_catalog, parent, false);

            item = new ClassViewHolder();
            item.cycleName = (TextView) convertView.findViewById(R.id.tvCycleName);

            convertView.setTag(item);
        } else {
            item = (ClassViewHolder) convertView.getTag();
        }

        // A null entry leaves the text as it was on the reused view.
        if (mYearList != null && mYearList.get(position) != null) {
            item.cycleName.setText(mYearList.get(position).getTitle());
        }

        return convertView;
    }

    public List<Catalog> getmYearList() {
        return mYearList;
    }

    /**
     * Replaces the list by reference without notifying the widget.
     */
    public void setmYearList(List<Catalog> mYearList) {
        this.mYearList = mYearList;
    }

    private static class ClassViewHolder {
        public TextView cycleName;
    }
}
