/*
 * Scope settings for the select-org item. It differs from MicroblogScopeExtra only by turning
 * guest mode off.
 */
package com.nd.android.weiboui.bean.scope;

import com.nd.android.weiboui.bean.MicroblogScopeExtra;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MicroblogSelectOrgItemScopeExtra extends MicroblogScopeExtra {
    public MicroblogSelectOrgItemScopeExtra() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isSupportGuestMode() {
        return false;
    }
}
