package com.nd.sdp.smartcan.appfactoryjssdk.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.js.INativeContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cache of the unified service domain per business type. With nothing cached the app's
 * configured "unified_url" is the domain.
 */
public class DomainCacheDao {
    private static final String SP_NAME = "jssdk_unified_domain";
    private static final String KEY_DOMAIN = "domain";

    private final SharedPreferences mSp;

    public DomainCacheDao(Context context) {
        mSp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static String key(String bizType, String tenantId) {
        return (bizType == null ? "" : bizType) + "|" + (tenantId == null ? "" : tenantId);
    }

    public void saveDomain(String bizType, String tenantId, String domain) {
        mSp.edit().putString(key(bizType, tenantId), domain).apply();
    }

    /**
     * Drops the cached domains of a business type (all tenants).
     */
    public void clear(String bizType) {
        String prefix = (bizType == null ? "" : bizType) + "|";
        SharedPreferences.Editor editor = mSp.edit();
        for (String k : mSp.getAll().keySet()) {
            if (k.startsWith(prefix)) {
                editor.remove(k);
            }
        }
        editor.apply();
    }

    public String getDomain(String bizType, String tenantId) {
        String domain = mSp.getString(key(bizType, tenantId), null);
        if (TextUtils.isEmpty(domain)) {
            domain = AppFactory.instance().getEnvironment("unified_url");
        }
        return domain;
    }

    /**
     * Answers the js call with {"domain": url}, or fails when no domain is known.
     */
    public void getDefaultDomain(INativeContext context, String bizType, String tenantId) {
        String domain = getDomain(bizType, tenantId);
        if (TextUtils.isEmpty(domain)) {
            context.fail("no unified domain");
            return;
        }
        try {
            JSONObject result = new JSONObject();
            result.put(KEY_DOMAIN, domain);
            context.success(result);
        } catch (JSONException e) {
            context.fail(e.getMessage());
        }
    }
}
