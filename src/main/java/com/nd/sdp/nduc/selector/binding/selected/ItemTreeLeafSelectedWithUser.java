/*
 * Selected-list leaf for a User: its id is the user's uid, its name comes from
 * NameUtil.getDisplayName, and it uses a user-specific row layout instead of the Org and Node one.
 */
package com.nd.sdp.nduc.selector.binding.selected;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.util.NameUtil;
import com.nd.uc.account.bean.User;

public class ItemTreeLeafSelectedWithUser extends ItemTreeLeafSelected<User> {

    public ItemTreeLeafSelectedWithUser() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_leaf_seleced_with_user;
    }

    @Override
    public String getName() {
        return NameUtil.getDisplayName(mData);
    }

    @Override
    public long getId() {
        return mData.getUid();
    }
}
