/*
 * Reads one page of an institution's condition groups through the CacheDao pattern.
 * getDefaultDetailDefine supplies the URL template and its expiry. get builds a map whose keys
 * name that template's placeholders and hands it, with forceNet, to the inherited cached get.
 */
package com.nd.uc.account.internal.net.request.organization.condition;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.org.ResponseConditionGroupList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取条件组列表
 * <p>
 * API：GET /institutions/${inst_id}/condition_groups
 * </p>
 */
public class ConditionGroupListDao extends CacheDao<ResponseConditionGroupList> {

    public ConditionGroupListDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // ${inst_id}, ${offset} and ${limit} match the keys get puts in its map.
        // condition_visible_status is written into the URL as 1 and is not a parameter.
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/institutions/${inst_id}/condition_groups"
                        + "?$offset=${offset}&$limit=${limit}"
                        + "&condition_visible_status=1")
                .withExpire(86400);
    }

    /**
     * 获取条件组列表
     *
     * @param instId   机构ID
     * @param offset   页码
     * @param limit    每页数量
     * @param forceNet 是否强制走网络
     * @return 条件组列表结果
     * @throws DaoException 获取失败异常
     */
    public ResponseConditionGroupList get(long instId, int offset, int limit, boolean forceNet) throws DaoException {
        // Every key here is used by the template. forceNet goes to the inherited get rather than
        // into the map.
        Map<String, Object> param = new HashMap<>();
        param.put("inst_id", instId);
        param.put("offset", offset);
        param.put("limit", limit);

        return get(getDefaultDetailDataLayer(), param, forceNet);
    }

    @Override
    public List<String> getEncrypt() {
        return null;
    }
}
