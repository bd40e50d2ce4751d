/*
 * Tree node for a custom group in the multi-select tree. Its name and string id come from the
 * group, and it has its own item layout.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.CustomGroup;

/**
 * 节点选择叶子：自定义组
 */
public class ItemTreeNodeSelMulLeafWithCustomGroup extends ItemTreeNodeSelMulLeaf<CustomGroup> {

    public ItemTreeNodeSelMulLeafWithCustomGroup() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_sel_mul_leaf_with_custom_group;
    }

    @Override
    public long getId() {
        // The numeric id is a constant 0 for every custom group. The group's id is available only
        // as a string, through getIdStr.
        return 0;
    }

    @Override
    public String getIdStr() {
        return mData.getGroupId();
    }

    @Override
    public String getName() {
        return mData.getGroupName();
    }

    @Override
    public String getPath() {
        // Custom groups carry no path, so the path is an empty string.
        return "";
    }
}
