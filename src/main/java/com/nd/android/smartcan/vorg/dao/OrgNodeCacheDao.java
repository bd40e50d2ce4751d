/*
 * Serves organization-node data for a virtual organization from three sources. Paged child-node
 * lists and single-node lookups go straight to the NdUc org manager and are converted to OrgNode.
 * Keyword search goes through a cached list data layer whose URL template is filled from a
 * parameter map. Sub-node counts, parent chains and per-organization user counts are handed to the
 * account-client node DAO. The virtual organization id is read from VORGManager at each call that
 * needs it, and SDK exceptions are turned into DaoException by ConvertUtil.
 */
package com.nd.android.smartcan.vorg.dao;

import android.net.Uri;

import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.common.UCClientConst;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.dao.OrgNodeDao;
import com.nd.smartcan.accountclient.model.UserAmount;
import com.nd.smartcan.accountclient.utils.ConvertUtil;
import com.nd.smartcan.accountclient.utils.UcApiHelper;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.db.IDbInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.ListDataLayer;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 虚拟组织部门dao
 */
public final class OrgNodeCacheDao extends CacheDao<OrgNode> implements OrgNodeDao {

    /**
     * Account-client delegate that answers sub-node counts, parent chains and user amounts for a
     * positive organization id; it is created with this object and never replaced.
     */
    private com.nd.smartcan.accountclient.dao.OrgNodeCacheDao mUCOrgNodeCacheDao = new com.nd.smartcan.accountclient.dao.OrgNodeCacheDao();

