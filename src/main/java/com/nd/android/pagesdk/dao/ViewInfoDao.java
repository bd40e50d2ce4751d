/*
 * Serves cached view info filtered by view name, scope and an optional biz type. The four values
 * set at construction feed getApiUrl, and getDefaultDetailDefine gives the resulting URL to the
 * CacheDao base. get reads through the default detail data layer without any extra headers.
 */
package com.nd.android.pagesdk.dao;

import android.text.TextUtils;

import com.nd.android.pagesdk.PageManager;
import com.nd.android.pagesdk.bean.ViewInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.Map;

public class ViewInfoDao extends CacheDao<ViewInfo> {
    private String bizType;
    private String viewName;
    private int scopeType;
    private int scopeId;

    public ViewInfoDao(String viewName,String bizType, int scopeType, int scopeId) {
        this.viewName=viewName;
        this.bizType=bizType;
        this.scopeType=scopeType;
        this.scopeId=scopeId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    @Override
    protected String getResourceUri() {
        return null;
    }

    /**
     * Uses its arguments rather than the fields, so it can build a URL for any view; e.g. ("v",
     * "b", 1, 2) gives base + "views/filter/v?scope_type=1&scope_id=2&biz_type=b", and an empty
     * bizType drops the last parameter.
     */
    public String getApiUrl(String viewName,String bizType,int scopeType, int scopeId){
        StringBuilder stringBuilder = new StringBuilder(PageManager.getInstance().getBaseUrl())
                .append("views/filter/")
                .append(viewName)
                .append("?scope_type=")
                .append(scopeType)
                .append("&scope_id=")
                .append(scopeId);

        if(!TextUtils.isEmpty(bizType)) {
            stringBuilder.append("&biz_type=")
                    .append(bizType);
        }

        return stringBuilder.toString();
    }
    @Override
    protected DataSourceDefine getDefaultDetailDefine() {

       return super.getDefaultDetailDefine().withApi(getApiUrl(viewName,bizType,scopeType,scopeId));
    }
    @Override
    public ViewInfo get(Map<String, Object> param, boolean reflush) throws DaoException {

       // Unlike PageInfoCacheDao, this passes no header map to the base get.
       return get(getDefaultDetailDataLayer(), param, reflush);
    }

    @Override
    protected boolean isLanguageSensitive() {
        return true;
    }
}
