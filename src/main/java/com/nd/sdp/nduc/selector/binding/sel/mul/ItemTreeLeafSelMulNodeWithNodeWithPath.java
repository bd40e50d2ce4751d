/*
 * Wraps a Node as a leaf in the multi-select tree and shows the node's path. It takes its id and
 * name from the wrapped node and sets its own item layout. Selection behaviour comes from
 * ItemTreeLeafSelMulNode.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Node;

/**
 * 选择叶子：Node，带节点路径
 */
public class ItemTreeLeafSelMulNodeWithNodeWithPath extends ItemTreeLeafSelMulNode<Node> {

    public ItemTreeLeafSelMulNodeWithNodeWithPath() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getId() {
        // The id is the node id, not the org id.
        return mData.getNodeId();
    }

    @Override
    public String getName() {
        return mData.getNodeName();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_leaf_sel_mul_node_with_node_with_path;
    }
}
