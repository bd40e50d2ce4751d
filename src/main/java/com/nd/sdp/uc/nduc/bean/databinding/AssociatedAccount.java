/*
 * List entry for an organization account the user is associated with or has joined. It holds the
 * org id, user id, org user code and org name, all set at construction, and exposes them through
 * plain getters. Subclasses decide how selection is shown by implementing setIsSelected. The item
 * tag defaults to 0.
 */
package com.nd.sdp.uc.nduc.bean.databinding;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;

/**
 * 已关联和已加入的组织帐号
 *
 */

public abstract class AssociatedAccount implements IDataBindingAdapterItem {

    private long mOrgId;
    private long mUserId;
    private final String mOrgUserCode;
    private final String mOrgName;

    public AssociatedAccount(long orgId, long userId, String orgUserCode, String orgName) {
        mOrgId = orgId;
        mUserId = userId;
        mOrgUserCode = orgUserCode;
        mOrgName = orgName;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getOrgId() {
        return mOrgId;
    }

    public long getUserId() {
        return mUserId;
    }

    public String getOrgUserCode() {
        return mOrgUserCode;
    }

    public String getOrgName() {
        return mOrgName;
    }

    /**
     * Subclasses supply the visual reaction to selection; this class keeps no selected state of
     * its own.
     */
    public abstract void setIsSelected(boolean selected);

    @Override
    public int getItemTag() {
        return 0;
    }
}
