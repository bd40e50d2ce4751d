package com.nd.uc.account.internal.net.request.node;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.Const;
import com.nd.uc.account.internal.bean.response.org.ResponseUserListWithCount;
import com.nd.uc.account.internal.util.AuthUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取节点下的用户 CacheDao
 */
class GetUserInfosWithinNodeDao extends CacheDao<ResponseUserListWithCount> {

    @Override
    protected String getResourceUri() {
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/institutions/${inst_id}/nodes/${node_id}/users?tag_ids=${tag_ids}&with_tag=${with_tag}&with_ext=${with_ext}&$offset=${offset}&$limit=${limit}&$count=${count}")
                .withExpire(86400);
    }

    ResponseUserListWithCount get(long instId, long nodeId, int offset, int limit, String tagIds, boolean withTag, boolean needExtAttr, boolean needCount, boolean forceNet) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("inst_id", instId);
        param.put("node_id", nodeId);
        param.put("offset", offset);
        param.put("limit", limit);
        param.put("tag_ids", tagIds == null ? "" : tagIds);
        param.put("with_tag", String.valueOf(withTag));
        param.put("with_ext", String.valueOf(needExtAttr));
        param.put("count", String.valueOf(needCount));
        return get(getDefaultDetailDataLayer(), param, forceNet, AuthUtil.getCacheDaoAuthenticationHeader("current_user"));
    }

    @Override
    public List<String> getEncrypt() {
        return Const.ENCRYPT_ITEMS;
    }
}
