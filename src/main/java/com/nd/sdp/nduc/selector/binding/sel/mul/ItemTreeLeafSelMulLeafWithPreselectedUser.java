/*
 * Multi-select leaf over a User with layout id 0. Its id is the user's uid and its name comes from
 * NameUtil.getDisplayName, as in the user leaf.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.selector.util.NameUtil;
import com.nd.uc.account.bean.User;

/**
 * 多选用户选择器中预选用户的叶子。
 */
public class ItemTreeLeafSelMulLeafWithPreselectedUser extends ItemTreeLeafSelMulLeaf<User> {
    public ItemTreeLeafSelMulLeafWithPreselectedUser() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return 0;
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
