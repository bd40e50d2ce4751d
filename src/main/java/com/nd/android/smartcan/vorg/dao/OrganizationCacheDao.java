/*
 * Provides organization data for the virtual-organization layer. Child-organization listing,
 * keyword search and single lookups call the NdUc org manager directly and convert Org beans to
 * Organization. The data-source definitions describe the cached REST endpoints that the CacheDao
 * base works with. Each direct call maps SDK exceptions to DaoException through ConvertUtil.
 */
package com.nd.android.smartcan.vorg.dao;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.common.UCClientConst;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.utils.ConvertUtil;
import com.nd.smartcan.accountclient.utils.UcApiHelper;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.db.IDbInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.ListDataLayer;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.List;

/**
 * Cache dao for organization
 *
 */
public final class OrganizationCacheDao extends CacheDao<Organization> {

    public OrganizationCacheDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected DataSourceDefine getDefaultListDefine() {
        // Default list source: child organizations of ${org_id}, with user amounts requested,
        // keyed and sorted by org_id with expiry 86400.
        return super.getDefaultListDefine().withApi("${UCVORGBaseUrl}virtual_organizations/${v_org_id}/organizations/${org_id}/childorgs?$offset=${__start}&$limit=${__count}&user_amount=true")
                .withKeyField("org_id").withSortField("org_id").withExpire(86400);
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine().withApi("${UCVORGBaseUrl}virtual_organizations/${v_org_id}/organizations/${org_id}")
                .withKeyField("org_id").withExpire(86400);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    private ListDataLayer mOrganizationSearchListDataLayer;

    /**
     * Created on the first call and reused afterwards; callers fill ${v_org_id}, ${org_name} and
     * the paging placeholders in the parameter map.
     */
    public ListDataLayer getOrganizationSearchListDataLayer() {
        if (mOrganizationSearchListDataLayer == null) {
            mOrganizationSearchListDataLayer = newListDataLayer(newListDefine().withApi("${UCVORGBaseUrl}virtual_organizations/${v_org_id}/actions/search?name=${org_name}&$offset=${__start}&$limit=${__count}")
                    .withKeyField("org_id").withSortField("org_id").withExpire(86400));
        }
        return mOrganizationSearchListDataLayer;
    }


    //list sub organization
    public List<Organization> getSubOrganizations(long organizationId, int pageSize, int page) throws DaoException {

        List<Org> allResults = new ArrayList<>();
        // pageSize -1 reads all child organizations in batches of 100 from offset 0. It stops on a
        // null or empty batch or on one shorter than 100, so 130 children come back as one batch
        // of 100 and then one of 30.
        if (pageSize == -1) {
            int offset = 0;
            while (true) {
                List<Org> inner;
                try {
                    inner = NdUc.getIOrgManager().getChildOrgInfos(organizationId, offset, 100, null);
                } catch (NdUcSdkException e) {
                    throw ConvertUtil.ndUcException2DaoException(e);
                }
                if (inner == null || inner.isEmpty()) {
                    break;
                }
                allResults.addAll(inner);
                int size = inner.size();
                if (size < 100) {
                    break;
                }
                // The next batch starts right after the organizations already received.
                offset += size;
            }
        } else {
            List<Org> inner;
            try {
                // Otherwise one page is read at the zero-based offset pageSize * page, so pageSize
                // 10 and page 3 start at item 30.
                inner = NdUc.getIOrgManager().getChildOrgInfos(organizationId, pageSize * page, pageSize, null);
            } catch (NdUcSdkException e) {
                throw ConvertUtil.ndUcException2DaoException(e);
            }
            if (inner == null || inner.isEmpty()) {
                // A null or empty page yields a new empty list rather than a converted one.
                return new ArrayList<>();
            }
            allResults.addAll(inner);
        }
        return ConvertUtil.orgs2Organizations(allResults);
    }

    public List<Organization> searchSubOrganizations(String keyword, int pageSize, int page) throws DaoException {
        try {
            // Searches organizations by keyword, with an empty second argument and no extra
            // parameters, then converts the matches.
            List<Org> inner = NdUc.getIOrgManager().searchOrgWithinInst(keyword, "", null);
            return ConvertUtil.orgs2Organizations(inner);
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
    }

    public Organization get(long id) throws DaoException {
        try {
            // Fetches one organization by id from the SDK and converts it; SDK failures are
            // rethrown as DaoException.
            Org orgInfo = NdUc.getIOrgManager().getOrgInfo(id, null);
            return ConvertUtil.org2Organization(orgInfo);
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
    }

    @Override
    public Api getApi() {
        // The cache API is named after the Organization class, and the data is stored in the
        // shared UC cache database.
        return UcApiHelper.getUcApi("cache", Organization.class.getSimpleName());
    }

    @Override
    protected IDbInfo getSelfDbInfo() {
        return UCClientConst.UC_CACHE_DB_INFO;
    }
}
