package com.nd.android.weiboui.bean;

import com.nd.android.weibo.bean.base.MicroblogBaseType;
import com.nd.android.weibo.bean.user.MicroblogScope;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a list scope (a tab of the weibo lists): the scopes it covers, whether it is a
 * virtual org's and which, an extra value, and how the list behaves (the defaults here; each kind
 * of list overrides what differs).
 */
public class MicroblogScopeExtra extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    /** The scopes the list covers. */
    protected List<MicroblogScope> mScopes = new ArrayList<>();
    /** Whether the list is a virtual org's. */
    public boolean isVirtualOrg;
    /** The virtual org, when {@link #isVirtualOrg}. */
    public long vorgId;
    private Object mExtObject;

    public List<MicroblogScope> getScopes() {
        return mScopes;
    }

    public Object getExtObject() {
        return mExtObject;
    }

    public void setExtObject(Object extObject) {
        mExtObject = extObject;
    }

    /** Whether a guest (not signed in) may see the list. */
    public boolean isSupportGuestMode() {
        return true;
    }

    /** Whether public microblogs are shown in the list when there are any. */
    public boolean isShowPulicWeiboWhenExist() {
        return false;
    }

    /** Whether the list needs the signed-in user's org id. */
    public boolean isNeedGetCurLoginUserOrgID() {
        return false;
    }

    /** Whether the compose page must show the circle of this list. */
    public boolean isForceChangeComposePageCricleShowAction() {
        return false;
    }
}
