/*
 * Fetches one ad description from the REST service rooted at the page manager's base URL. The
 * shorter overloads pass empty strings for biz type and biz context id and forward to the two- or
 * five-argument forms. Those forms build the query string and call the base get, and the scoped
 * form also records the request scope on the result.
 */
package com.nd.android.pagesdk.dao;

import android.text.TextUtils;

import com.nd.android.pagesdk.PageManager;
import com.nd.android.pagesdk.bean.AdSimple;
import com.nd.android.pagesdk.util.UrlHeaderAddUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

public class AdSimpleDao extends RestDao<AdSimple>{

    public AdSimpleDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return PageManager.getInstance().getBaseUrl();
    }
    /**
     * Same as getAdSimple("", adName), so the URL is base + "ads/" + adName with no query string.
     */
    public AdSimple getAdSimple(String adName)throws DaoException{
        return getAdSimple("",adName);
    }

    public AdSimple getAdSimple(final String adName,final String scope_type,final String scope_id)throws DaoException{
        return getAdSimple("",adName,scope_type,scope_id,"");
    }

    /**
     *
     * 接口请求广告信息
     * @param bizType 广告的业务类型
     * @param adName 目标广告的名字，应该是实例名
     * @return 返回广告信息
     * @throws DaoException 请求异常
     */
    public AdSimple getAdSimple(String bizType, String adName)throws DaoException{
        // "ads/" is appended directly after the base URL, with no separator added.
        StringBuilder stringBuilder = new StringBuilder(getResourceUri()).append("ads/");
        stringBuilder.append(adName);

        if(!TextUtils.isEmpty(bizType)) {
            stringBuilder.append("?biz_type=")
                    .append(bizType);
        }

        return get(stringBuilder.toString(),null,AdSimple.class);
    }

    /**
     * @param adName 目标广告的名字，应该是实例名
     * @param scope_id 业务对域ID
     * @param bizContextId 业务上下文ID
     * @throws DaoException
     */
    public AdSimple getAdSimple(String bizType, String adName, String scope_type, String scope_id, String bizContextId)throws DaoException{
        StringBuilder stringBuilder = new StringBuilder(getResourceUri()).append("ads/");
        stringBuilder.append(adName);

        // The '?' is always written because scope_type and scope_id follow; e.g. bizType "b",
        // adName "x", scope "1"/"2" gives "ads/x?biz_type=b&scope_type=1&scope_id=2", and an empty
        // bizType gives "ads/x?scope_type=1&scope_id=2".
        if(!TextUtils.isEmpty(bizType)) {
            stringBuilder.append("?biz_type=")
                    .append(bizType)
                    .append("&");
        } else {
            stringBuilder.append("?");
        }

        stringBuilder.append("scope_type=")
                .append(scope_type)
                .append("&")
                .append("scope_id=")
                .append(scope_id);

        // bizContextId is sent as request headers built by UrlHeaderAddUtil, not as part of the
        // URL.
        AdSimple adSimpleReturn = get(stringBuilder.toString(),null,AdSimple.class, UrlHeaderAddUtil.getHeaderMap(bizContextId));

        // The request's scope and context values are copied onto the returned object; a null
        // response skips this step and null is returned.
        if (adSimpleReturn != null){
            adSimpleReturn.setScopeId(scope_id);
            adSimpleReturn.setScopeType(scope_type);
            adSimpleReturn.setBizContextId(bizContextId);
        }

        return adSimpleReturn;
    }

    @Override
    protected boolean isLanguageSensitive() {
        return true;
    }
}
