/*
 * Searches users inside an institution, optionally narrowed by organisation, node, path, code, tag
 * and role filters, and returns the typed ResponseUserList. get binds only the filters that are
 * set into the template from getResourceUri. It then either posts an optional path_list body or
 * reads through the cached GET data layer that getDefaultDetailDefine points at the same template.
 * getEncrypt reports the shared Const.ENCRYPT_ITEMS list.
 */
package com.nd.uc.account.internal.net.request.search;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.Const;
import com.nd.uc.account.internal.bean.response.org.ResponseUserList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在机构内搜索人员
 */

class SearchUserWithinInstDao extends CacheDao<ResponseUserList> {
    SearchUserWithinInstDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {

        // role_code_filter here is fed from the identityFilter argument of get.
        return "${BaseUrl}/institutions/${inst_id}/users/actions/search?keyword=${keyword}&org_code=${org_code}&tag_filter=${tag_filter}&with_ext=${with_ext}&org_id=${org_id}&node_id=${node_id}&$limit=${limit}&$offset=${offset}&node_path=${node_path}&org_path=${org_path}&role_code_filter=${role_code_filter}";
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // The same template backs the cached GET; 24*60*60 works out to 86400, the seconds in one
        // day.
        return super.getDefaultDetailDefine()
                .withApi(getResourceUri())
                .withExpire(24 * 60 * 60);
    }

    /**
     * 信息请求
     *
     * @param instId          机构id
     * @param nodeId          节点id
     * @param keyword         搜索关键字
     * @param offset          从搜索结果的第几项开始获取
     * @param limit           获取的搜索结果数量
     * @param tagFilter       标签过滤有值，则查询符合指定标签的机构信息
     * @param identityFilter  角色编码过滤
     * @param orgCode         组织编码
     * @param pathList        用于多级搜索的路径数组
     * @param isPost          是否以post方式携带多级路径数组查询
     * @param forceNet        是否强制加载远程数据
     * @param withDescription 是否带出扩展信息
     * @return 返回结果信息
     */
    ResponseUserList get(
            final long instId,
            final long org_id,
            final long nodeId,
            final String keyword,
            final int offset,
            final int limit,
            final String orgCode,
            final String tagFilter,
            final boolean withDescription,
            final boolean forceNet,
            final String org_path,
            final String identityFilter,
            final String node_path,
            final boolean isPost,
            final List<String> pathList
    ) throws DaoException {

        Map<String, Object> bindParams = new HashMap<>();

        bindParams.put("inst_id", instId);

        // Ids are bound only when above zero, so passing 0 for org_id or nodeId drops that filter
        // from the bind map.
        if (org_id > 0) {
            bindParams.put("org_id", org_id);
        }
        if (nodeId > 0) {
            bindParams.put("node_id", nodeId);
        }
        // Paths are bound as given when non-empty, without URI encoding.
        if (!TextUtils.isEmpty(org_path)) {
            bindParams.put("org_path", org_path);
        }
        if (!TextUtils.isEmpty(node_path)) {
            bindParams.put("node_path", node_path);
        }
        // keyword is always bound and encoded; orgCode is always bound without encoding, even when
        // null or empty.
        bindParams.put("keyword", Uri.encode(keyword));
        bindParams.put("org_code", orgCode);
        // Unlike the organisation search, tag_filter is bound only when non-empty.
        if (!TextUtils.isEmpty(tagFilter)) {
            bindParams.put("tag_filter", Uri.encode(tagFilter));
        }
        if (!TextUtils.isEmpty(identityFilter)) {
            // identityFilter is encoded and bound under role_code_filter, only when non-empty.
            bindParams.put("role_code_filter", Uri.encode(identityFilter));
        }

        bindParams.put("with_ext", String.valueOf(withDescription));
        bindParams.put("offset", offset);
        bindParams.put("limit", limit);

        ResponseUserList searchUserResp;
        // In POST mode forceNet is not used; the body carries path_list only when pathList has
        // entries, otherwise an empty map is posted.
        if (isPost) {
            Map<String, Object> postBodyParams = new HashMap<>();
            if (!CollectionUtils.isEmpty(pathList)) {
                postBodyParams.put("path_list", pathList);
            }
            // The response is mapped straight to ResponseUserList, matching the GET path's type.
            searchUserResp = post(getResourceUri(), postBodyParams, bindParams, ResponseUserList.class);

        } else {

            searchUserResp = get(getDefaultDetailDataLayer(), bindParams, forceNet);
        }

        return searchUserResp;
    }


    @Override
    public List<String> getEncrypt() {
        // Same shared field list as the organisation and node searches.
        return Const.ENCRYPT_ITEMS;
    }
}
