/*
 * Builds and serves the cached header-image info of one user. The constructors fix the uid and can
 * also set a biz type and a cache-key provider. getDefaultDetailDefine gives the CacheDao base a
 * detail definition whose API is the URL from getApiWithCacheExtraKey. That URL combines the
 * page-head URL, the uid, the biz type and the encoded extra cache key.
 */
package com.nd.android.pagesdk.dao;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.pagesdk.PageManager;
import com.nd.android.pagesdk.bean.PageHeaderInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.model.DataSourceDefine;

/**
 * 获取头图信息
 */
public class PageHeaderCacheDao extends CacheDao<PageHeaderInfo>{

    private final long mUid;
    /**
     * Optional; when this provider or its key is null, no cache_key parameter is added.
     */
    private CacheExtraKey mCacheExtraKey;
    private String mBizType;

    public PageHeaderCacheDao(long uid) {
        mUid = uid;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    public PageHeaderCacheDao(String bizType , long uid) {
        this.mBizType = bizType;
        this.mUid = uid;
    }
    public PageHeaderCacheDao(CacheExtraKey cacheExtraKey , long uid) {
        this.mCacheExtraKey = cacheExtraKey;
        this.mUid = uid;
    }
    public PageHeaderCacheDao(String bizType , CacheExtraKey cacheExtraKey , long uid) {
        this.mBizType = bizType;
        this.mCacheExtraKey = cacheExtraKey;
        this.mUid = uid;
    }
    @Override
    protected String getResourceUri() {
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // Takes the base class's detail definition and replaces its API with the user-specific
        // URL.
        return super.getDefaultDetailDefine().withApi(getApiWithCacheExtraKey());
    }

    @NonNull
    public String getApiWithCacheExtraKey() {
        // The uid is appended directly after the page-head URL, with no separator added.
        StringBuilder stringBuilder = new StringBuilder(PageManager.getInstance().getPageHeadUrl()).append(mUid);

        if(!TextUtils.isEmpty(mBizType)) {
            stringBuilder.append("?biz_type=")
                    .append(mBizType);
        }

        String apiWithCacheExtraKey;
        if (TextUtils.isEmpty(getCacheExtraKey())) {
            apiWithCacheExtraKey = stringBuilder.toString();
        } else {
            // A query already opened by biz_type gets '&', otherwise '?' starts one; e.g. uid 42,
            // bizType "t", key "a b" gives "...42?biz_type=t&cache_key=a%20b", and with no bizType
            // it gives "...42?cache_key=a%20b".
            if (!stringBuilder.toString().contains("?")) {
                stringBuilder.append("?");
            }else if(!stringBuilder.toString().endsWith("?")){
                stringBuilder.append("&");
            }

            stringBuilder.append("cache_key=")
                    .append(getCacheExtraKey());

            apiWithCacheExtraKey = stringBuilder.toString();
        }
        return apiWithCacheExtraKey;
    }
    @NonNull
    public String getCacheExtraKey() {
        String cacheExtraKey = "";
        // Percent-encoded with Uri.encode so spaces and reserved characters are safe inside the
        // query; a missing provider or a null key gives "".
        if (mCacheExtraKey != null && mCacheExtraKey.getCacheExtraKey() != null) {
            cacheExtraKey = Uri.encode(mCacheExtraKey.getCacheExtraKey(), "utf-8");
        }
        return cacheExtraKey;
    }
    public interface CacheExtraKey {
        String getCacheExtraKey();
    }

    @Override
    protected boolean isLanguageSensitive() {
        return true;
    }


}
