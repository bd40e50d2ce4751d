/*
 * Base for the org and node leaf-selectable single-choice nodes, fixing the item layout they all
 * share.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.app.factory.goodquestion.R;

public abstract class ItemTreeNodeSelSingleLeafWith_Org_Node<T> extends ItemTreeNodeSelSingleLeaf<T> {

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_sel_single_leaf_with_org_node;
    }
}
