/*
 * Shows a PathNode as a multi-select tree row whose name is its path text. The row uses the shared
 * multi-select node layout and sets its node state and loaded flag up front.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.bean.PathNode;

/**
 * 描述:普通节点
 *
 */
public class ItemTreeNodeSelMulNodeWithPath extends ItemTreeNodeSelMulNode<PathNode> {

    public ItemTreeNodeSelMulNodeWithPath() {
        super();
        // mNodeState is set to 2 and mLoaded to true before any data is bound.
        mNodeState.setState(2);
        mLoaded = true;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_sel_mul_node;
    }

    @Override
    public long getId() {
        return mData.getId();
    }

    @Override
    public String getIdStr() {
        return "";
    }

    @Override
    public String getName() {
        return mData.getPath();
    }

    /**
     * Path and name return the same string from the PathNode.
     */
    @Override
    public String getPath() {
        return getName();
    }
}
