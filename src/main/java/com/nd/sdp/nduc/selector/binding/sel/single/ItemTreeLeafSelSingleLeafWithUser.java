/*
 * Binds a User as a single-select leaf for the user row layout. It exposes the uid as id, a
 * display name built by NameUtil, the avatar data and the org user code.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.util.NameUtil;
import com.nd.uc.account.bean.User;

public class ItemTreeLeafSelSingleLeafWithUser extends ItemTreeLeafSelSingleLeaf<User> {

    public ItemTreeLeafSelSingleLeafWithUser() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_leaf_sel_single_leaf_with_user;
    }

    /**
     * @return 用户头像
     */
    public String getUrl() {
        return mData.getAvatarData();
    }

    @Override
    public String getName() {
        // The shown name is derived by NameUtil from the whole User bean, not read from a single
        // field.
        return NameUtil.getDisplayName(mData);
    }

    @Override
    public long getId() {
        return mData.getUid();
    }

    public String getOrgUserCode() {
        return mData.getOrgUserCode();
    }
}
