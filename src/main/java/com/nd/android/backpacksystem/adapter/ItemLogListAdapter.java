package com.nd.android.backpacksystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.backpacksystem.helper.BackpackImageLoader;
import com.nd.android.backpacksystem.helper.CommUtil;
import com.nd.android.backpacksystem.helper.Utils;
import com.nd.android.backpacksystem.sdk.bean.ItemLog;
import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.app.factory.goodquestion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift box records: per record the item type's icon and title with how many came, who sent
 * them (when a user did) and when.
 */
public class ItemLogListAdapter extends BaseAdapter {

    private final Context mContext;
    private List<ItemLog> mLogs = new ArrayList<>();

    public ItemLogListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<ItemLog> logs) {
        mLogs = logs == null ? new ArrayList<ItemLog>() : logs;
    }

    @Override
    public int getCount() {
        return mLogs.size();
    }

    @Override
    public Object getItem(int position) {
        return mLogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mLogs.get(position).getLogId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.bp_item_log, parent, false);
        ItemLog log = mLogs.get(position);
        ItemType type = BackpackSystemData.INSTANCE.getItemType(log.getItemTypeId());
        String title = type == null ? "" : type.getTitle();
        ((TextView) view.findViewById(R.id.bp_tv_item_title)).setText(title + " "
                + mContext.getString(R.string.bp_item_amount, log.getAmount()));
        ((TextView) view.findViewById(R.id.bp_tv_item_from)).setText(log.getFromUid() > 0
                ? mContext.getString(R.string.bp_item_from, CommUtil.getDisplayName(log.getFromUid())) : "");
        ((TextView) view.findViewById(R.id.bp_tv_item_time)).setText(log.getLogTime() > 0
                ? Utils.format2HumanTime(mContext, log.getLogTime()) : "");
        BackpackImageLoader.loadByDentryId(mContext, (ImageView) view.findViewById(R.id.bp_iv_item_icon),
                type == null ? null : type.getIconPath());
        return view;
    }
}
