/*
 * Selected-list leaf for an Org: its name and id come from the wrapped Org, and it shares its row
 * layout with the Node variant, so both render the same way.
 */
package com.nd.sdp.nduc.selector.binding.selected;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.bean.Org;

public class ItemTreeLeafSelectedWithOrg extends ItemTreeLeafSelected<Org> {

    public ItemTreeLeafSelectedWithOrg() {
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
        return mData.getOrgName();
    }

    @Override
    public long getId() {
        return mData.getOrgId();
    }
}
