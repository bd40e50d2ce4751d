/*
 * Looks up, searches and updates organization users by two routes: some methods call the NdUc org
 * manager directly and convert its beans with ConvertUtil, while others go through the inherited
 * CacheDao list and detail data layers, keyed by user_id and expiring after 86400 seconds. The
 * org-node, node-search and whole-org list layers are built on the first getter call and then
 * reused. The overridden list and get wrappers report each DaoException with the current trace id
 * before rethrowing, so every cache-backed query shares that reporting. SDK exceptions are mapped
 * to DaoException so callers see one failure type.
 */
package com.nd.smartcan.accountclient.dao;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.common.UCClientConst;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.model.UserRealm;
import com.nd.smartcan.accountclient.utils.ConvertUtil;
import com.nd.smartcan.accountclient.utils.RealmUtil;
import com.nd.smartcan.accountclient.utils.UcApiHelper;
import com.nd.smartcan.accountclient.utils.UcExceptionReporterHelper;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.db.IDbInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.DetailDataLayer;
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
 * 用户数据操作缓存工具类
 * 
 */
public final class UserCacheDao extends CacheDao<User> implements UserDao
{

	private static final String TAG = "UserCacheDao";
	private ListDataLayer mOrgNodeUserListDataLayer;
	private ListDataLayer mOrgNodeUserSearchListDataLayer;
	/**
	 * API template for the search layer; it is read only once, when
	 * getOrgNodeUserSearchListDataLayer first builds the layer, so later changes do not reach an
	 * already built layer.
	 */
	private String mOrgNodeUserSearchUrl;

	private ListDataLayer mOrgAllUserListDataLayer;
	
