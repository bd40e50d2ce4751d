/*
 * Reads one page of the conditions inside a condition group, using the same CacheDao pattern as
 * the group list: a URL template from getDefaultDetailDefine and a placeholder map built in get.
 * Two query values are optional: conditionType and keyword enter the map only when set.
 * condition_visible_status is always 1.
 */
package com.nd.uc.account.internal.net.request.organization.condition;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.org.ResponseConditionList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取条件列表
 * <p>
 * API：GET /institutions/${inst_id}/condition_groups/${group_id}/conditions
 * </p>
 */
public class ConditionListDao extends CacheDao<ResponseConditionList> {

    public ConditionListDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

    /**
     * ${condition_type} and ${keyword} stay in the template even when get leaves those keys out of
     * the map; filling an unmatched placeholder is left to the framework.
     */
    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // 查询附加固定条件：只查询可显示条件
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/institutions/${inst_id}/condition_groups/${group_id}/conditions"
                        + "?group_type=${group_type}&condition_type=${condition_type}&condition_visible_status=1"
                        + "&keyword=${keyword}"
                        + "&$offset=${offset}&$limit=${limit}")
                .withExpire(86400);
    }

    /**
     * 获取条件列表
     *
     * @param instId        机构ID
     * @param groupId       条件组ID
     * @param groupType     条件组的类型
     * @param offset        页码
     * @param limit         每页数量
     * @param conditionType 条件类型，大于0时才传给服务端
     * @param keyword       条件搜索关键字
     * @param forceNet      是否强制走网络
     * @return 条件列表结果
     * @throws DaoException 获取失败异常
     */
    public ResponseConditionList get(long instId, String groupId, int groupType, int offset, int limit,
                                     int conditionType, String keyword, boolean forceNet) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("inst_id", instId);
        param.put("group_id", groupId);
        param.put("group_type", groupType);
        param.put("offset", offset);
        param.put("limit", limit);
        // Example: a conditionType of 0 or -1 adds no condition_type key, while 2 adds
        // condition_type=2.
        if (0 < conditionType) {
            // conditionType大于0，则有效，传递给服务端
            param.put("condition_type", conditionType);
        }
        // TextUtils.isEmpty treats null and "" alike, so either one leaves keyword out of the map.
        if (!TextUtils.isEmpty(keyword)) {
            param.put("keyword", keyword);
        }

        return get(getDefaultDetailDataLayer(), param, forceNet);
    }

    @Override
    public List<String> getEncrypt() {
        return null;
    }
}
