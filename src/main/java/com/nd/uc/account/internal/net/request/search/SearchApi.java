/*
 * Exposes the search requests. Each public method builds a fresh package-private DAO, forwards its
 * arguments, and turns a DaoException into an NdUcSdkException after logging a warning. Because
 * every call gets its own DAO, the only state shared between calls is the TAG constant.
 * Organisation, node-in-organisation and user searches return the DAO's typed response directly.
 * Node search within an institution gets raw JSON text and sorts its items into organisations and
 * nodes here.
 */
package com.nd.uc.account.internal.net.request.search;

import android.text.TextUtils;
import android.util.Pair;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.bean.entity.NodeInternal;
import com.nd.uc.account.internal.bean.entity.OrgInternal;
import com.nd.uc.account.internal.bean.response.org.ResponseNodeList;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgList;
import com.nd.uc.account.internal.bean.response.org.ResponseUserList;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索相关请求
 *
 */
public class SearchApi {

    /**
     * Log tag taken from the class name, used by every catch block below.
     */
    private static final String TAG = SearchApi.class.getSimpleName();

    public SearchApi() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 在机构内搜索组织
     *
     * @param instId    机构id
     * @param name      名称
     * @param orgCode   组织编码
     * @param withExt   是否需要返回扩展信息
     * @param forceNet  是否强制加载远程数据
     * @param tagFilter 标签过滤
     * @param orgPathList 用于多级搜索的路径数组
     * @return 返回结果信息
     * @throws NdUcSdkException 异常信息
     */
    public ResponseOrgList searchOrgWithinInst(
            final long instId,
            final String name,
            final String orgCode,
            final boolean withExt,
            final boolean forceNet,
            final String orgPath,
            final long orgId,
            final int offset,
            final int limit,
            final String tagFilter,
            final boolean post,
            final List<String> orgPathList
    ) throws NdUcSdkException {
        try {
            // A new DAO per call; the arguments go over in the same order the DAO's get declares
            // them.
            final SearchOrgWithinInstDao dao = new SearchOrgWithinInstDao();
            return dao.get(instId, name, orgCode, withExt, forceNet, orgPath, orgId, offset, limit, tagFilter, post, orgPathList);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            // Only the message is logged; the converted exception carries the failure on to the
            // caller.
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * 在组织内搜索节点
     *
     * @param orgId          组织id
     * @param parentNodeId   指定获取的节点的父节点id
     * @param name           名称
     * @param withExt        是否需要返回扩展信息
     * @param needDescendant 是否需要递归后代节点
     * @param forceNet       是否强制加载远程数据
     * @return 返回结果信息
     * @throws NdUcSdkException 异常信息
     */
    public ResponseNodeList searchNodeWithinOrg(
            final long orgId,
            final long parentNodeId,
            final String name,
            final boolean withExt,
            final boolean needDescendant,
            final boolean forceNet
    ) throws NdUcSdkException {
        try {
            final SearchNodeWithinOrgDao dao = new SearchNodeWithinOrgDao();
            // Same pattern as the organisation search: one DAO per call, arguments passed in
            // matching order.
            return dao.get(orgId, parentNodeId, name, withExt, needDescendant, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    public Pair<List<OrgInternal>, List<NodeInternal>> searchNodeWithinInst(
            final long instId,
            final String keyword,
            final String tagFilter,
            final int offset,
            final int limit,
            final boolean withExt,
            final boolean forceNet,
            final String orgPath,
            final long orgId,
            final String nodePath,
            final boolean post,
            final List<String> path_list
    ) throws NdUcSdkException {

        try {

            SearchNodeWithinInstDao dao = new SearchNodeWithinInstDao();
            // tagFilter moves after offset and limit to fit the DAO's order. The DAO returns the
            // raw body as text, and with post set it posts path_list instead of using the cached
            // GET, so forceNet then has no effect.
            String data = dao.get(instId, keyword, offset, limit, tagFilter, withExt, forceNet, orgPath, orgId, nodePath, post, path_list);

            // An empty or null body yields null rather than an empty pair, so callers must check
            // for null.
            if (TextUtils.isEmpty(data)) {

                return null;

            } else {

                // first collects organisations and second collects nodes; both start empty, so a
                // body whose items array is empty gives two empty lists.
                Pair<List<OrgInternal>, List<NodeInternal>> result = new Pair<>(new ArrayList<OrgInternal>(), new ArrayList<NodeInternal>());

                JSONObject objectsArray = new JSONObject(data);

                // A body with no items array throws JSONException, which the catch below converts
                // like a DAO failure.
                JSONArray jsonArray = objectsArray.getJSONArray("items");

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject obj = jsonArray.getJSONObject(i);

                    // Sorting rests on org_code alone. optString returns null when the key is
                    // absent, so an item with a missing or empty org_code counts as a node:
                    // {"org_code":"A01"} goes to first, {"name":"x"} to second.
                    if (TextUtils.isEmpty(obj.optString("org_code", null))) { // 节点信息

                        // The element is read back as JSON text for JsonUtils to map onto
                        // NodeInternal; a mapping failure arrives as the IOException caught below.
                        NodeInternal orgNodeInfoInternal = JsonUtils.json2pojo(jsonArray.getString(i), NodeInternal.class);
                        result.second.add(orgNodeInfoInternal);
                    } else {
                        OrgInternal orgInfoInternal = JsonUtils.json2pojo(jsonArray.getString(i), OrgInternal.class);
                        result.first.add(orgInfoInternal);
                    }
                }


                return result;
            }

        } catch (DaoException | JSONException | IOException e) {
            Logger.w(TAG, e.getMessage());
            // All three checked failures go through the same converter, so callers see only
            // NdUcSdkException.
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    public ResponseUserList searchUserWithinInst(
            final long instId,
            final long orgId,
            final long nodeId,
            final String keyword,
            final String orgCode,
            final String tagFilter,
            final int offset,
            final int limit,
            final boolean withExt,
            final boolean forceNet,
            final String orgPath,
            final String identityFilter,
            final String nodePath,
            final boolean post,
            final List<String> path_list
    ) throws NdUcSdkException {
        try {
            final SearchUserWithinInstDao dao = new SearchUserWithinInstDao();
            // offset and limit move ahead of orgCode and tagFilter to fit the DAO's order; orgCode
            // and tagFilter are both Strings, so swapping those two would still compile.
            return dao.get(instId, orgId, nodeId, keyword, offset, limit, orgCode, tagFilter, withExt, forceNet, orgPath, identityFilter, nodePath, post, path_list);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

}
