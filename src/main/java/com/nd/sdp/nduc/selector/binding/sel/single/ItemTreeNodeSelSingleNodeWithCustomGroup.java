/*
 * Single-choice node backed by a CustomGroup, with its name and string id taken from the group.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.app.factory.goodquestion.R;
import com.nd.uc.account.bean.CustomGroup;

public class ItemTreeNodeSelSingleNodeWithCustomGroup extends ItemTreeNodeSelSingleNode<CustomGroup> {

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_sel_single;
    }

    @Override
    public long getId() {
        // This is constant 0 for every group. The group's string id from getIdStr carries its
        // identity.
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
