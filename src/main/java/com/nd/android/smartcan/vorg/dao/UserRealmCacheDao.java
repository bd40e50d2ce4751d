/*
 * Fetches a user's realm record for the current virtual organization through a cached detail data
 * source. get puts user_id, v_org_id (read from VORGManager at call time) and realm into the
 * arguments that fill the URL template from getDefaultDetailDefine, then hands them to the default
 * detail data layer. Entries are keyed by user_id and carry an expiry of 60 * 60 * 24 = 86400.
 */
package com.nd.android.smartcan.vorg.dao;

import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.common.UCClientConst;
import com.nd.smartcan.accountclient.model.UserRealm;
import com.nd.smartcan.accountclient.utils.UcApiHelper;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.db.IDbInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

public final class UserRealmCacheDao extends CacheDao<UserRealm> {
    private static final String TAG = "UserCacheDao";

    public UserRealmCacheDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public UserRealmCacheDao(String objId) {
        super(objId);
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine().withApi("${UCVORGBaseUrl}virtual_organizations/${v_org_id}/users/${user_id}?realm=${realm}")
            .withKeyField("user_id")
            .withExpire(60 * 60 * 24);
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    /**
     * The map keys must match the placeholders in the detail API template; force is passed
     * straight through to the data layer.
     */
    public UserRealm get(long uid, String realm, boolean force) throws DaoException {
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("user_id", uid);
        stringMap.put("v_org_id", VORGManager.getInstance().getVOrganizationId());
        stringMap.put("realm", realm);

        return get(getDefaultDetailDataLayer(), stringMap, force);
    }

	@Override
	public Api getApi() {
		// The cache Api is looked up by the name "cache" and the simple class name "UserRealm".
		return UcApiHelper.getUcApi("cache", UserRealm.class.getSimpleName());
	}
    @Override
    protected IDbInfo getSelfDbInfo() {
        // Results are stored in the shared UC cache database rather than a database of this DAO's
        // own.
        return UCClientConst.UC_CACHE_DB_INFO;
    }

}
