/*
 * Supplies organization-node data along two routes. On the CacheDao side, cached list, detail and
 * search data sources are defined as URL templates keyed by node_id with a one-day expiry. The
 * list and get overrides there report any DaoException with the trace id before rethrowing it. The
 * OrgNodeDao methods skip the cache and call the NdUc org manager directly, converting the
 * returned Node objects to OrgNode. They turn NdUcSdkException into DaoException, or into
 * ResourceException for the ancestor lookup.
 */
package com.nd.smartcan.accountclient.dao;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.common.UCClientConst;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.utils.ConvertUtil;
import com.nd.smartcan.accountclient.utils.UcApiHelper;
import com.nd.smartcan.accountclient.utils.UcExceptionReporterHelper;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.db.IDbInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.DetailDataLayer;
import com.nd.smartcan.frame.dao.CacheDefine.ListDataLayer;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.Node;

import java.util.List;
import java.util.Map;

public final class OrgNodeCacheDao extends CacheDao<OrgNode> implements OrgNodeDao {

    /**
     * Created on first use by getSearchListDataLayer and reused afterwards.
     */
    private ListDataLayer mSearchListDataLayer;

    public OrgNodeCacheDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Api getApi() {
        // Uses the UC API looked up under "cache" and OrgNode's simple class name.
        return UcApiHelper.getUcApi("cache", OrgNode.class.getSimpleName());
    }

    @Override
    protected DataSourceDefine getDefaultListDefine() {
        // The expiry argument is 24 * 60 * 60 = 86,400 seconds, one day, which is the same value
        // used by the detail and search defines.
        return super.getDefaultListDefine()
                .withApi("${UCBaseUrl}organizations/${org_id}/orgnodes/${node_id}/childnodeamounts?$offset=${__start}&$limit=${__count}")
                .withKeyField("node_id")
                .withSortField("node_id")
                .withExpire(24 * 60 * 60);
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${UCBaseUrl}organizations/${org_id}/orgnodes/${node_id}")
                .withKeyField("node_id")
                .withExpire(24 * 60 * 60);
    }

    @Override
    protected String getResourceUri() {
        // No resource URI is supplied; the data sources come from the defines in this class.
        return null;
    }

    @Override
    public long getSubNodeAmount(long organizationId, long nodeId) throws DaoException {
        long subNodeAmount;
        try {
            // Counts with the descendant option set, as getUserAmount does for users.
            subNodeAmount = NdUc.getIOrgManager().getCountOfNodesWithinOrg(organizationId, nodeId,
                    OtherParamsBuilder.create().withDescendant(true).build());
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
        return subNodeAmount;
    }

    @Override
    public long getUserAmount(long organizationId, long nodeId) throws DaoException {
        long userAmount;
        try {
            userAmount = NdUc.getIOrgManager().getCountOfUserWithinNode(organizationId, nodeId,
                    OtherParamsBuilder.create().withDescendant(true).build());
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
        return userAmount;
    }

    /**
     * Built once from a search template that adds ${node_name} as the name filter. Its key, sort
     * and expiry settings match the default list define.
     */
    public ListDataLayer getSearchListDataLayer() {
        if (mSearchListDataLayer == null) {
            mSearchListDataLayer = newListDataLayer(newListDefine()
                    .withApi("${UCBaseUrl}organizations/${org_id}/orgnodes/${node_id}/actions/search?name=${node_name}&$offset=${__start}&$limit=${__count}")
                    .withKeyField("node_id")
                    .withSortField("node_id")
                    .withExpire(24 * 60 * 60));
        }
        return mSearchListDataLayer;
    }

    public List<OrgNode> search(Map<String, Object> conditions, boolean isSynchronize) throws DaoException {
        // Goes through the overridden list below, so a failure is reported before it is rethrown.
        return list(getSearchListDataLayer(), conditions, isSynchronize);
    }

    @Override
    public List<OrgNode> list(long organizationId, long nodeId, int pageSize, int page) throws DaoException {
        // A pageSize of -1 requests offset 0 and limit 100. Otherwise pages count from 0, so
        // pageSize 20 and page 3 request offset 60 and limit 20.
        try {
            List<Node> nodeInfos = NdUc.getIOrgManager().getChildNodeInfos(organizationId, nodeId,
                    pageSize == -1 ? 0 : pageSize * page,
                    pageSize == -1 ? 100 : pageSize,
                    OtherParamsBuilder.create().withExt(true).withUserAmount(true).build());
            return ConvertUtil.nodes2OrgNodes(nodeInfos);
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
    }

    @Override
    public List<OrgNode> search(String key, long organizationId, long nodeId, int pageSize, int page) throws DaoException {
        try {
            // pageSize and page are not passed on; the SDK search receives only the key and the
            // ext and descendant options.
            List<Node> nodeInfos = NdUc.getIOrgManager().searchNodeWithinOrg(organizationId, nodeId, key,
                    OtherParamsBuilder.create().withExt(true).withDescendant(true).build());
            return ConvertUtil.nodes2OrgNodes(nodeInfos);
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
    }

    @Override
    public OrgNode get(long organizationId, long nodeId) throws DaoException {
        try {
            // No extra parameters are passed for a single-node lookup.
            Node nodeInfo = NdUc.getIOrgManager().getNodeInfo(organizationId, nodeId, null);
            return ConvertUtil.node2OrgNode(nodeInfo);
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
    }

    @Override
    public void triggerSynchronize(long organizationId) throws DaoException {

    }

    @Override
    protected List<OrgNode> list(ListDataLayer<OrgNode> listDataLayer, Map<String, Object> conditions, boolean isSynchronize) throws DaoException {
        try {
            // A DaoException from the cached list is reported with this DAO's trace id, then
            // rethrown unchanged so callers still see it.
            return super.list(listDataLayer, conditions, isSynchronize);
        } catch (DaoException e) {
            UcExceptionReporterHelper.reportException(getTraceId(), e);
            throw e;
        }
    }

    @Override
    public OrgNode get(DetailDataLayer<OrgNode> detailDataLayer, Map<String, Object> conditions, boolean isSynchronize) throws DaoException {
        try {
            // Applies the same reporting as list, here for cached detail reads.
            return super.get(detailDataLayer, conditions, isSynchronize);
        } catch (DaoException e) {
            UcExceptionReporterHelper.reportException(getTraceId(), e);
            throw e;
        }
    }

    @Override
    public List<Long> getAllParentNodes(long orgId, long nodeId) throws ResourceException {
        try {
            // Ancestor ids come straight from the SDK. Failures become ResourceException, matching
            // the exception this method declares.
            return NdUc.getIOrgManager().getAncestorNodeIdsWithinOrg(orgId, nodeId, null);
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2ResourceException(e);
        }
    }

    @Override
    protected IDbInfo getSelfDbInfo() {
        // Points the cache layer at the shared UC cache database.
        return UCClientConst.UC_CACHE_DB_INFO;
    }
}