	public UserCacheDao()
	{
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	@Override
	public Api getApi()
	{
		// Returns the UC API that UcApiHelper registers under "cache" and the simple name of User.
		return UcApiHelper.getUcApi("cache", User.class.getSimpleName());
	}


	public UserCacheDao(String objId){
		super(objId);
	}
	
	@Override
	protected DataSourceDefine getDefaultListDefine() {
		// Default list source used by list(param, force); its placeholders are filled from the
		// param map, which search(key, pageSize, pageNumb) fills with key, __count and __page.
		return super.getDefaultListDefine()
				.withApi("${UCBaseUrl}users?$key=${key}&$offset=${__start}&$limit=${__count}")
				.withKeyField("user_id")
				.withSortField("user_id")
				.withExpire(86400);	// one day
	}

	@Override
	protected DataSourceDefine getDefaultDetailDefine() {
		// getUserDetailFromCache and the listener-based getUserInfo build params with exactly the
		// user_id and realm keys this template expects.
		return super.getDefaultDetailDefine()
				.withApi("${UCBaseUrl}users/${user_id}?realm=${realm}")
				.withKeyField("user_id")
				.withExpire(86400);	// one day
	}

	@Override
	protected String getResourceUri() {
		return null;
	}


	// 获取指定节点下的用户列表  ---------------------------------------------------------------------------------------------------------------------------
	public ListDataLayer getOrgNodeUserListDataLayer() {
		if(null == mOrgNodeUserListDataLayer){
			// Built once and kept in the field, so every listOrgNodeUser call shares the same
			// cached layer; callers must put org_id and node_id in the param map.
			mOrgNodeUserListDataLayer = newListDataLayer(newListDefine()
					.withApi("${UCBaseUrl}organizations/${org_id}/orgnodes/${node_id}/users?$offset=${__start}&$limit=${__count}")
					.withKeyField("user_id")
					.withSortField("user_id")
					.withExpire(86400));
		}
		return mOrgNodeUserListDataLayer;
	}

	public List<User> listOrgNodeUser(Map<String, Object> param, boolean isForce) throws DaoException{
		return list(getOrgNodeUserListDataLayer(), param, isForce);
	}



	// 搜索指定节点下的用户列表  ---------------------------------------------------------------------------------------------------------------------------
	public ListDataLayer getOrgNodeUserSearchListDataLayer(){
		if(null == mOrgNodeUserSearchListDataLayer){
			mOrgNodeUserSearchListDataLayer = newListDataLayer(newListDefine()
					.withApi(mOrgNodeUserSearchUrl)
					.withKeyField("user_id")
					.withSortField("user_id")
					.withExpire(86400));

		}
		return mOrgNodeUserSearchListDataLayer;
	}

	public List<User> searchOrgNodeUser(Map<String, Object> param, boolean isForce) throws DaoException{
		return list(getOrgNodeUserSearchListDataLayer(), param, isForce);
    }

	@Override
    public List<User> list(long org_id, long node_id, int pageSize, int pageNumb) throws DaoException
	{
		try
		{
			// A pageSize of -1 fetches the first 100 users from offset 0. Otherwise pageNumb
			// counts from zero and the offset is pageSize * pageNumb: pageSize 20 and pageNumb 2
			// give offset 40, limit 20.
			List<com.nd.uc.account.bean.User> usersNew = NdUc.getIOrgManager().getUserInfosWithinNode(org_id,node_id,pageSize == -1 ? 0 : pageSize * pageNumb,pageSize == -1 ? 100 : pageSize,
																									  OtherParamsBuilder.create().withExt(true).build());
			return ConvertUtil.users2Users(usersNew);
		}
		catch (NdUcSdkException ndUcException)
		{
			throw ConvertUtil.ndUcException2DaoException(ndUcException);
		}
	}

    @Override
    public List<User> search(String key, long org_id, long node_id, int pageSize, int pageNumb) throws DaoException
    {
        // Delegates with an empty filter, which in turn delegates with null params.
        return search(key, "", org_id, node_id, pageSize, pageNumb);
    }

    @Override
    public List<User> search(String key, String filter, long org_id, long node_id, int pageSize, int pageNumb) throws DaoException
    {
        return search(key, filter, org_id, node_id, pageSize, pageNumb, null);
    }

    @Override
    public List<User> search(String key, String filter, long org_id, long node_id, int pageSize, int pageNumb, Map<String, String> params)
			throws DaoException
    {
        try
		{
			// Unlike list, there is no -1 case here; the offset is always pageSize * pageNumb, and
			// the search also asks for descendant nodes.
			List<com.nd.uc.account.bean.User> usersNew = NdUc.getIOrgManager().searchUserWithinNode(org_id,node_id,key,pageSize * pageNumb,pageSize,
																									  OtherParamsBuilder.create().withExt(true).withDescendant(true).build());
			return ConvertUtil.users2Users(usersNew);
		}
		catch (NdUcSdkException ndUcException)
		{
			throw ConvertUtil.ndUcException2DaoException(ndUcException);
		}
    }

    @Override
	public List<User> search(String key, int pageSize, int pageNumb) throws DaoException {
		Map<String, Object> param = new HashMap<>();
		param.put("__count", pageSize);
		param.put("__page", pageNumb);
		// The key is URI-encoded because it is placed straight into the query string of the
		// default list API.
		param.put("key", Uri.encode(key));
		return list(param, false);
	}
	
	@Override
	public User get(long uid, String realm) throws DaoException {
		// Defaults to forceNet false.
		return get(uid, realm, false);
	}

	public User get(long uid, boolean forceNet) throws DaoException {
		// Passes an empty realm.
		return get(uid, "", forceNet);
	}

    @Override
    public User get(long uid, String realm, boolean forceNet) throws DaoException
    {
        try
        {

            // Only uid and the forceNet flag reach the SDK call, and the SDK bean is converted to
            // the client User type.
            com.nd.uc.account.bean.User userNew = NdUc.getIOrgManager().getUserInfo(uid, OtherParamsBuilder.create().withForceNet(forceNet).build());
            return ConvertUtil.user2User(userNew);
        }
        catch (NdUcSdkException ndUcException)
        {
            throw ConvertUtil.ndUcException2DaoException(ndUcException);
        }
    }

	@Override
	public List<User> getUserInfo(long uids[], String realm) throws DaoException
    {
        List<User> result;
		// Null or empty input returns a new empty list without calling the SDK.
		if (uids == null || uids.length == 0){
			result = new ArrayList<>();

		}else{
			// Boxes the ids because the SDK call takes a List<Long>.
			List<Long> ids = new ArrayList<>();
			for (long uid : uids){
				ids.add(uid);
			}

			try
            {
                List<com.nd.uc.account.bean.User> usersNew = NdUc.getIOrgManager().getUserInfos(ids,null);
                result = ConvertUtil.users2Users(usersNew);
                // restore the requested order
                Map<Long, User> tempMap = new HashMap<>();
                // Example: requesting [5, 2] when the SDK returns [2, 5] yields [5, 2]; ids
                // missing from the response are dropped, and a repeated id adds the same User
                // object again.
                for(User user:result){
                    tempMap.put(user.getUid(), user);
                }
                result.clear();
                for (Long id:ids){
                    User user = tempMap.get(id);
                    if(user != null){
                        result.add(user);
                    }
                }
            }
            catch (NdUcSdkException ndUcException)
            {
                throw ConvertUtil.ndUcException2DaoException(ndUcException);
            }
		}
		return result;
	}

	@Override
	public void triggerSynchronize(long org_id) throws DaoException {

	}

	public ListDataLayer getOrgAllUserListDataLayer(){
		if(null == mOrgAllUserListDataLayer){
			// Whole-org listing in pages of 150 with update_time=0 in the query; listAll supplies
			// org_id, __count and __page.
			mOrgAllUserListDataLayer = newListDataLayer(newListDefine()
					.withApi("${UCBaseUrl}organizations/${org_id}/users?$offset=${__start}&$limit=${__count}&update_time=0")
					.withKeyField("user_id")
					.withSortField("user_id")
					.withExpire(86400)
					.withPagesize(150));

		}
		return mOrgAllUserListDataLayer;
	}

	/**
	 * <b>Summary: </b>
	 * 获取组织下的所有用户。
	 *
	 * @param org_id 		-> 组织id
	 * @param pageSize 	-> 分页大小
	 * @param pageNumb 	-> 页数
	 * @param force 	-> 是否强制刷新
	 * @return the list<User>
	 * 
	 */
	@Override
	public List<User> listAll(long org_id, int pageSize, int pageNumb, boolean force) throws DaoException {
		// Paging goes through the layer's placeholders, so force decides whether the cache is
		// bypassed.
		Map<String, Object> param = new HashMap<>();
		param.put("__count", pageSize);
		param.put("__page", pageNumb);
		param.put("org_id", org_id);
		return list(getOrgAllUserListDataLayer(), param, force);
	}
	
	@Override
	public User setCurrentNode(long uid, long org_id, long node_id) throws DaoException {
		String url = "${UCBaseUrl}organizations/${org_id}/users/${user_id}/current_node";

		// The resource binds org_id and user_id into the URL placeholders and sends node_id as a
		// string field in a PATCH, whose response is parsed as a User.
		ClientResource cr = new ClientResource(url);
		try {
			cr.bindArgument("org_id", org_id);
			cr.bindArgument("user_id", uid);
			cr.addField("node_id", String.valueOf(node_id));
			return cr.patch(User.class);
		} catch (ResourceException e) {
			// Reports with this resource's own trace id, logs, then wraps the error in
			// DaoException.
			UcExceptionReporterHelper.reportException(cr.getTraceId(), e);
			Log.w(TAG, e.getMessage());
			throw new DaoException(e);
		}
	}

	@Override
	public User getUserDetailFromCache(long userId, String realm)
	{
		Map<String, Object> param = new HashMap<>();
		// The base user is always looked up under the literal realm "uc.sdp.nd", whatever realm is
		// passed; on a cache miss null is returned and nothing is fetched.
		param.put("user_id", userId);
		param.put("realm", "uc.sdp.nd");
		User userWithDetail = super.getDetailCache(param);
		if(null != userWithDetail)
		{
			// Marks the user as coming from the detail cache.
			userWithDetail.setHasDetail(true);
			//获取realmExInfo
			if(! TextUtils.isEmpty(realm) && ! RealmUtil.equalsDefaultRealm(realm))
			{
				// Reuses the same map, so only realm changes and the UserRealm lookup keeps the
				// same user_id; its realmExInfo entries are merged into the user, overwriting
				// equal keys.
				param.put("realm", realm);
				UserRealmCacheDao userRealmDao = new UserRealmCacheDao();
				UserRealm userRealm = userRealmDao.getDetailCache(param);
				if(null != userRealm && null != userRealm.getRealmExInfo())
				{
					userWithDetail.getRealmExInfo().putAll(userRealm.getRealmExInfo());
				}
			}
		}
		return userWithDetail;
	}

	@Override
	public void getUserInfo(long userId, String realm, boolean force, IDataRetrieveListener<User> listener)
	{
		// The realm is passed through RealmUtil.defaultRealm before it becomes part of the cache
		// key, and the result arrives through the listener via super.get.
		String defRealm = RealmUtil.defaultRealm(realm);
		Map<String, Object> param = new HashMap<>();
		param.put("user_id", userId);
		param.put("realm", defRealm);
		super.get(listener, param, force);
	}

	//-------------------------------- override super ---------------------------------------

	@Override
	protected List<User> list(ListDataLayer<User> listDataLayer, Map<String, Object> param, boolean force) throws DaoException {
		try {
			// Reports the failure with the current trace id, then rethrows the same exception so
			// callers still see its original type.
			return super.list(listDataLayer, param, force);
		} catch (DaoException e) {
			UcExceptionReporterHelper.reportException(getTraceId(), e);
			throw e;
		}
	}

	@Override
	public User get(DetailDataLayer<User> dataLayer, Map<String, Object> param, boolean force)
	        throws DaoException
    {
        try
        {
            // Same report-and-rethrow pattern as list, applied to detail lookups.
            return super.get(dataLayer, param, force);
        }
        catch(DaoException e)
        {
            UcExceptionReporterHelper.reportException(getTraceId(), e);
            throw e;
        }
	}

	@Override
	protected IDbInfo getSelfDbInfo() {
		// Cache tables for this DAO live in the shared UC cache database.
		return UCClientConst.UC_CACHE_DB_INFO;
	}

	private String getUserURIBindMap(String url)
    {
        // Binds a fixed realm argument into the given URL and returns the resulting bind map.
        ClientResource clientResource = new ClientResource(url);
        Map<String, Object> param = new HashMap<>();
        param.put("realm", "uc.sdp.nd");

		clientResource.bindArgument(param);
        return clientResource.getURIBindMap();
    }
}
