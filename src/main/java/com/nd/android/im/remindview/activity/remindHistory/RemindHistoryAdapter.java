/*
 * Serves remind-history records to a ListView. Each row is a RemindHistoryView, reused from
 * convertView when one is offered and filled with the record at that position.
 */
package com.nd.android.im.remindview.activity.remindHistory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp.RemindHistory;
import com.nd.android.im.remindview.view.item.RemindHistoryView;

import java.util.ArrayList;
import java.util.List;

public class RemindHistoryAdapter extends BaseAdapter {

    private Context mContext;
    private final List<RemindHistory> mRemindRecords = new ArrayList<>();

    public RemindHistoryAdapter(Context pContext) {
        mContext = pContext;
    }

    /**
     * Copies the given records so that later filtering of the caller's list does not alter these
     * rows. A null list is ignored and the previous rows remain. The caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setData(List<RemindHistory> pRemindRecords) {
        if (pRemindRecords != null) {
            mRemindRecords.clear();
            mRemindRecords.addAll(pRemindRecords);
        }
    }

    @Override
    public int getCount() {
        return mRemindRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return mRemindRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes this ListView only ever recycles views created here.
        RemindHistoryView view = (RemindHistoryView) convertView;
        if (view == null) {
            view = new RemindHistoryView(mContext);
        }
        view.setData(mRemindRecords.get(position));
        return view;
    }
}
