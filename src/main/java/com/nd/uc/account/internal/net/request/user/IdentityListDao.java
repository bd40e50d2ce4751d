/*
 * Reads the identity list of one user through the cached data layer, binding only user_id into a
 * URL set with an expiry of 86400. Unlike GetUserInfoDao and GetUserInfosDao, the class and its
 * get are public, so code outside the package can call it directly with its own forceNet choice.
 */
package com.nd.uc.account.internal.net.request.user;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.org.ResponseIdentityList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdentityListDao extends CacheDao<ResponseIdentityList> {
    public IdentityListDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // Null here; the URL comes from getDefaultDetailDefine.
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine().withApi("${BaseUrl}/users/${user_id}/identities").withExpire(60 * 60 * 24);
    }

    public ResponseIdentityList get(long userId, boolean forceNet) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", userId);
        return get(getDefaultDetailDataLayer(), param, forceNet);
    }

    @Override
    public List<String> getEncrypt() {
        // Null means this DAO names no response fields for encryption.
        return null;
    }
}
