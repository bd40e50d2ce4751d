/*
 * Button row whose label, an int stored in CommonViewParams, is set at construction. Callers
 * change its enabled state through setEnable, and the bound view reads both values from getCVP.
 * Clicks are forwarded to Item's click listener if one is set.
 */
package com.nd.sdp.uc.nduc.bean.databinding;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;

public class ItemCompleteButton extends Item {

    private CommonViewParams mCVP = new CommonViewParams();
    private final int mItemLayoutId;
    private int mItemTag;

    public ItemCompleteButton(int itemLayoutId, int itemTag, int text) {
        mItemLayoutId = itemLayoutId;
        mItemTag = itemTag;
        mCVP.getText().set(text);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return mItemLayoutId;
    }

    @Override
    public int getItemTag() {
        return mItemTag;
    }

    /**
     * Writes the observable, so the bound button updates without rebinding.
     */
    public void setEnable(boolean enable) {
        mCVP.getEnabled().set(enable);
    }

    public CommonViewParams getCVP() {
        return mCVP;
    }

    public void onItemClick() {
        if (null != mOnItemClickListener) mOnItemClickListener.onItemClick(ItemCompleteButton.this);
    }
}
