/*
 * Abstract base for multi-select tree nodes backed by an org or a node. It fixes the row layout,
 * and subclasses supply the id, the name and how children are loaded.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 描述:可选可收缩的Node基类，既可以表示部门，也可以表示结点，只是取得路径的方式不同
 *
 * @see ItemTreeNodeSelMulNodeWithNode
 * @see ItemTreeNodeSelMulNodeWithOrg
 */
public abstract class ItemTreeNodeSelMulNodeWith_Org_Node<T> extends ItemTreeNodeSelMulNode<T> {

    public ItemTreeNodeSelMulNodeWith_Org_Node() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Every subclass shares this one row layout unless it overrides it.
     */
    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_sel_mul_node;
    }
}
