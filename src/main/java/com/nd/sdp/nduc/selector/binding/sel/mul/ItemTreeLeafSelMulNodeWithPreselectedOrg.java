/*
 * Leaf for a preselected Org in the multi-select tree. It takes its id and name from the org and
 * returns 0 from getItemLayoutId in place of the layout shared through its base class.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Org;

/**
 * 选择叶子：预选Org
 */
public class ItemTreeLeafSelMulNodeWithPreselectedOrg extends ItemTreeLeafSelMulNodeWith_Org_Node<Org> {

    public ItemTreeLeafSelMulNodeWithPreselectedOrg() {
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
        return mData.getOrgId();
    }

    @Override
    public String getName() {
        return mData.getOrgName();
    }
}
