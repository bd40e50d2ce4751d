/*
 * Multi-select leaf over DisableLeaf data with layout id 0. Its id comes from the data and its
 * name is that id as text, so id 42 shows as "42".
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.bean.DisableLeaf;

/**
 * 以 DisableLeaf 为数据的叶子。
 */
public class ItemTreeLeafSelMulLeafWithDisable extends ItemTreeLeafSelMulLeaf<DisableLeaf> {

    public ItemTreeLeafSelMulLeafWithDisable() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return 0;
    }

    @Override
    public String getName() {
        return String.valueOf(getId());
    }

    @Override
    public long getId() {
        return mData.getId();
    }
}
