/*
 * Generic list item that only carries a layout id and a tag, both fixed by the constructor.
 * getItemTag reports its own constructor value, not one passed to Item.setItemTag.
 */
package com.nd.sdp.uc.nduc.bean.databinding;

import com.nd.sdp.imapp.fix.ImAppFix;

public class DefaultItem extends Item {

    private final int mItemLayoutId;
    private final int mItemTag;

    public DefaultItem(int itemLayoutId, int itemTag) {
        mItemLayoutId = itemLayoutId;
        mItemTag = itemTag;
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
}
