/*
 * Scope settings for the my-school item: guest mode is off, the current login user's org ID is
 * needed, and public posts are shown when present.
 */
package com.nd.android.weiboui.bean.scope;

import android.content.Context;
import android.support.annotation.Nullable;

import com.nd.android.weiboui.bean.MicroblogScopeExtra;
import com.nd.android.weiboui.fragment.microblogList.MicroblogScopeHelper;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MicroblogMySchoolItemScopeExtra extends MicroblogScopeExtra{

    public MicroblogMySchoolItemScopeExtra(@Nullable Context context) {
        // Seeds the inherited mScopes with the result of MicroblogScopeHelper.getPublicByList for
        // the given context. The context may be null and is passed on unchanged.
        mScopes.add(MicroblogScopeHelper.getPublicByList(context));
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isSupportGuestMode() {
        return false;
    }

    @Override
    public boolean isNeedGetCurLoginUserOrgID() {
        return true;
    }

    @Override
    public boolean isShowPulicWeiboWhenExist() {
        return true;
    }
}
