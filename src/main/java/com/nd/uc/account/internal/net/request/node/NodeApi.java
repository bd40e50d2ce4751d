package com.nd.uc.account.internal.net.request.node;

import android.text.TextUtils;
import android.util.Pair;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.bean.entity.NodeInternal;
import com.nd.uc.account.internal.bean.entity.OrgInternal;
import com.nd.uc.account.internal.bean.response.org.ResponseCount;
import com.nd.uc.account.internal.bean.response.org.ResponseCountWithNodeIdList;
import com.nd.uc.account.internal.bean.response.org.ResponseIdList;
import com.nd.uc.account.internal.bean.response.org.ResponseNodeList;
import com.nd.uc.account.internal.bean.response.org.ResponseNodeListWithCount;
import com.nd.uc.account.internal.bean.response.org.ResponseUserListWithCount;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.net.degrade.DegradeWrapper;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facade over the node DAOs. Each method builds a fresh DAO per call and rethrows DaoException as
 * NdUcSdkException after logging a warning, so callers see one exception type.
 */
public class NodeApi {
    private static final String TAG = NodeApi.class.getSimpleName();

    public NodeApi() {
        // Boolean.FALSE unboxes to false, so the body never runs; it only keeps a compile-time
        // reference to ImAppFix.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取单个节点信息
     *
     * @param instId       机构 ID
     * @param orgId        组织 ID
     * @param withTag      在获取组织信息时，是否需要带上组织的标签信息。true,带上标签信息；false，不带标签信息
     * @param forceNet     是否强制从网络获取
     * @param allowDegrade 是否降级
     * @return 返回节点实体
     * @throws NdUcSdkException
     */
    public NodeInternal getNodeInfo(final long instId, final long orgId, final boolean withTag, final boolean forceNet, final boolean allowDegrade) throws NdUcSdkException {
        // Wrapped in the degrade helper with type 4. When degrading is allowed, the helper may
        // answer with mockData() instead of request().
        return NdUcDagger.instance.getDegradeCmp().getDegradeHelper()
                .wrapperDegradeRequest(allowDegrade, 4, new DegradeWrapper.OnDegradeRequestListener<NodeInternal>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public NodeInternal request() throws NdUcSdkException {
                        try {
                            // DaoException is logged and converted, so it never leaves this method
                            // unwrapped.
                            return new GetNodeInfoDao().get(instId, orgId, withTag, forceNet);
                        } catch (DaoException e) {
                            Logger.w(TAG, e.getMessage());
                            throw ExceptionUtil.daoException2NdUcSdkException(e);
                        }
                    }

                    @Override
                    public NodeInternal mockData() {
                        // The degraded result carries only the requested orgId; every other field
                        // keeps its default value.
                        return new NodeInternal(orgId);
                    }
                });
    }

