package com.nd.android.im.filecollection.sdk.imcommon.basicService.http.dao;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.CommonDbEntity;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The entries of one tenant on the file collection service ({@code {base}/tenants/{tenant_id}/entities}):
 * a folder's listing, a file registered after its upload to the content service.
 */
public class CollectionEntityDao extends RestDao<CommonDbEntity> {

    private final long mTenantID;
    private final String mBaseUrl;

    public CollectionEntityDao(long pTenantID, String pBaseUrl) {
        mTenantID = pTenantID;
        mBaseUrl = pBaseUrl;
    }

    @Override
    protected String getResourceUri() {
        return mBaseUrl + "/tenants/" + mTenantID + "/entities";
    }

    /** One page of a folder's entries, in the given order. */
    public List<CommonDbEntity> getSubEntities(long pParentID, int pOffset, int pLimit, String pSortType, String pOrderType)
            throws DaoException {
        Uri.Builder uri = Uri.parse(getResourceUri()).buildUpon()
                .appendQueryParameter("parent_id", String.valueOf(pParentID))
                .appendQueryParameter("offset", String.valueOf(pOffset))
                .appendQueryParameter("limit", String.valueOf(pLimit));
        if (pSortType != null) {
            uri.appendQueryParameter("sort", pSortType);
        }
        if (pOrderType != null) {
            uri.appendQueryParameter("order_by", pOrderType);
        }
        EntityList list = get(uri.build().toString(), null, EntityList.class);
        return list == null || list.items == null ? new ArrayList<CommonDbEntity>() : list.items;
    }

    /** Registers a file uploaded to the content service (its dentry) in a folder. */
    public CommonDbEntity addFile(long pParentID, String pDentryID, String pMd5, String pName, int pSecretFlag,
                                  int pOverrideFlag) throws DaoException {
        Map<String, Object> body = new HashMap<>();
        body.put("parent_id", pParentID);
        body.put("dentry_id", pDentryID);
        body.put("md5", pMd5);
        body.put("name", pName);
        body.put("is_secret", pSecretFlag);
        body.put("is_override", pOverrideFlag);
        return post(getResourceUri() + "/files", body, null, CommonDbEntity.class);
    }

    /** Makes a folder in a folder. */
    public CommonDbEntity addDir(long pParentID, String pName) throws DaoException {
        Map<String, Object> body = new HashMap<>();
        body.put("parent_id", pParentID);
        body.put("name", pName);
        return post(getResourceUri() + "/dirs", body, null, CommonDbEntity.class);
    }

    /** Deletes an entry. */
    public void delete(long pEntityID) throws DaoException {
        delete(getResourceUri() + "/" + pEntityID, null, CommonDbEntity.class);
    }

    /** Renames or pins an entry: only what is given changes. */
    public void update(long pEntityID, String pName, Boolean pTop) throws DaoException {
        Map<String, Object> body = new HashMap<>();
        if (pName != null) {
            body.put("name", pName);
        }
        if (pTop != null) {
            body.put("is_top", pTop ? 1 : 0);
        }
        put(getResourceUri() + "/" + pEntityID, body, null, CommonDbEntity.class);
    }

    /** Moves an entry into another folder. */
    public void move(long pEntityID, long pTargetDirID) throws DaoException {
        Map<String, Object> body = new HashMap<>();
        body.put("parent_id", pTargetDirID);
        put(getResourceUri() + "/" + pEntityID, body, null, CommonDbEntity.class);
    }

    /** The service's listing answer. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EntityList {
        @JsonProperty("items")
        public List<CommonDbEntity> items;
    }
}
