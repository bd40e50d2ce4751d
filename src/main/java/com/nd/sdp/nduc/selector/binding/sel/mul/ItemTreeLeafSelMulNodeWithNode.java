/*
 * Selectable entry over a Node, taking its id from the node id and its name from the node name.
 * Everything else comes from ItemTreeLeafSelMulNodeWith_Org_Node.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Node;

/**
 * 节点选择器的选择项。
 */
public class ItemTreeLeafSelMulNodeWithNode extends ItemTreeLeafSelMulNodeWith_Org_Node<Node> {
    public ItemTreeLeafSelMulNodeWithNode() {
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
