/*
 * Binds an Org as a single-select leaf row, with id and name taken from the org.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Org;

public class ItemTreeLeafSelSingleNodeWithOrg extends ItemTreeLeafSelSingleNodeWith_Org_Node<Org> {
    public ItemTreeLeafSelSingleNodeWithOrg() {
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

    /**
     * Returns null as the path whatever the org holds, so no path is offered for an org row.
     */
    @Override
    public String getPath() {
        return null;
    }
}
