/*
 * Builds the cached request for one user's latest dynamic list. getDefaultDetailDefine asks
 * getApiWithCacheExtraKey for the URL, lets an optional ExtendUrl rewrite it and attaches the
 * expiry, while the CacheDao parent does the fetching and caching. The value from the optional
 * CacheExtraKey callback goes into the cache_key query parameter, so each distinct key value gives
 * a distinct URL.
 */
package com.nd.android.reminder.dao.dynamic;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.nd.android.reminder.bean.dynamic.UserDynamicList;
import com.nd.android.reminder.util.VirtualOrgHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.model.DataSourceDefine;

/**
 * Description ：1to1
 */
public class Dynamic1to1CacheDao extends CacheDao<UserDynamicList> {
    private CacheExtraKey mCacheExtraKey;

    /**
     * 6 * 60 * 60 = 21600, the value withExpire receives unless setmExpireTime replaces it.
     */
    private static final Integer DEFAULT_EXPIRE_TIME = 6 * 60 * 60;//6小时
    private Integer mExpireTime = DEFAULT_EXPIRE_TIME;

    private long mUid;
    private ExtendUrl mExtendUrl;
    private long mOrgId;
    private long mVirtualOrgId;

    public Dynamic1to1CacheDao(long uid) {
        mUid = uid;
        // -1 is the same "no organization" value that the short DynamicDao and UserDao overloads
        // pass to VirtualOrgHelper.
        mOrgId = -1L;
        mVirtualOrgId = -1L;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public Dynamic1to1CacheDao(long uid, long orgId, long virtualOrgId) {
        mUid = uid;
        mOrgId = orgId;
        mVirtualOrgId = virtualOrgId;
    }

    @Override
    protected String getResourceUri() {
        return "${ReminderUrl}dynamic";
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // The URL is rebuilt on every call, so a new value returned by the CacheExtraKey callback
        // shows up in the next define.
        String api = getApiWithCacheExtraKey();

        if (mExtendUrl != null) {
            // The rewrite receives the URL with the cache_key and organization parameters already
            // added.
            api = mExtendUrl.getExtentUri(api);
        }

        return super.getDefaultDetailDefine().withApi(api).withExpire(mExpireTime);
    }

    /**
     * 拼接 cache_key
     */
    @NonNull
    public String getApiWithCacheExtraKey() {
        StringBuilder api = new StringBuilder(getResourceUri())
                .append("/latest/")
                .append(mUid);

        // Picks the separator: "?" when the string has none, "&" after an existing query, and
        // nothing when it already ends in "?". For uid 42 with no key this gives
        // "${ReminderUrl}dynamic/latest/42?cache_key=" before the organization step.
        if (!api.toString().contains("?")) {
            api.append("?");
        } else if (!api.toString().endsWith("?")) {
            api.append("&");
        }

        api.append("cache_key=").append(getCacheExtraKey());

        String urlStr = VirtualOrgHelper.addVirtualOrg(api, mOrgId, mVirtualOrgId);
        return urlStr.toString();
    }

    @NonNull
    private String getCacheExtraKey() {
        String extra = "";
        // A missing callback or a null key yields an empty value, so "cache_key=" still appears
        // with nothing after it.
        if (mCacheExtraKey != null && mCacheExtraKey.getCacheExtraKey() != null) {
            extra = Uri.encode(mCacheExtraKey.getCacheExtraKey(), "utf-8");
        }
        return extra;
    }

    /**
     * 必须加上，否则缓存里会同时缓存中文与英文
     */
    @Override
    protected boolean isLanguageSensitive() {
        return true;
    }

    public void setExtendUrl(ExtendUrl extendUrl) {
        this.mExtendUrl = extendUrl;
    }

    public interface ExtendUrl {
        String getExtentUri(String uri);
    }

    public void setCacheExtraKey(CacheExtraKey cacheExtraKey) {
        this.mCacheExtraKey = cacheExtraKey;
    }

    public interface CacheExtraKey {
        String getCacheExtraKey();
    }

    public Integer getmExpireTime() {
        return mExpireTime;
    }

    public void setmExpireTime(Integer mExpireTime) {
        this.mExpireTime = mExpireTime;
    }
}
