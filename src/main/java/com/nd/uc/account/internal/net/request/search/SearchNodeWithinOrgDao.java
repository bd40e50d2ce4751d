/*
 * Searches by name among the nodes under one node of an organisation, always over the cached GET
 * path. get binds org_id, node_id, the URI-encoded name, and the with_ext and descendant flags as
 * "true"/"false" text into the template from getDefaultDetailDefine. getEncrypt reports the shared
 * Const.ENCRYPT_ITEMS list.
 */
package com.nd.uc.account.internal.net.request.search;

import android.net.Uri;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.Const;
import com.nd.uc.account.internal.bean.response.org.ResponseNodeList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在组织内搜索节点
 */

class SearchNodeWithinOrgDao extends CacheDao<ResponseNodeList> {

    SearchNodeWithinOrgDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // No resource URI; the template is set on the detail data source below.
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // node_id sits in the path rather than the query, so it decides which node's subtree is
        // searched.
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/organizations/${org_id}/orgnodes/${node_id}/actions/search?name=${name}&with_ext=${with_ext}&descendant=${descendant}")
                .withExpire(24 * 60 * 60);
    }

    /**
     * 信息请求
     *
     * @param orgId           组织id
     * @param nodeId          节点id
     * @param name            名称
     * @param withDescription 是否带出扩展信息
     * @param needDescendant  是否需要递归后代节点
     * @param forceNet        是否强制加载远程数据
     * @return 返回结果信息
     * @throws DaoException 数据访问异常
     */
    ResponseNodeList get(
            final long orgId,
            final long nodeId,
            final String name,
            final boolean withDescription,
            final boolean needDescendant,
            final boolean forceNet
    ) throws DaoException {
        // Every placeholder is bound unconditionally, with no check on either id.
        Map<String, Object> bindParams = new HashMap<>();
        bindParams.put("org_id", orgId);
        bindParams.put("node_id", nodeId);
        bindParams.put("name", Uri.encode(name));
        // Booleans become "true" or "false" text, so a call with withDescription set reads
        // with_ext=true.
        bindParams.put("with_ext", String.valueOf(withDescription));
        bindParams.put("descendant", String.valueOf(needDescendant));
        return get(getDefaultDetailDataLayer(), bindParams, forceNet);
    }

    @Override
    public List<String> getEncrypt() {
        // Same shared field list as the organisation and user searches.
        return Const.ENCRYPT_ITEMS;
    }

}
