package com.nd.module_im.group.setting.block;

import android.view.View;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.module_im.group.bean.BaseBottomFunction;

import java.util.List;

/**
 * A block of the group settings screen: its rows one under the other, a divider between two rows.
 */
public interface GroupSettingBlock {

    /** Puts the rows in the block, in order, with the divider's view between two of them. */
    void setItems(List<IGroupSettingItem> items, BaseBottomFunction divider);

    /**
     * Adds a row.
     *
     * @param index its place among the rows; below 0 (or past the end) after the last one
     */
    void addItem(IGroupSettingItem item, int index);

    /** The rows, in order. */
    List<IGroupSettingItem> getItems();

    /** The block's view. */
    View getView();
}
