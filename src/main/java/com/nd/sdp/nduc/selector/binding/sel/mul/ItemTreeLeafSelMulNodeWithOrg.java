/*
 * Wraps an Org as a leaf in the multi-select tree. Its id and name come from the org, and its item
 * layout comes from ItemTreeLeafSelMulNodeWith_Org_Node.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Org;

/**
 * Node选择叶子
 */
public class ItemTreeLeafSelMulNodeWithOrg extends ItemTreeLeafSelMulNodeWith_Org_Node<Org> {

    public ItemTreeLeafSelMulNodeWithOrg() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public long getId() {
        return mData.getOrgId();
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }
}
