/*
 * Adapts a BizUserData plus a list of display items to the UserInfo interface. Component id, uid
 * and extra parameters are read from the wrapped BizUserData on every call. The item list is the
 * one passed to the constructor.
 */
package com.nd.sdp.userinfoview.sdk.internal.entity;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.userinfoview.sdk.process.UserInfo;
import com.nd.sdp.userinfoview.sdk.process.UserInfoItem;

import java.util.List;
import java.util.Map;

public class BizUserInfo implements UserInfo {

    @NonNull
    private BizUserData mBizUserData;

    /**
     * Kept exactly as passed and may be null, since the constructor does no check.
     */
    private List<? extends UserInfoItem> mUserInfoItemList;

    public BizUserInfo(@NonNull BizUserData bizUserData
            , List<? extends UserInfoItem> userInfoItems) {
        mBizUserData = bizUserData;
        mUserInfoItemList = userInfoItems;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    public BizUserData getBizUserData() {
        return mBizUserData;
    }

    @Override
    public List<? extends UserInfoItem> getUserInfoItemList() {
        return mUserInfoItemList;
    }

    @Override
    public String getComponentId() {
        // The template id of the wrapped data serves as the component id.
        return mBizUserData.getTemplateId();
    }

    @Override
    public long getUid() {
        return mBizUserData.getUid();
    }

    @Override
    public Map<String, String> getExtraParam() {
        return mBizUserData.getExtParams();
    }

    @Override
    public long getUpdateTime() {
        return 0;
    }

    @Override
    public boolean hasProcessed() {
        return false;
    }

}
