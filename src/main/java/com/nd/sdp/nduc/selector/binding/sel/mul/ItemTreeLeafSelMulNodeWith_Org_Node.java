/*
 * Abstract base for leaves that wrap either an Org or a Node, giving them one shared item layout.
 * Subclasses supply the id and name from their data type T and may still override the layout.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Node选择叶子
 */
public abstract class ItemTreeLeafSelMulNodeWith_Org_Node<T>
        extends ItemTreeLeafSelMulNode<T> {

    public ItemTreeLeafSelMulNodeWith_Org_Node() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_leaf_sel_mul_node_with_org_node;
    }

}
