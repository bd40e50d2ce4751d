package com.nd.module_im.group.setting.block.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.module_im.group.bean.BaseBottomFunction;
import com.nd.module_im.group.setting.block.GroupSettingBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * A block laid out as a vertical list of the rows' views.
 */
public class GroupSettingBlockImpl implements GroupSettingBlock {

    private final LinearLayout mLayout;
    private final List<IGroupSettingItem> mItems = new ArrayList<>();
    private BaseBottomFunction mDivider;

    public GroupSettingBlockImpl(Context context) {
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setItems(List<IGroupSettingItem> items, BaseBottomFunction divider) {
        mDivider = divider;
        mItems.clear();
        mItems.addAll(items);
        layout();
    }

    @Override
    public void addItem(IGroupSettingItem item, int index) {
        if (index < 0 || index > mItems.size()) {
            mItems.add(item);
        } else {
            mItems.add(index, item);
        }
        layout();
    }

    @Override
    public List<IGroupSettingItem> getItems() {
        return mItems;
    }

    @Override
    public View getView() {
        return mLayout;
    }

    private void layout() {
        mLayout.removeAllViews();
        boolean first = true;
        for (IGroupSettingItem item : mItems) {
            View view = item.getView();
            if (view == null) {
                continue;
            }
            if (!first && mDivider != null) {
                mLayout.addView(mDivider.createView());
            }
            first = false;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mLayout.addView(view);
        }
    }
}
