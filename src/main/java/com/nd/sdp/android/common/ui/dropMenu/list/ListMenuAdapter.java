/*
 * A BaseAdapter for the list menu that keeps its own item list and row settings. DropListMenu
 * reads its text size, icon flag, data and minimum row height to size the popup. The ListView
 * calls getView to draw each row. setTextSize accepts sizes from 10 to 32 and shrinks the minimum
 * row height for fonts below the standard 17. Adding items drops nulls and items already present
 * by equals.
 */
package com.nd.sdp.android.common.ui.dropMenu.list;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.badge.IBadgeData;
import com.nd.sdp.android.common.ui.badge.NdBadge;
import com.nd.sdp.android.common.ui.dropMenu.base.IDropMenuDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表内容数据适配器
 */
public class ListMenuAdapter<T extends IDropMenuDataItem> extends BaseAdapter implements IListMenuAdapter<T> {

    private final int MIN_HEIGHT = 44;  //内容区域数据项的最小高度
    private boolean mShowIcon;
    private IListMenu mMenu;

    private final int STANDAR_SIZE = 17;//内容项目的标准尺寸
    /**
     * In dp. It is applied to a row only when that row view is first inflated, so recycled rows
     * keep the height they were given.
     */
    private int minHeight = MIN_HEIGHT;
    private final List<T> mDataList = new ArrayList<>();

    private int mSize = STANDAR_SIZE;

    public ListMenuAdapter(IListMenu listMenu) {
        this.mMenu = listMenu;
    }

    @Override
    public boolean isShowIcon() {
        return mShowIcon;
    }

    @Override
    public ListMenuAdapter setShowIcon(boolean show) {
        mShowIcon = show;
        return this;
    }

    @Override
    public ListMenuAdapter setTextSize(int size) {
        // Sizes outside 10..32 are ignored. Below 17 the height scales with integer division: size
        // 12 gives 12 * 44 / 17 = 31 dp. Sizes of 17 or more give 44 dp.
        if (size >= 10 && size <= 32) {
            mSize = size;
            if (mSize < STANDAR_SIZE){
                minHeight = (mSize * MIN_HEIGHT)/STANDAR_SIZE;
            }else {
                minHeight = MIN_HEIGHT;
            }
            notifyDataSetChanged();
        }
        return this;
    }

    @Override
    public int getTextSize() {
        return mSize;
    }

    /**
     * Returns the live list itself. Changes made through it show up without a notify call.
     */
    @Override
    public List<T> getData() {
        return mDataList;
    }

    @Override
    public ListMenuAdapter setData(List<T> list) {
        // Rebuilds through addData, so nulls and duplicates in the input are dropped. A null list
        // leaves the adapter empty.
        mDataList.clear();
        for (int i=0;list!=null && i<list.size(); i++) {
            this.addData(list.get(i));
        }
        return this;
    }

    @Override
    public ListMenuAdapter addData(T item) {
        if (item != null && !mDataList.contains(item)) {
            mDataList.add(item);
        }
        return this;
    }

    @Override
    public int getMinHeight() {
        return minHeight;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    /**
     * Applies the same null and duplicate filtering as addData.
     */
    public ListMenuAdapter addItem(T item) {
        if (item != null && !mDataList.contains(item)) {
            mDataList.add(item);
        }
        return this;
    }

    public ListMenuAdapter clearData() {
        mDataList.clear();
        return this;
    }

    @Override
    public T getItem(int i) {
        // An out-of-range position yields null, which both getView and the menu's click handler
        // skip.
        return mDataList.size() <= i || i < 0 ? null :mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public int[] calculateWH() {
        return new int[] {1, 2};
    }

    @SuppressLint("ResourceType")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a newly inflated row gets a ViewHolder tag and a minimum height. A recycled row
        // reuses both.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ele_com_nd_drop_menu_list_item, null);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            convertView.setMinimumHeight(ResourceUtils.dpToPx(parent.getContext(), minHeight));
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        T data = getItem(position);
        if (viewHolder != null && data != null) {
            if(mSize != 0){
                // TextView reads this number in sp.
                viewHolder.tv.setTextSize(mSize);
            }
            // tv
            viewHolder.tv.setText(data.getText());
            // icon
            if (isShowIcon()) {
                viewHolder.iv.setVisibility(View.VISIBLE);
                // The icon is cleared first so a recycled row does not show the previous item's
                // icon while Glide loads. A non-empty URL takes precedence over the resource id.
                viewHolder.iv.setImageDrawable(null);
                if (!TextUtils.isEmpty(data.getIconUrl())) {
                    Glide.with(viewHolder.iv.getContext()).load(data.getIconUrl()).into(viewHolder.iv);
                } else {
                    viewHolder.iv.setImageResource(data.getIconResId());
                }
            } else {
                viewHolder.iv.setVisibility(View.GONE);
            }
            // badge
            IBadgeData badgeData = data.getBadgeData();
            // With no badge data the badge view is hidden, so a recycled row does not keep the
            // previous item's badge.
            if (badgeData == null) {
                viewHolder.badge.setVisibility(View.GONE);
            } else {
                viewHolder.badge.setVisibility(View.VISIBLE);
                viewHolder.badge.setBadgeData(badgeData);
            }
        }
        return convertView;
    }

    private static class ViewHolder {
        public View parent;
        public TextView tv;
        public ImageView iv;
        public NdBadge badge;

        public ViewHolder(View view){
            this.parent = view;
            // For a null view, all the view fields stay null.
            if (view != null) {
                this.tv = (TextView)view.findViewById(R.id.tv);
                this.iv = (ImageView)view.findViewById(R.id.iv);
                this.badge = (NdBadge) view.findViewById(R.id.badge);
            }
        }

    }
}
