/*
 * Section title row whose layout id, tag and int title are all fixed at construction. Its own tag
 * field shadows the one that Item.setItemTag would change, so that setter does not affect
 * getItemTag.
 */
package com.nd.sdp.uc.nduc.bean.databinding;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ItemAddingOrgAccountTitle extends Item {

    private final int mItemLayoutId;
    private final int mItemTag;
    private final int mTitle;

    public ItemAddingOrgAccountTitle(int itemLayoutId, int itemTag, int title) {
        mItemLayoutId = itemLayoutId;
        mItemTag = itemTag;
        mTitle = title;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return mItemLayoutId;
    }

    public int getTitle() {
        return mTitle;
    }

    @Override
    public int getItemTag() {
        return mItemTag;
    }
}
