/*
 * Binds an Org as a single-select leaf with an extra info line, taking id and name from the org;
 * unlike the node variant, it does not copy its path into that line.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Org;

/**
 * 描述:带上线区的org单选Node
 *
 */
public class ItemTreeLeafSelSingleNodeWithExtOrg extends ItemTreeLeafSelSingleNodeWithExt_Org_Node<Org> {

    public ItemTreeLeafSelSingleNodeWithExtOrg() {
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