    /**
     * 批量查询节点信息
     *
     * @param instId      机构 ID
     * @param orgId       组织 ID
     * @param needExtAttr 在获取组织信息时，是否需要带上组织的扩展信息。true,带上扩展信息；false，不带扩展信息
     * @return 返回节点信息Response实体
     * @throws NdUcSdkException
     */
    public ResponseNodeList getNodeInfos(long instId, List<Long> orgId, boolean needExtAttr) throws NdUcSdkException {
        try {
            // The caller's orgId list goes through unchanged; an empty or null list is not checked
            // here.
            return new GetNodeInfosDao().get(instId, orgId, needExtAttr);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * 批量查询组织和节点信息
     *
     * @param instId      机构 ID
     * @param orgIds      组织 ID 列表
     * @param needExtAttr 是否需要扩展属性信息
     * @return null,返回内容为空;
     * first,组织列表; second,节点列表
     */
    public Pair<List<OrgInternal>, List<NodeInternal>> getOrgInfosAndNodeInfos(long instId, List<Long> orgIds, boolean needExtAttr) throws NdUcSdkException {
        // Splits one mixed response into organizations (first) and plain nodes (second), keeping
        // the server's order within each list.
        try {
            String orgInfosAndNodeInfosJsonStr = new GetOrgInfosAndNodeInfosDao().get(instId, orgIds, needExtAttr);
            // A null or empty body gives null rather than an empty pair, so callers must check for
            // null.
            if (TextUtils.isEmpty(orgInfosAndNodeInfosJsonStr)) {
                return null;
            }

            // Both lists start empty, so a response with no items returns a non-null pair of empty
            // lists.
            Pair<List<OrgInternal>, List<NodeInternal>> result = new Pair<>(new ArrayList<OrgInternal>(), new ArrayList<NodeInternal>());
            // A body without an "items" array throws JSONException, which is converted below.
            JSONArray jsonArrayItems = new JSONObject(orgInfosAndNodeInfosJsonStr).getJSONArray("items");
            for (int i = 0; i < jsonArrayItems.length(); i++) {
                // getInt throws if "is_org" is missing or not numeric. Values other than 0 or 1
                // are skipped without any error.
                int isOrg = jsonArrayItems.getJSONObject(i).getInt("is_org");
                if (isOrg == 0) {
                    // The item is parsed again from its own JSON text into the target type.
                    NodeInternal orgNodeInfoInternal = JsonUtils.json2pojo(jsonArrayItems.getString(i), NodeInternal.class);
                    result.second.add(orgNodeInfoInternal);
                } else if (isOrg == 1) {
                    OrgInternal orgInfoInternal = JsonUtils.json2pojo(jsonArrayItems.getString(i), OrgInternal.class);
                    result.first.add(orgInfoInternal);
                }
            }
            return result;
        } catch (DaoException | JSONException | IOException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * 获取子节点列表
     *
     * @param instId      机构 ID
     * @param nodeId      节点 ID
     * @param offset      分页查询的起始位置索引值
     * @param limit       分页查询的每页大小
     * @param countUsers  是否需要查询子节点中用户量
     * @param withTag     在获取组织信息时，是否需要带上组织的标签信息。true,带上标签信息；false，不带标签信息
     * @param tagIds      标签 ID
     * @param needExtAttr 是否需要节点扩展信息
     * @param needCount   是否需要在返回内容末尾包含总的记录条数
     * @param forceNet    是否强制从网络获取
     * @return 节点集合实体类
     * @throws NdUcSdkException
     */
    public ResponseNodeListWithCount getChildNodes(long instId, long nodeId, int offset, int limit, boolean countUsers, boolean withTag, String tagIds, boolean needExtAttr, boolean needCount, boolean forceNet) throws NdUcSdkException {
        try {
            return new GetChildNodesDao().get(instId, nodeId, offset, limit, countUsers, withTag, tagIds, needExtAttr, needCount, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * 获取节点内用户列表信息
     *
     * @param instId      机构 ID
     * @param nodeId      组织 ID
     * @param offset      分页查询的起始位置索引值
     * @param limit       分页查询的每页大小
     * @param tagIds      只返回带有此组标签的用户
     * @param needExtAttr 是否需要用户扩展信息
     * @param withTag     在获取用户信息时，是否需要带上用户的标签信息。true,带上标签信息；false，不带标签信息
     * @param needCount   是否需要在返回内容末尾包含总的记录条数
     * @param forceNet    是否强制从网络获取
     * @return 用户列表
     * @throws NdUcSdkException
     */
    public ResponseUserListWithCount getUserInfosWithinNode(long instId, long nodeId, int offset, int limit, String tagIds, boolean needExtAttr, boolean withTag, boolean needCount, boolean forceNet) throws NdUcSdkException {
        try {
            // Note the argument order: withTag comes before needExtAttr here, while this method's
            // own parameters list needExtAttr first.
            return new GetUserInfosWithinNodeDao().get(instId, nodeId, offset, limit, tagIds, withTag, needExtAttr, needCount, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * 获取节点内部组织数量
     *
     * @param instId              机构 ID
     * @param orgId               组织 ID
     * @param isContainDescendant 是否统计下级孙子节点。true统计;false不统计
     * @param forceNet            是否强制从网络获取
     * @return 返回组织数量实体类
     * @throws NdUcSdkException
     */
    public ResponseCount getCountOfNodesWithinOrg(long instId, long orgId, boolean isContainDescendant, boolean forceNet) throws NdUcSdkException {
        try {
            return new GetCountOfNodeWithinOrgDao().get(instId, orgId, isContainDescendant, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * 获取节点的所有祖先节点 ID
     *
     * @param instId   机构 ID
     * @param orgId    组织 ID
     * @param forceNet 是否强制从网络获取
     * @return 组织 ID列表
     * @throws NdUcSdkException
     */
    public ResponseIdList getAncestorNodeIdsWithinOrg(long instId, long orgId, boolean forceNet) throws NdUcSdkException {
        try {
            return new GetAncestorNodeIdsWithinOrgDao().get(instId, orgId, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * 获取祖先节点列表
     *
     * @param instId      机构 ID
     * @param orgId       组织 ID
     * @param needExtAttr 是否返回组织扩展信息
     * @param forceNet    是否强制从网络获取
     * @return 组织列表
     * @throws NdUcSdkException
     */
    public ResponseNodeList getAncestorOrgNodeInfosWithinOrg(long instId, long orgId, boolean needExtAttr, boolean forceNet) throws NdUcSdkException {
        try {
            return new GetAncestorNodeInfosWithinOrgDao().get(instId, orgId, needExtAttr, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * 获取节点用户总数
     *
     * @param instId              机构 ID
     * @param nodeId              组织 ID
     * @param isContainDescendant 是否统计下级孙子节点。true统计;false不统计
     * @param forceNet            是否强制从网络获取
     * @return 用户数量
     * @throws NdUcSdkException
     */
    public ResponseCount GetCountOfUsersWithinNode(long instId, long nodeId, boolean isContainDescendant, boolean forceNet) throws NdUcSdkException {
        try {
            return new GetCountOfUsersWithinNodeDao().get(instId, nodeId, isContainDescendant, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * 批量获取节点下用户数量和下级节点
     *
     * @param instId              机构id值
     * @param nodeIdList          节点id列表
     * @param isContainDescendant 是否包含下级节点
     * @return 用户数量和下级节点
     * @throws NdUcSdkException
     */
    public ResponseCountWithNodeIdList getCountsOfUserWithinNode(long instId, List<Long> nodeIdList, boolean isContainDescendant) throws NdUcSdkException {
        try {
            // Batch call with no forceNet flag, unlike the single-node count above.
            return new GetCountsOfUserWithinNodeDao().get(instId, nodeIdList, isContainDescendant);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }

    /**
     * 获取子节点部分信息
     *
     * @param instId   机构Id值
     * @param nodeId   节点Id值
     * @param offset   分页的起始位置
     * @param limit    每页大小
     * @param forceNet 是否强制从网络获取
     * @return 子节点部分信息
     * @throws NdUcSdkException
     */
    public ResponseNodeList getChildNodePublicInfos(long instId, long nodeId, int offset, int limit, boolean forceNet) throws NdUcSdkException {
        try {
            return new GetChildNodePublicInfosDao().get(instId, nodeId, offset, limit, forceNet);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }
}
