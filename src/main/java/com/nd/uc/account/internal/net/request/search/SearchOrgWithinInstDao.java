/*
 * Searches organisations inside an institution by name and organisation code, returning the typed
 * ResponseOrgList. get builds one bind map for the template from getResourceUri. In POST mode it
 * sends an optional org_path_list body to that template. Otherwise it uses the cached GET data
 * layer that getDefaultDetailDefine points at the same template. getEncrypt reports the shared
 * Const.ENCRYPT_ITEMS list.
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
import com.nd.uc.account.internal.bean.response.org.ResponseOrgList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  在机构内搜索组织
 */

class SearchOrgWithinInstDao extends CacheDao<ResponseOrgList> {

    SearchOrgWithinInstDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // One template serves both paths; the detail data source below and the post call in get
        // both use it.
        return "${BaseUrl}/institutions/${inst_id}/organizations/actions/search?name=${name}&org_code=${org_code}&with_ext=${with_ext}&org_path=${org_path}&org_id=${org_id}&$offset=${offset}&$limit=${limit}&tag_filter=${tag_filter}";
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi(getResourceUri())
                .withExpire(24 * 60 * 60);
    }

    /**
     * 搜索请求
     *
     * @param instId          机构id
     * @param name            搜索关键字
     * @param offset          从搜索结果的第几项开始获取
     * @param limit           获取的搜索结果数量
     * @param tagFilter       标签过滤有值，则查询符合指定标签的机构信息
     * @param orgCode         组织编码
     * @param forceNet        是否强制加载远程数据
     * @param withDescription 是否带出扩展信息
     * @return 返回结果信息
     * @throws DaoException 数据访问异常
     */
    ResponseOrgList get(
            final long instId,
            final String name,
            final String orgCode,
            final boolean withDescription,
            final boolean forceNet,
            final String orgPath,
            final long orgId,
            final int offset,
            final int limit,
            final String tagFilter,
            final boolean isPost,
            final List<String> orgPathList
    ) throws DaoException {
        // inst_id, name, org_code, with_ext, offset and limit are always bound; only name is
        // URI-encoded among these.
        Map<String, Object> bindParams = new HashMap<>();
        bindParams.put("inst_id", instId);
        bindParams.put("name", Uri.encode(name));
        bindParams.put("org_code", orgCode);
        bindParams.put("with_ext", String.valueOf(withDescription));
        bindParams.put("offset", offset);
        bindParams.put("limit", limit);
        // tag_filter is always bound, even when empty; org_code is bound without
        // encoding.
        bindParams.put("tag_filter", Uri.encode(tagFilter));
        // org_path goes in only when non-empty, and org_id only when above zero, so orgId 0 leaves
        // the entry out.
        if (!TextUtils.isEmpty(orgPath)) {
            bindParams.put("org_path", orgPath);
        }
        if (orgId > 0) {
            bindParams.put("org_id", orgId);
        }
        ResponseOrgList searchOrgResp;
        // In POST mode forceNet is not used and the cache layer is skipped; the body gets
        // org_path_list only when orgPathList has entries, otherwise an empty map is posted.
        if (isPost) {
            Map<String, Object> postBodyParams = new HashMap<>();
            if (!CollectionUtils.isEmpty(orgPathList)) {
                postBodyParams.put("org_path_list", orgPathList);
            }
            // The response is mapped straight to ResponseOrgList, the same type the GET path
            // returns.
            searchOrgResp = post(getResourceUri(), postBodyParams, bindParams, ResponseOrgList.class);

        } else {

            searchOrgResp = get(getDefaultDetailDataLayer(), bindParams, forceNet);
        }
        return searchOrgResp;
    }


    @Override
    public List<String> getEncrypt() {
        // Same shared field list as the node and user searches.
        return Const.ENCRYPT_ITEMS;
    }
}
