/*
 * Supplies user data for a virtual organization. Node user listing and single or batch user
 * lookups go to the NdUc org manager and are converted to User, and each looked-up user is tagged
 * with the current virtual organization id. Node user search runs through a cached list layer,
 * built on first use, whose URL template is filled from a parameter map. Whole-organization
 * listing and global name search are passed to the account-client UserCacheDao, and setting a
 * user's current node is a direct PATCH request. VORGManager supplies the virtual organization id
 * and the current uid at call time.
 */
package com.nd.android.smartcan.vorg.dao;

import android.net.Uri;

import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.common.UCClientConst;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.dao.UserDao;
import com.nd.smartcan.accountclient.utils.ConvertUtil;
import com.nd.smartcan.accountclient.utils.UcApiHelper;
import com.nd.smartcan.accountclient.utils.UcExceptionReporterHelper;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.db.IDbInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.dao.CacheDefine.ListDataLayer;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 虚拟组织的用户缓存dao
 *
 */

public final class UserCacheDao extends CacheDao<User> implements UserDao {

    /**
     * Account-client user DAO that answers global name search and whole-organization listing.
     */
    com.nd.smartcan.accountclient.dao.UserCacheDao  mUCUserCacheDao = new com.nd.smartcan.accountclient.dao.UserCacheDao();
    public UserCacheDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public UserCacheDao(final String cacheRootKey) {
        // Passes the cache root key straight to the CacheDao constructor; unlike the no-argument
        // constructor, it runs nothing else.
        super(cacheRootKey);
    }

