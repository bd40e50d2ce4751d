/*
 * Binds a CustomGroup as a single-select tree item using the single-select node layout, identified
 * by its string group id and named by the group name.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.CustomGroup;

/**
 * 描述:自定义群绑定
 *
 */
public class ItemTreeNodeSelSingleLeafWithCustomGroup extends ItemTreeNodeSelSingleLeaf<CustomGroup> {

    public ItemTreeNodeSelSingleLeafWithCustomGroup() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_sel_single;
    }

    /**
     * Every group returns 0 here; groups are told apart by getIdStr, which carries the group id.
     */
    @Override
    public long getId() {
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
}
