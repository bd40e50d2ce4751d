/*
 * Binds a Node as a single-select leaf row, taking its id from the node id and its name from the
 * node name, with the layout from the shared base.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Node;

public class ItemTreeLeafSelSingleNodeWithNode extends ItemTreeLeafSelSingleNodeWith_Org_Node<Node> {
    public ItemTreeLeafSelSingleNodeWithNode() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getId() {
        return mData.getNodeId();
    }

    @Override
    public String getName() {
        return mData.getNodeName();
    }
}
