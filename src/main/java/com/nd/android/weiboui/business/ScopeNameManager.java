/*
 * Keeps one process-wide map from scope type to scope name and persists it as JSON in preferences,
 * together with a save timestamp. fetchScopeNames merges names from the microblog scope type
 * service into the map and writes the whole map back. loadScopeNames replaces the map from the
 * stored JSON unless the timestamp is more than a week old. All three methods do blocking work and
 * are marked for worker threads.
 */
package com.nd.android.weiboui.business;

import android.support.annotation.WorkerThread;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.android.skin.log.Logger;
import com.nd.android.weibo.service.MicroblogServiceFactory;
import com.nd.android.weiboui.utils.weibo.WeiboPreferences;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限范围名字管理类，在本地缓存权限范围名字
 */
public class ScopeNameManager {


    private static ScopeNameManager instance = new ScopeNameManager();
    /**
     * getScopeNames hands out this live map, but loadScopeNames swaps in a new object, so a
     * reference taken earlier does not see later loads.
     */
    private HashMap<String, String> scopeNames = new HashMap<String, String>();  //权限范围字符串键值对

    public static ScopeNameManager getInstance() {
        return instance;
    }

    public HashMap<String, String> getScopeNames() {
        return scopeNames;
    }

    /**
     * 获取权限范围字符串
     */
    @WorkerThread
    public void fetchScopeNames(List<String> scopeTypes) {

        // 从web端获取权限范围
        try {
            Map<String, String> mapResult = MicroblogServiceFactory.INSTANCE.getMicroblogScopeTypeService().batchScopeTypeName(scopeTypes);
            // The result is merged rather than replacing the map, so names from earlier fetches
            // stay; on a DaoException nothing is merged or saved.
            scopeNames.putAll(mapResult);

            // 保存至本地
            saveScopeNames(scopeNames);

        } catch (DaoException e) {
            Logger.e("ScopeNameManager", e.getMessage());
        }

    }

    /**
     * 保存权限范围
     */
    @WorkerThread
    public void saveScopeNames(HashMap<String, String> scopeNames) {

        // If serialization fails, the empty string is still saved together with a fresh timestamp.
        String scopeNameStr = "";
        try {
            scopeNameStr = Json2Std.getObectMapper().writeValueAsString(scopeNames);
        } catch (Exception e) {
            Logger.w("ScopeNameManager", e.getMessage());
        }

        // 保存
        WeiboPreferences.saveString(AppFactory.instance().getApplicationContext(), "ScopeNameManager", false, scopeNameStr);
        // 保存当前保存时间
        WeiboPreferences.saveLong(AppFactory.instance().getApplicationContext(), "ScopeNameManager_outtime", false, System
                .currentTimeMillis());
    }

    /**
     * 加载权限范围字符串
     */
    @WorkerThread
    public void loadScopeNames() {

        long mDiffTime = WeiboPreferences.getLong(AppFactory.instance().getApplicationContext(), "ScopeNameManager_outtime", false);
        // 7*24*60*60*1000 = 604,800,000 ms, which fits in an int; on expiry the map is emptied,
        // but the stored JSON is left as it is.
        if (System.currentTimeMillis() - mDiffTime > 7 * 24 * 60 * 60 * 1000) { //一周后过期
            scopeNames = new HashMap<String, String>();
            return;
        }

        try {
            String oldCacheName = WeiboPreferences.getString(AppFactory.instance().getApplicationContext(), "ScopeNameManager", false);

            scopeNames = Json2Std.getObectMapper().readValue(oldCacheName, new TypeReference<HashMap<String, String>>() {
            });


            if (scopeNames == null) {
                scopeNames = new HashMap<String, String>();
            }


        } catch (Exception e) {
            // On a parse failure the map held before the call is kept.
            Logger.w("ScopeNameManager", e.getMessage());
        }

    }


}
