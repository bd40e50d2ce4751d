/*
 * Multi-select leaf over a User that inflates its own layout. It takes its id from the user's uid
 * and its name from NameUtil.getDisplayName, and exposes the user's org user code.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.util.NameUtil;
import com.nd.uc.account.bean.User;

/**
 * 多选用户选择器中的用户叶子。
 */
public class ItemTreeLeafSelMulLeafWithUser extends ItemTreeLeafSelMulLeaf<User> {
    public ItemTreeLeafSelMulLeafWithUser() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_leaf_sel_mul_leaf_with_user;
    }

    @Override
    public String getName() {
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
