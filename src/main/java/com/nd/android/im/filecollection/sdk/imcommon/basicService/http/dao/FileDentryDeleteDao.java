package com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Removes from a tenant's collection the file of a content-service dentry
 * ({@code DELETE {base}/tenants/{tenant_id}/dentries/{dentry_id}}), as when the file is deleted
 * elsewhere (the chat's file list).
 */
public class FileDentryDeleteDao extends RestDao<String> {

    private final long mTenantID;
    private final String mBaseUrl;

    public FileDentryDeleteDao(long pTenantID, String pBaseUrl) {
        mTenantID = pTenantID;
        mBaseUrl = pBaseUrl;
    }

    @Override
    protected String getResourceUri() {
        return mBaseUrl + "/tenants/" + mTenantID + "/dentries";
    }

    public void deleteFile(String pDentryID) throws DaoException {
        delete(getResourceUri() + "/" + pDentryID, null, String.class);
    }
}
