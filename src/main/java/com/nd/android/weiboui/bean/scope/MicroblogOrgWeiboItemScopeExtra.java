/*
 * Scope settings for the org-weibo item. Guest mode is off and
 * isForceChangeComposePageCricleShowAction returns true, while all other behaviour is inherited
 * from MicroblogScopeExtra.
 */
package com.nd.android.weiboui.bean.scope;

import com.nd.android.weiboui.bean.MicroblogScopeExtra;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MicroblogOrgWeiboItemScopeExtra extends MicroblogScopeExtra {

    public MicroblogOrgWeiboItemScopeExtra() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isSupportGuestMode() {
        return false;
    }

    @Override
    public boolean isForceChangeComposePageCricleShowAction() {
        return true;
    }
}
