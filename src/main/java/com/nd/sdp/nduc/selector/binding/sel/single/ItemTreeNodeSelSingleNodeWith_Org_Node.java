/*
 * Abstract base that gives its org and node single-selection subclasses the org/node row layout,
 * leaving id, name and child loading to them.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 单选template.
 */
public abstract class ItemTreeNodeSelSingleNodeWith_Org_Node<T> extends ItemTreeNodeSelSingleNode<T> {
    public ItemTreeNodeSelSingleNodeWith_Org_Node() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_sel_single_node_with_org_node;
    }
}
