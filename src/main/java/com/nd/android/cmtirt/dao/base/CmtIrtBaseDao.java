package com.nd.android.cmtirt.dao.base;

import android.net.Uri;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The base of the comment and interaction service's daos: requests under "${CmtIrtUrl}" in the
 * dao's org (org_id / vorg_id above 0 are added), with the business context sent as the
 * "sdp-biz-context-id" header when given.
 */
public abstract class CmtIrtBaseDao<T> extends RestDao<T> {

    private final long mOrgId;
    private final long mVirtualOrgId;

    protected CmtIrtBaseDao() {
        this(-1, -1);
    }

    protected CmtIrtBaseDao(long orgId, long virtualOrgId) {
        mOrgId = orgId;
        mVirtualOrgId = virtualOrgId;
    }

    /** A new, ordered query. */
    public static Map<String, Object> query() {
        return new LinkedHashMap<>();
    }

    /** The url of the path (under "${CmtIrtUrl}") with the query; null and empty values are left out. */
    protected String url(String path, Map<String, Object> query) {
        StringBuilder url = new StringBuilder("${CmtIrtUrl}").append(path);
        char sep = '?';
        Map<String, Object> all = query == null ? query() : query;
        if (mOrgId > 0) {
            all.put("org_id", mOrgId);
        }
        if (mVirtualOrgId > 0) {
            all.put("vorg_id", mVirtualOrgId);
        }
        for (Map.Entry<String, Object> e : all.entrySet()) {
            if (e.getValue() == null || TextUtils.isEmpty(e.getValue().toString())) {
                continue;
            }
            url.append(sep).append(e.getKey()).append('=').append(Uri.encode(e.getValue().toString()));
            sep = '&';
        }
        return url.toString();
    }

    /** The header of the business context (none when empty). */
    protected static Map<String, String> headers(String bizContextId) {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(bizContextId)) {
            headers.put("sdp-biz-context-id", bizContextId);
        }
        return headers;
    }

    protected <R> R getJson(String path, Map<String, Object> query, Class<R> type, String bizContextId)
            throws DaoException {
        return get(url(path, query), null, type, headers(bizContextId));
    }

    protected <R> R getJson(String path, Map<String, Object> query, TypeReference<R> type, String bizContextId)
            throws DaoException {
        return get(url(path, query), null, type, headers(bizContextId));
    }

    protected <R> R postJson(String path, Map<String, Object> query, Object body, Class<R> type,
                             String bizContextId) throws DaoException {
        return post(url(path, query), body, null, type, headers(bizContextId));
    }

    protected <R> R putJson(String path, Map<String, Object> query, Object body, Class<R> type, String bizContextId)
            throws DaoException {
        return put(url(path, query), body, null, type, headers(bizContextId));
    }

    protected <R> R deleteJson(String path, Map<String, Object> query, Class<R> type, String bizContextId)
            throws DaoException {
        return delete(url(path, query), null, type, headers(bizContextId));
    }

    @Override
    protected String getResourceUri() {
        return "${CmtIrtUrl}";
    }
}
