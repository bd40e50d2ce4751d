/*
 * Abstract base for entries in the bound-account selector list. It holds the organization id, user
 * id, organization user code and organization name set at construction. Subclasses supply the view
 * type id and react to selection changes.
 */
package com.nd.sdp.uc.nduc.bean.boundorg;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.bean.base.IBaseBindingAdapterItem;

public abstract class AccountBound implements IBaseBindingAdapterItem {
    private long mOrgId;
    private long mUserId;
    private final String mOrgUserCode;
    private final String mOrgName;

    public AccountBound(long orgId, long userId, String orgUserCode, String orgName) {
        mOrgId = orgId;
        mUserId = userId;
        mOrgUserCode = orgUserCode;
        mOrgName = orgName;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Called when the entry is selected or deselected; the subclasses shown switch an observable
     * background color.
     */
    public abstract void setIsSelected(boolean isSelected);

    /**
     * 获取当前的机构Id
     *
     * @return long
     */
    public long getOrgId() {
        return mOrgId;
    }

    /**
     * 获取当前用户与机构关联号
     *
     * @return long
     */
    public long getUserId() {
        return mUserId;
    }

    /**
     * 获取当前账号在组织中的唯一标识
     *
     * @return String
     */
    public String getOrgUserCode() {
        return mOrgUserCode;
    }

    /**
     * 获取当前的机构名称
     *
     * @return
     */
    public String getOrgName() {
        return mOrgName;
    }
}
