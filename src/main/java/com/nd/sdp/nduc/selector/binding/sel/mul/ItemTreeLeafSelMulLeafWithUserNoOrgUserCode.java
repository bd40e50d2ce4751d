/*
 * Same as ItemTreeLeafSelMulLeafWithUser, except that getOrgUserCode always returns an empty
 * string.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ItemTreeLeafSelMulLeafWithUserNoOrgUserCode extends ItemTreeLeafSelMulLeafWithUser {
    public ItemTreeLeafSelMulLeafWithUserNoOrgUserCode() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getOrgUserCode() {
        return "";
    }
}
