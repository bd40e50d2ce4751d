/*
 * Adapter item with a fixed layout resource that carries one int title value, set only at
 * construction.
 */
package com.nd.sdp.uc.nduc.bean.databinding;

import com.nd.app.factory.goodquestion.R;

public class ItemTitleCommon extends Item{
    private int mTitle;

    public ItemTitleCommon(int title) {
        mTitle = title;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_title_common;
    }

    public int getTitle() {
        return mTitle;
    }
}
