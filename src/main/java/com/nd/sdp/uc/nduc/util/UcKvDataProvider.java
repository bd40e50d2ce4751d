package com.nd.sdp.uc.nduc.util;

import com.nd.sdp.uc.nduc.UcComponentConst;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.interfaces.ICurrentUser;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用户中心的 KV 数据：当前登录用户的 id（"user_id"）与帐号类型（"account_type"）。
 * 未登录时返回空串或 null。
 */
public class UcKvDataProvider extends KvDataProviderBase {

    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_ACCOUNT_TYPE = "account_type";

    private final List<String> mFilter = new ArrayList<>();

    public UcKvDataProvider() {
        mFilter.add(UcComponentConst.NAME_DATAPROVIDER);
    }

    @Override
    public String getProviderName() {
        return UcComponentConst.NAME_DATAPROVIDER;
    }

    @Override
    public List<String> getProviderFilter() {
        return mFilter;
    }

    @Override
    public String getString(String key) {
        ICurrentUser user = NdUc.getIAuthenticationManager().getCurrentUser();
        if (user == null) {
            return "";
        }
        if (KEY_USER_ID.equals(key)) {
            return String.valueOf(user.getCurrentUserId());
        }
        if (KEY_ACCOUNT_TYPE.equals(key)) {
            return user.getAccountType();
        }
        return "";
    }

    @Override
    public Long getLong(String key) {
        if (KEY_USER_ID.equals(key)) {
            ICurrentUser user = NdUc.getIAuthenticationManager().getCurrentUser();
            return user == null ? null : user.getCurrentUserId();
        }
        return null;
    }

    @Override
    public Integer getInt(String key) {
        return null;
    }

    @Override
    public Float getFloat(String key) {
        return null;
    }

    @Override
    public void upDate(String key, String value) {
    }

    @Override
    public void upDate(Map<String, String> data) {
    }
}
