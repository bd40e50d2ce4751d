/*
 * Runs the institution-wide node search and returns the response body as an unparsed String, which
 * SearchApi then sorts into organisations and nodes. get fills a bind map for the placeholders of
 * the template from getResourceUri. It then either posts an optional path_list body to that
 * template or reads through the cached GET data layer that getDefaultDetailDefine points at the
 * same template.
 */
package com.nd.uc.account.internal.net.request.search;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在机构内搜索节点
 */

class SearchNodeWithinInstDao extends CacheDao<String> {

    SearchNodeWithinInstDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // Both request paths use this one template: the detail data source below and the post call
        // in get.
        return "${BaseUrl}/institutions/${inst_id}/nodes/actions/search?keyword=${keyword}&tag_filter=${tag_filter}&with_ext=${with_ext}&$limit=${limit}&$offset=${offset}&node_path=${node_path}&org_path=${org_path}&org_id=${org_id}";
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi(getResourceUri())
                .withExpire(24 * 60 * 60);
    }

    /**
     * 信息请求
     *
     * @param instId          机构id
     * @param keyword         搜索关键字
     * @param offset          从搜索结果的第几项开始获取
     * @param limit           获取的搜索结果数量
     * @param tagFilter       标签过滤有值，则查询符合指定标签的机构信息
     * @param forceNet        是否强制加载远程数据
     * @param withDescription 是否带出扩展信息
     * @return 返回结果信息
     * @throws DaoException 数据访问异常
     */
    String get(
            final long instId,
            final String keyword,
            final int offset,
            final int limit,
            final String tagFilter,
            final boolean withDescription,
            final boolean forceNet,
            final String org_path,
            final long orgId,
            final String node_path,
            final boolean isPost,
            final List<String> orgPathList
    ) throws DaoException {

        // Each key here matches a ${...} name in the template; inst_id, keyword, offset, limit,
        // tag_filter and with_ext are always present.
        Map<String, Object> bindParams = new HashMap<>();
        bindParams.put("inst_id", instId);
        bindParams.put("keyword", Uri.encode(keyword));
        bindParams.put("offset", offset);
        bindParams.put("limit", limit);
        // keyword and tag_filter are URI-encoded here; the paths are bound as given.
        bindParams.put("tag_filter", Uri.encode(tagFilter));
        // The flag is bound as the text "true" or "false".
        bindParams.put("with_ext", String.valueOf(withDescription));
        // org_path, node_path and org_id go in only when set: empty strings and ids of zero or
        // below are left out, so orgId 0 adds no org_id entry.
        if (!TextUtils.isEmpty(org_path)) {
            bindParams.put("org_path", org_path);
        }
        if (!TextUtils.isEmpty(node_path)) {
            bindParams.put("node_path", node_path);
        }
        if (orgId > 0) {
            bindParams.put("org_id", orgId);
        }

        String searchOrgResp;

        // In POST mode forceNet is not used and the cached data layer is skipped; the body holds
        // path_list only when orgPathList has entries, otherwise an empty map is posted.
        if (isPost) {
            Map<String, Object> postBodyParams = new HashMap<>();
            if (!CollectionUtils.isEmpty(orgPathList)) {
                // The body key here is path_list, while the organisation search sends
                // org_path_list.
                postBodyParams.put("path_list", orgPathList);
            }
            searchOrgResp = post(getResourceUri(), postBodyParams, bindParams, String.class);

        } else {
            searchOrgResp = get(getDefaultDetailDataLayer(), bindParams, forceNet);

        }

        return searchOrgResp;
    }

}