    @Override
    protected DataSourceDefine getDefaultListDefine() {

        // The default list definition is inherited unchanged; node user lists use their own layer
        // defined below.
        return super.getDefaultListDefine();
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // The detail source is keyed by user_id, and getUserDetailFromCache supplies both user_id
        // and realm to read this cache.
        return super.getDefaultDetailDefine().withApi("${UCVORGBaseUrl}virtual_organizations/${v_org_id}/users/${user_id}?realm=${realm}")
                .withKeyField("user_id").withExpire(86400);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    private ListDataLayer mOrgNodeUserListDataLayer;

    public ListDataLayer getOrgNodeUserListDataLayer() {
        if (mOrgNodeUserListDataLayer == null) {
            // Built on first use and reused; params for listOrgNodeUser must fill v_org_id,
            // org_id, node_id, user_id and the paging keys.
            mOrgNodeUserListDataLayer = newListDataLayer(newListDefine().withApi("${UCVORGBaseUrl}virtual_organizations/${v_org_id}/organizations/${org_id}/orgnodes/${node_id}/users?user_id=${user_id}&$offset=${__start}&$limit=${__count}")
                    .withKeyField("user_id").withSortField("user_id").withExpire(86400));
        }
        return mOrgNodeUserListDataLayer;
    }


    public List<User> listOrgNodeUser(Map<String, Object> params, boolean forceNet) throws DaoException {
        return list(getOrgNodeUserListDataLayer(), params, forceNet);
    }


    //organization.users.search
    private ListDataLayer mOrgNodeUserSearchListDataLayer;
    //search nodeUser
    public ListDataLayer getOrgNodeUserSearchListDataLayer() {
        if (mOrgNodeUserSearchListDataLayer == null) {
            // This template adds the name and filter query values to the node user query; the
            // six-argument search fills every placeholder except ${__start}.
            mOrgNodeUserSearchListDataLayer = newListDataLayer(newListDefine().withApi("${UCVORGBaseUrl}virtual_organizations/${v_org_id}/organizations/${org_id}/orgnodes/${node_id}/users/actions/search?user_id=${user_id}&name=${user_name}&filter=${filter}&$offset=${__start}&$limit=${__count}")
                    .withKeyField("user_id").withSortField("user_id").withExpire(86400));
        }
        return mOrgNodeUserSearchListDataLayer;
    }

    /**
     * search nodeUser
     */
    public List<User> searchOrgNodeUser(Map<String, Object> params, boolean forceNet) throws DaoException {
        return list(getOrgNodeUserSearchListDataLayer(), params, forceNet);
    }


    @Override
    public List<User> list(long orgId, long nodeId, int pageSize, int page) throws DaoException {
        List<com.nd.uc.account.bean.User> allResults = new ArrayList<>();
        // pageSize -1 gathers every user of the node in batches of 100 from offset 0, until a
        // batch is null, empty or shorter than 100. For example, 205 users take three calls, which
        // return 100, 100 and 5.
        if (pageSize == -1) {
            int offset = 0;
            while (true) {
                List<com.nd.uc.account.bean.User> inner;
                try {
                    inner = NdUc.getIOrgManager().getUserInfosWithinNode(orgId, nodeId, offset, 100, null);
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
                // The offset moves past the users already received, so no batch is requested
                // twice.
                offset += size;
            }
        } else {
            List<com.nd.uc.account.bean.User> inner;
            try {
                // Reads a single zero-based page at offset pageSize * page, so pageSize 50 and
                // page 1 start at item 50. A null or empty page returns a new empty list.
                inner = NdUc.getIOrgManager().getUserInfosWithinNode(orgId, nodeId, pageSize * page, pageSize, null);
            } catch (NdUcSdkException e) {
                throw ConvertUtil.ndUcException2DaoException(e);
            }
            if (inner == null || inner.isEmpty()) {
                return new ArrayList<>();
            }
            allResults.addAll(inner);
        }
        return ConvertUtil.users2Users(allResults);
    }

    @Override
    public List<User> search(String key, long orgId, long nodeId, int size, int page) throws DaoException {
        // Delegates with an empty filter, so both overloads build the request the same way.
        return search(key,"",orgId,nodeId,size,page);
    }

    @Override
    public List<User> search(String key, String filter, long orgId, long nodeId, int size, int page) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("__count", size);//每页容量
        params.put("__page", page);//当前页
        params.put("v_org_id", VORGManager.getInstance().getVOrganizationId());
        params.put("org_id", orgId);
        params.put("node_id", nodeId);
        // Name and filter are URI-encoded because they go into the query string.
        params.put("user_name", Uri.encode(key));
        params.put("filter", Uri.encode(filter));
        // user_id is the current uid from VORGManager, not a user being searched for.
        params.put("user_id", VORGManager.getInstance().getCurrentUid());

        // forceNet is false, so this search does not force a network fetch.
        return searchOrgNodeUser(params, false);
    }

    @Override
    public List<User> search(String key, String filter, long orgId, long nodeId, int size, int page, Map<String, String> params) throws DaoException {
        return this.search(key, filter, orgId, nodeId, size, page);
    }

    @Override
    public List<User> search(String name, int pageSize, int page) throws DaoException {
        return mUCUserCacheDao.search(name,pageSize,page);
    }

    @Override
    public User get(long id, String realm) throws DaoException {
        // Defaults to not forcing the network.
        return get(id, realm, false);
    }

    @Override
    public User get(long id, String realm, boolean forceNet) throws DaoException {
        try {
            // forceNet reaches the SDK through OtherParamsBuilder, and the converted user is then
            // tagged with the virtual organization id.
            com.nd.uc.account.bean.User u = NdUc.getIOrgManager().getUserInfo(id, OtherParamsBuilder.create().withForceNet(forceNet).build());
            User user = ConvertUtil.user2User(u);
            addVOrgId(user);
            return user;
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
    }

    //补全vorgid信息
    private void addVOrgId(User user) throws DaoException {
        // Stores the current virtual organization id under key v_org_id in the user's org
        // extra-info map.
        user.getOrgExInfo().put("v_org_id", VORGManager.getInstance().getVOrganizationId());
    }

    @Override
    public List<User> getUserInfo(long[] ids, String realm) throws DaoException{
        // Boxes the primitive ids into a List<Long> because the SDK batch call takes a list; an
        // empty array still makes one call, with an empty list.
        List<Long> userIds = new ArrayList<>();
        for (long id : ids) {
            userIds.add(id);
        }
        try {
            List<com.nd.uc.account.bean.User> userList = NdUc.getIOrgManager().getUserInfos(userIds, null);
            List<User> users = ConvertUtil.users2Users(userList);
            // Tags each converted user with v_org_id, the same way the single lookup does.
            for (User user : users) {
                addVOrgId(user);
            }
            return users;
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);

        }
    }

    @Override
    public void triggerSynchronize(long orgId) throws DaoException {
        // not implemented
    }

    @Override
    public List<User> listAll(long orgId, int pageSize, int page, boolean force) throws DaoException {
        return mUCUserCacheDao.listAll(orgId,pageSize,page,force);
    }

    @Override
    public User setCurrentNode(long uid, long orgId, long nodeId) throws DaoException {
        // Sends a PATCH to the user's current_node resource with node_id as a string field, and
        // reads the response body as the updated User.
        String locator = "${UCVORGBaseUrl}virtual_organizations/${v_org_id}/organizations/${org_id}/users/${user_id}/current_node";
        ClientResource cr = new ClientResource(locator);

        try {
            cr.bindArgument("v_org_id", VORGManager.getInstance().getVOrganizationId());
            cr.bindArgument("org_id", orgId);
            cr.bindArgument("user_id", uid);
            cr.addField("node_id", String.valueOf(nodeId));
            return cr.patch(User.class);
        } catch (ResourceException e){
            // Reports the failure with the request's trace id, then rethrows it wrapped in a
            // DaoException.
            UcExceptionReporterHelper.reportException(cr.getTraceId(),e);
            throw new DaoException(e);
        }
    }


    @Override
    public User getUserDetailFromCache(long id, String realm) {
        // This reads only the local detail cache of the user id (and realm) and makes no network
        // call; it may return nothing on a cache miss.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("user_id", id);
        param.put("realm", realm);
        return getDetailCache(param);
    }

    @Override
    public void getUserInfo(final long id, final String realm, final boolean immediateNetwork, final IDataRetrieveListener<User> listener) {
        // Runs the lookup on the shared network executor and returns at once; results arrive only
        // through the listener.
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void run() {
                try{
                    // immediateNetwork is used as forceNet. A null user or a null listener means
                    // onServerDataRetrieve is not called.
                    User user = UserCacheDao.this.get(id,realm,immediateNetwork);
                    if(user != null && listener != null){
                        listener.onServerDataRetrieve(user);
                    }
                }catch (DaoException e){
                    if(listener != null){
                        listener.onException(e);
                    }
                }
                // done follows both the success path and the DaoException path, after any
                // onServerDataRetrieve or onException call.
                if(listener != null){
                    listener.done();
                }
            }
        });
    }

    private String getUserURIBindMap(String locator) throws DaoException {
        ClientResource clientResource = new ClientResource(locator);
        Map<String,Object> param = new HashMap<>();
        param.put("realm","uc.sdp.nd");
        param.put("v_org_id", VORGManager.getInstance().getVOrganizationId());
        clientResource.bindArgument(param);
        return  clientResource.getURIBindMap();

    }



    @Override
    public Api getApi() {
        // The cache API is named after the User class, and the data is stored in the shared UC
        // cache database.
        return UcApiHelper.getUcApi("cache", User.class.getSimpleName());
    }

    @Override
    protected IDbInfo getSelfDbInfo() {
        return UCClientConst.UC_CACHE_DB_INFO;
    }
}