    public OrgNodeCacheDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected DataSourceDefine getDefaultListDefine() {
        // Default list source: child nodes of ${node_id} under the virtual organization, keyed and
        // sorted by node_id with expiry 86400. The placeholders are filled from the parameter map
        // of each call.
        return super.getDefaultListDefine().withApi("${UCVORGBaseUrl}virtual_organizations/${v_org_id}/organizations/${org_id}/orgnodes/${node_id}/childnodes?user_id=${user_id}&$offset=${__start}&$limit=${__count}")
                .withKeyField("node_id").withSortField("node_id").withExpire(86400);
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine().withApi("${UCVORGBaseUrl}virtual_organizations/${v_org_id}/organizations/${org_id}/orgnodes/${node_id}")
                .withKeyField("node_id").withExpire(86400);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    //***************** search
    private ListDataLayer mSearchListDataLayer;
    /**
     * Builds the search layer on the first call and reuses it afterwards, so every search shares
     * one cache definition. The ${node_name} placeholder expects a keyword that is already
     * URI-encoded.
     */
    private ListDataLayer getSearchListDataLayer() {
        if (mSearchListDataLayer == null) {
            mSearchListDataLayer = newListDataLayer(newListDefine().withApi("${UCVORGBaseUrl}virtual_organizations/${v_org_id}/organizations/${org_id}/orgnodes/${node_id}/childnodes/actions/search?name=${node_name}&$offset=${__start}&$limit=${__count}")
                    .withKeyField("node_id").withSortField("node_id").withExpire(86400));
        }
        return mSearchListDataLayer;
    }
    //******************** search end


    @Override
    public long getSubNodeAmount(long orgId, long nodeId) throws DaoException {
        return mUCOrgNodeCacheDao.getSubNodeAmount(orgId,nodeId);
    }

    @Override
    public long getUserAmount(long orgId, long nodeId) throws DaoException {
        // A non-positive orgId names no concrete organization, so the count is taken over the
        // whole virtual organization for the current user instead of one node.
        if (orgId <= 0) {
            return getUserAmount();
        }
        return mUCOrgNodeCacheDao.getUserAmount(orgId, nodeId);
    }

    /**
     * 按检索条件获取部门数据
     *
     *
     * @param params  检索条件
     * @param forceNet 是否强制从网络获取
     * @return 对象列表
     */
    @SuppressWarnings("unused")
    public List<OrgNode> search(Map<String, Object> params, boolean forceNet) throws DaoException {
        // params must supply every placeholder of the search URL template (v_org_id, org_id,
        // node_id, node_name) together with the paging keys.
        return list(getSearchListDataLayer(), params, forceNet);
    }

    @Override
    public List<OrgNode> list(long orgId, long nodeId, int pageSize, int page) throws DaoException {
        List<Node> allResults = new ArrayList<>();
        // pageSize -1 means fetch everything: batches of 100 are requested from offset 0 until a
        // batch is null, empty or shorter than 100. For example, 250 children are read as 100 at
        // offset 0, 100 at offset 100 and 50 at offset 200, and that short batch ends the loop.
        if (pageSize == -1) {
            int offset = 0;
            while (true) {
                List<Node> inner;
                try {
                    inner = NdUc.getIOrgManager().getChildNodeInfos(orgId, nodeId, offset, 100, null);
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
                // Advances by the count actually returned, so the next batch starts right after
                // the last node received.
                offset += size;
            }
        } else {
            List<Node> inner;
            try {
                // page is zero-based and the offset is the int product pageSize * page, so
                // pageSize 20 and page 2 ask for items 40 to 59.
                inner = NdUc.getIOrgManager().getChildNodeInfos(orgId, nodeId, pageSize * page, pageSize, null);
            } catch (NdUcSdkException e) {
                throw ConvertUtil.ndUcException2DaoException(e);
            }
            if (inner == null || inner.isEmpty()) {
                // A null or empty page returns a fresh empty list without going through the
                // converter.
                return new ArrayList<>();
            }
            allResults.addAll(inner);
        }
        return ConvertUtil.nodes2OrgNodes(allResults);
    }

    @Override
    public List<OrgNode> search(String keyword, long orgId, long nodeId, int pageSize, int page) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("__count", pageSize);//每页容量
        params.put("__page", page);//当前页
        // Only __count and __page are given for paging; the template's ${__start} is not set in
        // this map.
        params.put("v_org_id", VORGManager.getInstance().getVOrganizationId());
        params.put("org_id", orgId);
        params.put("node_id", nodeId);
        // The keyword is URI-encoded because it is placed into the query string as
        // name=${node_name}.
        params.put("node_name", Uri.encode(keyword));//搜索匹配关键字
        return search( params,false);
    }

    @Override
    public OrgNode get(long organizationId, long nodeId) throws DaoException {
        try {
            // Reads one node with no extra SDK parameters and converts it; SDK failures become
            // DaoException.
            Node orgNodeInfo = NdUc.getIOrgManager().getNodeInfo(organizationId, nodeId, null);
            return ConvertUtil.node2OrgNode(orgNodeInfo);
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
    }

    @Override
    public void triggerSynchronize(long organizationId) throws DaoException {
        // not implemented
    }

    @Override
    public List<Long> getAllParentNodes(long orgId, long nodeId) throws ResourceException {
        return mUCOrgNodeCacheDao.getAllParentNodes(orgId,nodeId);
    }

    private long getUserAmount() throws DaoException {
        // Asks for the user amount across the whole virtual organization for the current user, and
        // maps the response into UserAmount through the CacheDao get helper.
        String url = "${UCVORGBaseUrl}virtual_organizations/${v_org_id}/visual_nodes/users/amount?user_id=${user_id}";
        Map<String,Object> map = new HashMap<>();
        map.put("v_org_id", VORGManager.getInstance().getVOrganizationId());
        map.put("user_id", UCManager.getInstance().getCurrentUserId());
        UserAmount userAmount = get(url, map, UserAmount.class);
        return userAmount.getUserAmount();
    }

    @Override
    public Api getApi() {
        // The cache API is named after the OrgNode class, and the data is stored in the shared UC
        // cache database returned below.
        return UcApiHelper.getUcApi("cache", OrgNode.class.getSimpleName());
    }

    @Override
    protected IDbInfo getSelfDbInfo() {
        return UCClientConst.UC_CACHE_DB_INFO;
    }
}
