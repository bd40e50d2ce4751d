/*
 * Cached GET of the current tenant's custom word library descriptor, using the URL snapshot from
 * CensorSdkUrl.
 */
package com.nd.android.censorsdk.dao;

import com.nd.android.censorsdk.bean.CensorWordLibraryDentryIdBean;
import com.nd.android.censorsdk.common.CensorSdkUrl;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

public class CensorWordLibraryDao extends CacheDao<CensorWordLibraryDentryIdBean> {

    @Override
    protected String getResourceUri() {
        // The path is joined with no separator, so the base URL must end with a slash.
        return CensorSdkUrl.FORBID_SETTING + "harmony_words/custom_words/current_tenant";
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // Points detail loads at the same URI and passes an expiry value of 86400 to the cache
        // layer.
        return super.getDefaultDetailDefine().withApi(getResourceUri()).withExpire(86400);
    }

    public CensorWordLibraryDentryIdBean getCensorWordLibraryDentryId() throws DaoException {
        return get(getDefaultDetailDataLayer(), null);
    }

}
