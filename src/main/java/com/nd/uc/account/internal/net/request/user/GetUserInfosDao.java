/*
 * Fetches many users in one POST: the ids go in the body as GetUserInfosParam, and only with_ext
 * is bound into the URI. Unlike the single-user read, this goes straight through RestDao with no
 * cache layer and no encrypted field list.
 */
package com.nd.uc.account.internal.net.request.user;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.internal.bean.request.GetUserInfosParam;
import com.nd.uc.account.internal.bean.response.org.ResponseUserList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批量获取用户信息
 */
class GetUserInfosDao extends RestDao<ResponseUserList> {
    GetUserInfosDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return "${BaseUrl}/users/actions/batch?with_ext=${with_ext}";
    }

    ResponseUserList get(List<Long> userIds, boolean withExt) throws DaoException {
        GetUserInfosParam param = new GetUserInfosParam(userIds);
        Map<String, Object> bindParams = new HashMap<>();
        // As in GetUserInfoDao, the flag is sent as "true" or "false" text.
        bindParams.put("with_ext", String.valueOf(withExt));
        return post(getResourceUri(), param, bindParams, ResponseUserList.class);
    }
}
