/*
 * Base for data-bound list rows: it stores a settable tag and two optional listeners that
 * subclasses invoke. Validation goes through isDataEnable, which defers to the data listener when
 * one is set and otherwise reports valid. Subclasses call the click listener from their own click
 * handlers, and notify the data listener through onDataEnableChange when their content changes.
 */
package com.nd.sdp.uc.nduc.bean.databinding;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;

public abstract class Item implements IDataBindingAdapterItem {

    private int mItemTag;
    protected OnItemClickListener mOnItemClickListener;
    protected OnItemDateListener mOnItemDateListener;

    public Item() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 是否数据填写合法
     */
    public boolean isDataEnable() {
        // With no data listener attached, the item always counts as valid.
        if (mOnItemDateListener != null) return mOnItemDateListener.isDataEnable(Item.this);

        return true;
    }

    @Override
    public int getItemLayoutId() {
        // Rows that are rendered override this; 0 is not a valid Android resource id.
        return 0;
    }

    @Override
    public int getItemTag() {
        return mItemTag;
    }

    public void setItemTag(int itemTag) {
        mItemTag = itemTag;
    }

    public interface OnItemClickListener {
        void onItemClick(Item item);
    }

    public interface OnItemDateListener {
        boolean isDataEnable(Item item);

        void onDataEnableChange();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemDataListener(OnItemDateListener onItemDataListener) {
        mOnItemDateListener = onItemDataListener;
    }
}
