/*
 * Exposes one DBUserData row as a UserInfoItem. The type comes from this object's own mutable
 * field, while text and source type are read from the current row on each call. Swapping the row
 * with setDBUserData therefore changes both.
 */
package com.nd.sdp.userinfoview.sdk.internal.entity;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.process.UserInfoItem;

public class BizUserInfoItem implements UserInfoItem {

    @NonNull
    private DBUserData mDBUserData;

    private String mType;

    public BizUserInfoItem(DBUserData dbUserData
            , String type) {
        mDBUserData = dbUserData;
        mType = type;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setDBUserData(@NonNull DBUserData dbUserData) {
        mDBUserData = dbUserData;
    }

    @NonNull
    public DBUserData getDBUserData() {
        return mDBUserData;
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    public String getType() {
        return mType;
    }

    @Override
    public String getText() {
        // Text is the row's stored value; a null row here throws, because the constructor does not
        // enforce @NonNull.
        return mDBUserData.getValue();
    }

    @Override
    public String getSourceType() {
        return mDBUserData.getSourceType();
    }
}
