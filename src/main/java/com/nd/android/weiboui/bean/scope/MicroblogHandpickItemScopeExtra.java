/*
 * Scope settings for the handpick item, differing from MicroblogScopeExtra only in that
 * isShowPulicWeiboWhenExist returns true.
 */
package com.nd.android.weiboui.bean.scope;

import com.nd.android.weiboui.bean.MicroblogScopeExtra;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MicroblogHandpickItemScopeExtra extends MicroblogScopeExtra{
    public MicroblogHandpickItemScopeExtra() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isShowPulicWeiboWhenExist() {
        return true;
    }
}
