/*
 * Selected-list leaf for a Node: its name and id come from the wrapped Node, so mData must be set
 * before getName or getId is called, and it shares its row layout with the Org variant.
 */
package com.nd.sdp.nduc.selector.binding.selected;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Node;

public class ItemTreeLeafSelectedWithNode extends ItemTreeLeafSelected<Node> {

    public ItemTreeLeafSelectedWithNode() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_leaf_seleced_with_org_node;
    }

    @Override
    public String getName() {
        return mData.getNodeName();
    }

    @Override
    public long getId() {
        return mData.getNodeId();
    }
}
