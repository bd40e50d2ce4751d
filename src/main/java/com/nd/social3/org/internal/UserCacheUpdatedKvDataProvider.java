/*
 * Publishes user-cache change events as a key-value data provider. Each upDate call with a
 * non-empty key fires two change notifications, while every read method returns null and the
 * filter list stays empty.
 */
package com.nd.social3.org.internal;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserCacheUpdatedKvDataProvider extends KvDataProviderBase {

    /**
     * This fixed key is notified on every accepted update, so listeners can follow all users
     * without knowing their keys.
     */
    private static final String CHANGED_USER = "changed_user";

    private static final String TAG = UserCacheUpdatedKvDataProvider.class.getSimpleName();
    static final String PROVIDER_NAME = "com.nd.sdp.uc.usercacheupdated";
    /**
     * Created empty in the constructor and returned as is by getProviderFilter.
     */
    private ArrayList<String> mFilterList = null;

    public UserCacheUpdatedKvDataProvider() {
        mFilterList = new ArrayList<String>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void upDate(Map<String, String> data) {

    }

    @Override
    public void upDate(String key, String value) {
        // Null or empty keys are ignored; otherwise the value is sent first under CHANGED_USER,
        // then under the given key.
        if (!TextUtils.isEmpty(key)) {
            notifyChange(CHANGED_USER, value);
            notifyChange(key, value);
        }
    }

    @Override
    public List<String> getProviderFilter() {
        return mFilterList;
    }

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public String getString(String key) {
        return null;
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }
}
