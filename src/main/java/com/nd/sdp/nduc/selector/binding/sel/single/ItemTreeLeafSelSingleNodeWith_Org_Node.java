/*
 * Abstract base for single-select leaf rows backed by an org or a node. It only fixes the row
 * layout and leaves id, name and path to subclasses.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 描述:单选叶子节点基类，只能选择数据节点。不管是部门还是节点都用这个，只是获取路径的方式不同
 *
 * @see ItemTreeLeafSelSingleNodeWithOrg
 * @see ItemTreeLeafSelSingleNodeWithNode
 */
public abstract class ItemTreeLeafSelSingleNodeWith_Org_Node<T> extends ItemTreeLeafSelSingleLeaf<T> {

    public ItemTreeLeafSelSingleNodeWith_Org_Node() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_leaf_sel_single_node_with_org_node;
    }

}
