/*
 * Holds an ordered list of data-binding items for a layout and edits or queries it as one unit.
 * Items are added at the end or just before the last one, the list can be cut back while
 * optionally keeping its last item, and items are found by their tag. The helper can also check
 * that every item is enabled and gather the answers of auth-info items into a map. Methods that
 * touch the last item need a non-empty list.
 */
package com.nd.sdp.uc.nduc.helper;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.databinding.IItemText;
import com.nd.sdp.uc.nduc.bean.databinding.Item;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.IAuthInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * UI布局配置的辅助类
 */

public class LayoutDataHelper<T extends IDataBindingAdapterItem> {

    /**
     * The one list that every method reads and edits. getLayoutData hands it out directly.
     */
    private List<T> mLayoutData = new ArrayList<>();

    public LayoutDataHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void addItem(T detailItem) {
        mLayoutData.add(detailItem);
    }

    /**
     * 在最后一项之前添加Item
     *
     * @param detailItem 需要添加的Item
     */
    public void addItemBeforeLast(T detailItem) {
        // Needs at least one item, because size()-1 is -1 on an empty list. Example: [A,B,C] with
        // D added gives [A,B,D,C].
        mLayoutData.add(mLayoutData.size() - 1, detailItem);
    }

    /**
     * 裁剪LayoutData，只保留data的range(0,index)
     *
     * @param index 裁剪的位置
     */
    public void subLayoutOfIndex(int index) {
        // Replaces the list with a subList view of the first index items. index must be between 0
        // and size.
        mLayoutData = mLayoutData.subList(0, index);
    }

    public int indexOf(T detailItem) {
        return mLayoutData.indexOf(detailItem);
    }

    /**
     * 裁剪LayoutData, 只保留data的range(0,index) + 最后一项
     *
     * @param index 裁剪的位置
     */
    public void subLayoutOfIndexWithLast(int index) {
        // The last item is read before the clear. Example: [A,B,C,D,E] with index 2 gives [A,B,E].
        // The list must not be empty.
        T lastItem = mLayoutData.get(mLayoutData.size() - 1);
        // Clearing the subList view removes those elements from the backing list itself.
        mLayoutData.subList(index, mLayoutData.size()).clear();
        mLayoutData.add(lastItem);
    }

    /**
     * 拿到已添加的组件类型
     *
     * @param itemTag 标签
     * @param <R>     组件类型
     * @return 组件
     */
    @SuppressWarnings("unchecked")
    public <R extends IDataBindingAdapterItem> R getItemByTag(int itemTag) {
        // Returns the first item whose tag matches, or null. The unchecked cast to R fails only
        // when the caller assigns the result to an incompatible type.
        IDataBindingAdapterItem result = null;

        for (IDataBindingAdapterItem detailItem : mLayoutData) {//查看是否包涵该组件
            if (itemTag == detailItem.getItemTag()) {
                result = detailItem;
                break;
            }
        }
        return (R) result;
    }

    /**
     * 提取itemTag对应itemText的值
     *
     * @param itemTag 标签
     * @return IItemText出现以IItemText的值为准
     */
    public String getTextFromItemByTag(int itemTag) {
        // The tag must exist and its item must implement IItemText; otherwise this line throws.
        IItemText itemText = getItemByTag(itemTag);
        return itemText.getText();
    }

    /**
     * 判断所有Item是否可用
     *
     * @return 全部可用时为true
     */
    public boolean isAllItemEnable() {
        // Stops at the first disabled item. An empty list returns true.
        boolean enable = true;
        for (T iDataBindingAdapterItem : mLayoutData) {
            // Every item must be an Item, or the cast throws a ClassCastException.
            Item item = (Item) iDataBindingAdapterItem;
            if (!item.isDataEnable()) {
                enable = false;
                break;
            }
        }

        return enable;
    }

    public Map<String, Object> getAuthInfo() {
        // Only items that implement IAuthInfo contribute. When two items share a code, the later
        // one in the list overwrites the earlier.
        Map<String, Object> authInfo = new HashMap<>();

        for (T iDataBindingAdapterItem : mLayoutData) {
            if (iDataBindingAdapterItem instanceof IAuthInfo) {
                IAuthInfo iAuthInfo = (IAuthInfo) iDataBindingAdapterItem;
                authInfo.put(iAuthInfo.getCode(), iAuthInfo.getResult());
            }
        }

        return authInfo;
    }

    /**
     * 获取列表最后一项
     */
    @SuppressWarnings("unchecked")
    public <R extends IDataBindingAdapterItem> R getLastItem() {
        // Needs a non-empty list; the cast has the same caveat as getItemByTag.
        return (R) mLayoutData.get(mLayoutData.size() - 1);
    }

    /**
     * 获取列表
     */
    public List<T> getLayoutData() {
        // Returns the live list, so the caller's changes alter this helper's data.
        return mLayoutData;
    }

    public void clear() {
        mLayoutData.clear();
    }
}
