/*
 * Scope settings for the follow item. It overrides two base-class hooks so that guest mode is not
 * supported and public posts are shown when they exist; everything else is inherited.
 */
package com.nd.android.weiboui.bean.scope;

import com.nd.android.weiboui.bean.MicroblogScopeExtra;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MicroblogFollowItemScopeExtra extends MicroblogScopeExtra {
    public MicroblogFollowItemScopeExtra() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isSupportGuestMode() {
        return false;
    }

    @Override
    public boolean isShowPulicWeiboWhenExist() {
        return true;
    }
}
