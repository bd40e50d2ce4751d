/*
 * Leaf for a preselected Node in the multi-select tree. It takes its id and name from the node and
 * returns 0 from getItemLayoutId in place of the layout shared through its base class.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Node;

/**
 * 选择叶子：预选Node
 */
public class ItemTreeLeafSelMulNodeWithPreselectedNode extends ItemTreeLeafSelMulNodeWith_Org_Node<Node> {

    public ItemTreeLeafSelMulNodeWithPreselectedNode() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return 0;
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
