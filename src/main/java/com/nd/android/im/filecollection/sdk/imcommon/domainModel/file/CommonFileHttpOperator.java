package com.nd.android.im.filecollection.sdk.imcommon.domainModel.file;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao.FileDentryDeleteDao;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;

/**
 * A tenant's files on the file collection service.
 */
public abstract class CommonFileHttpOperator {

    protected Context mContext;
    protected ITenant mTenant;
    protected String mBaseUrl;

    public CommonFileHttpOperator(Context pContext, ITenant pTenant, String pBaseUrl) {
        mContext = pContext;
        mTenant = pTenant;
        mBaseUrl = pBaseUrl;
    }

    protected abstract ICSEntity genEntity(CSBaseDir pDir, IEntityBean pBean);

    /** Takes a file (its dentry) out of the tenant's collection. */
    public void deleteFile(String pDentryID) throws Exception {
        new FileDentryDeleteDao(mTenant.getTenantID(), mBaseUrl).deleteFile(pDentryID);
    }
}
