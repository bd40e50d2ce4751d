package com.nd.android.backpacksystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.backpacksystem.helper.BackpackImageLoader;
import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.app.factory.goodquestion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * My bag's grid: one cell per item (its type's icon and title, how many); the last row is filled
 * up with empty cells, so the grid has more cells than real items.
 */
public class ItemGridAdapter extends BaseAdapter {

    private static final int COLUMNS = 3;

    private final Context mContext;
    private List<Item> mItems = new ArrayList<>();
    private boolean mIsExpired;

    public ItemGridAdapter(Context context) {
        mContext = context;
    }

    /** Expired items show dimmed. */
    public void setIsExpired(boolean isExpired) {
        mIsExpired = isExpired;
    }

    public void setData(List<Item> items) {
        mItems = items == null ? new ArrayList<Item>() : items;
    }

    /** The number of real items (the cells before the filling ones). */
    public int getRealCount() {
        return mItems.size();
    }

    @Override
    public int getCount() {
        int real = mItems.size();
        return (real + COLUMNS - 1) / COLUMNS * COLUMNS;
    }

    @Override
    public Object getItem(int position) {
        return position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.bp_item_grid, parent, false);
        ImageView icon = (ImageView) view.findViewById(R.id.bp_iv_item_icon);
        TextView title = (TextView) view.findViewById(R.id.bp_tv_item_title);
        TextView amount = (TextView) view.findViewById(R.id.bp_tv_item_amount);
        if (position >= mItems.size()) {
            icon.setImageDrawable(null);
            title.setText("");
            amount.setText("");
            return view;
        }
        Item item = mItems.get(position);
        ItemType type = BackpackSystemData.INSTANCE.getItemType(item.getItemTypeId());
        title.setText(type == null ? "" : type.getTitle());
        amount.setText(mContext.getString(R.string.bp_item_amount, item.getAmount()));
        BackpackImageLoader.loadByDentryId(mContext, icon, type == null ? null : type.getIconPath());
        view.setAlpha(mIsExpired ? 0.5f : 1f);
        return view;
    }
}
