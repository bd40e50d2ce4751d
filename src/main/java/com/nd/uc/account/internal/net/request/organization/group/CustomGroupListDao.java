/*
 * Lists one page of custom groups of a given type, with enable_status=1 fixed in the URL. The
 * template from getDefaultDetailDefine and the three-key map built in get are combined by the
 * inherited CacheDao get, which also receives forceNet.
 */
package com.nd.uc.account.internal.net.request.organization.group;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.org.ResponseCustomGroupList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取自定义组织列表
 * <p>
 * API：GET /custom_groups?group_type=${group_type}&$offset=${offset}&$limit=${limit}&enable_status=1
 * </p>
 */
public class CustomGroupListDao extends CacheDao<ResponseCustomGroupList> {

    public CustomGroupListDao() {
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
        // Unlike the condition DAOs, this URL has no institution segment: groups are selected only
        // by type, and the page window comes from $offset and $limit.
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/custom_groups?group_type=${group_type}&$offset=${offset}&$limit=${limit}"
                        +"&enable_status=1")
                .withExpire(86400);
    }

    /**
     * 获取自定义组织列表
     *
     * @param groupType 组类型
     * @param offset    offset
     * @param limit     limit
     * @param forceNet  是否强制走网络
     * @return 自定义组织列表结果
     * @throws DaoException 数据操作异常
     */
    public ResponseCustomGroupList get(int groupType, int offset, int limit, boolean forceNet) throws DaoException {
        // The keys match the template placeholders exactly, and no defaults are applied, so the
        // caller's groupType, offset and limit are used as given.
        Map<String, Object> param = new HashMap<>();
        param.put("group_type", groupType);
        param.put("offset", offset);
        param.put("limit", limit);
        return get(getDefaultDetailDataLayer(), param, forceNet);
    }

    @Override
    public List<String> getEncrypt() {
        return null;
    }
}
