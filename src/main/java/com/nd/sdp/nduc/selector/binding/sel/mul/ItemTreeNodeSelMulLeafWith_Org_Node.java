/*
 * Abstract base for Org and Node tree nodes in the multi-select tree, giving them one shared item
 * layout. Subclasses provide the id, the name and how children load.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 节点选择叶子：Org、Node的父集分类
 * <p>
 * 使用不同的resId
 */
public abstract class ItemTreeNodeSelMulLeafWith_Org_Node<T> extends ItemTreeNodeSelMulLeaf<T> {

    public ItemTreeNodeSelMulLeafWith_Org_Node() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_sel_mul_leaf_with_org_node;
    }

}
