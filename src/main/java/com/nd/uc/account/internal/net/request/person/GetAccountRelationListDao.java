/*
 * Fetches, through the CacheDao base class, one page of the users related to an account. get fills
 * the account_id, offset and limit placeholders of the query template set in
 * getDefaultDetailDefine, then hands the map and forceNet to the inherited cached lookup.
 */
package com.nd.uc.account.internal.net.request.person;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.org.ResponseAccountRelationList;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求账号关联用户列表的cache请求类
 *
 */

public class GetAccountRelationListDao extends CacheDao<ResponseAccountRelationList> {

    public GetAccountRelationListDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // The request URL is not given here; the detail data source below carries the template as
        // its API.
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // is_filter is fixed to true in the template, so callers can't change it; 24*60*60 works
        // out to 86400, the seconds in one day.
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/users/actions/query?account_id=${account_id}&is_filter=true&$offset=${offset}&$limit=${limit}")
                .withExpire(24 * 60 * 60);
    }

    /**
     * 信息请求
     *
     * @param accountId 指定获取用户人员信息
     * @param forceNet  是否强制加载远程数据
     * @return 返回结果信息
     * @throws DaoException 数据访问异常
     */
    public ResponseAccountRelationList get(long accountId, int offset, int limit, boolean forceNet) throws DaoException {

        // Keys must match the ${...} names in the template exactly; offset and limit are bound as
        // given, with no range check here.
        Map<String, Object> param = new HashMap<>();
        param.put("account_id", accountId);
        param.put("offset", offset);
        param.put("limit", limit);
        return get(getDefaultDetailDataLayer(), param, forceNet);
    }

    /**
     * Field names reported through getEncrypt, here only the two identifier fields.
     */
    private static final List<String> ENCRYPT_LIST = Arrays.asList(
            "user_id",
            "account_id"
    );

    @Override
    public List<String> getEncrypt() {
        return ENCRYPT_LIST;
    }


}
