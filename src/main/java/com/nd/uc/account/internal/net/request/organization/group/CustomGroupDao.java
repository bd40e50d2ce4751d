/*
 * Fetches a single custom group by id with the CacheDao pattern. getDefaultDetailDefine gives a
 * template whose only placeholder is ${group_id}, and get fills it from a one-entry map. forceNet
 * goes to the inherited get, not into the URL.
 */
package com.nd.uc.account.internal.net.request.organization.group;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.entity.CustomGroupInternal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取自定义组织信息
 * <p>
 * API：GET /custom_groups/${group_id}
 * </p>
 */
public class CustomGroupDao extends CacheDao<CustomGroupInternal> {

    public CustomGroupDao() {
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
        return super.getDefaultDetailDefine().withApi("${BaseUrl}/custom_groups/${group_id}")
                .withExpire(86400);
    }

    /**
     * 获取自定义组织信息
     *
     * @param groupId  自定义组ID
     * @param forceNet 是否强制走网络
     * @return 自定义组信息
     * @throws DaoException 数据操作异常
     */
    public CustomGroupInternal get(String groupId, boolean forceNet) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        // groupId is put as given; HashMap accepts a null value, so a null id still yields an
        // entry and nothing here checks it.
        param.put("group_id", groupId);
        return get(getDefaultDetailDataLayer(), param, forceNet);
    }

    @Override
    public List<String> getEncrypt() {
        return null;
    }
}
