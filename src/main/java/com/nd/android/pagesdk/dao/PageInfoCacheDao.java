/*
 * Builds and serves cached page info for one named page. getApiWithCacheExtraKey builds the URL
 * from the base URL, "pages/", the page name, an optional biz type and an encoded cache key. An
 * ExtendUrl hook can then rewrite it, and getDefaultDetailDefine gives the result to the CacheDao
 * base as the detail API. The get overloads attach biz-context headers under the "_maf_header"
 * key, either synchronously or through a listener. The setters change the hook and the key
 * provider after construction, and getDefaultDetailDefine reads these fields again on each call.
 */
package com.nd.android.pagesdk.dao;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.pagesdk.PageManager;
import com.nd.android.pagesdk.bean.PageInfo;
import com.nd.android.pagesdk.util.UrlHeaderAddUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.Collections;
import java.util.Map;

public class PageInfoCacheDao extends CacheDao<PageInfo> {


    private final String mPageName;
    private CacheExtraKey mCacheExtraKey;
    /**
     * Optional URL rewriter, applied last, after the cache key has been added.
     */
    private ExtendUrl mExtendUrl;
    private String mBizType;

    public PageInfoCacheDao(String pageName) {
        this.mPageName = pageName;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    public PageInfoCacheDao(String bizType , String pageName) {
        this.mBizType = bizType;
        this.mPageName = pageName;
    }
    public PageInfoCacheDao(String bizType , String pageName ,ExtendUrl extendUrl) {
        this.mBizType = bizType;
        this.mPageName = pageName;
        this.mExtendUrl = extendUrl;
    }

    public PageInfoCacheDao(String pageName, CacheExtraKey cacheExtraKey) {
        this.mCacheExtraKey = cacheExtraKey;
        this.mPageName = pageName;
    }
    public PageInfoCacheDao(String bizType ,String pageName, CacheExtraKey cacheExtraKey) {
        this.mBizType = bizType;
        this.mCacheExtraKey = cacheExtraKey;
        this.mPageName = pageName;
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {

        // The hook receives the full URL, including biz_type and cache_key, and its return value
        // is used unchanged.
        String apiWithCacheExtraKey = getApiWithCacheExtraKey();

        if (mExtendUrl != null) {
            apiWithCacheExtraKey = mExtendUrl.getExtentUri(apiWithCacheExtraKey);
        }

        return super.getDefaultDetailDefine().withApi(apiWithCacheExtraKey);
    }

    @NonNull
    public String getApiWithCacheExtraKey() {
        // E.g. pageName "home", bizType "t", key "k" gives base +
        // "pages/home?biz_type=t&cache_key=k"; the page name is appended without encoding.
        StringBuilder stringBuilder = new StringBuilder(PageManager.getInstance().getBaseUrl())
                .append("pages/")
                .append(mPageName);
        if(!TextUtils.isEmpty(mBizType)) {
            stringBuilder.append("?biz_type=")
                    .append(mBizType);
        }
        String apiWithCacheExtraKey;
        if (TextUtils.isEmpty(getCacheExtraKey())) {
            apiWithCacheExtraKey = stringBuilder.toString();
        } else {
            // Uses '&' when biz_type has already opened the query and '?' otherwise, so with no
            // biz type the example above becomes "pages/home?cache_key=k".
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
    private String getCacheExtraKey() {
        String cacheExtraKey = "";
        if (mCacheExtraKey != null && mCacheExtraKey.getCacheExtraKey() != null) {
            // A missing provider or a null key gives "", which leaves out the cache_key parameter
            // entirely.
            cacheExtraKey = Uri.encode(mCacheExtraKey.getCacheExtraKey(), "utf-8");
        }
        return cacheExtraKey;
    }

    @Override
    protected boolean isLanguageSensitive() {
        return true;
    }

    /**
     * Replaces the URL hook for later requests, or removes it when given null.
     */
    public void setExtendUrl(ExtendUrl extendUrl) {
        mExtendUrl = extendUrl;
    }
    public void setCacheExtraKey(CacheExtraKey cacheExtraKey) {
        mCacheExtraKey = cacheExtraKey;
    }

    /**
     * Receives the built URL and returns the URL that is actually requested.
     */
    public interface ExtendUrl {
        String getExtentUri(String url);
    }
    public interface CacheExtraKey {
        String getCacheExtraKey();
    }

    @Override
    public PageInfo get(Map<String, Object> param, boolean reflush) throws DaoException {
        // Passes an empty biz context id, so headers are still built through UrlHeaderAddUtil.
        return get(param, reflush, "");
    }
    //Rest Get方法
    public PageInfo get(Map<String, Object> param, boolean reflush, String bizContextId) throws DaoException {
        // The header map is wrapped in an immutable single-entry map under "_maf_header" and
        // passed together with the default detail data layer.
        return get(getDefaultDetailDataLayer(), param, reflush, Collections.<String, Object>singletonMap("_maf_header", UrlHeaderAddUtil.getHeaderMap(bizContextId)));
    }
    //Rest Get方法
    public void get(final IDataRetrieveListener listener, Map<String, Object> param, boolean reflush, String bizContextId){
        // Asynchronous form: builds the same "_maf_header" wrapper and delivers the result to
        // listener instead of returning it.
        Map<String, Object> headerMap = Collections.<String, Object>singletonMap("_maf_header", UrlHeaderAddUtil.getHeaderMap(bizContextId));
        get(listener, param, reflush, headerMap);
    }
}
