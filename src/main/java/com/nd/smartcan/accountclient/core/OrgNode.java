/*
 * Models one node of an organization tree as read from JSON, and fetches related data through
 * DAOs. Known keys bind to fields via @JsonProperty. Any other key goes into additionalProperties
 * through the @JsonAnySetter and is written back out by the @JsonAnyGetter, and null fields are
 * left out of output. getNodeExInfo derives extended info from those extra keys when node_exinfo
 * is empty. The @WorkerThread methods query DAOs synchronously using orgId and nodeId, and may
 * throw DaoException or ResourceException.
 */
package com.nd.smartcan.accountclient.core;

import android.support.annotation.WorkerThread;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.dao.OrganizationCacheDao;
import com.nd.smartcan.accountclient.dao.UCDaoFactory;
import com.nd.smartcan.accountclient.utils.MapUtil;
import com.nd.smartcan.accountclient.utils.UserUtil;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 机构树节点
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Deprecated
public final class OrgNode implements Serializable {

    private static final long serialVersionUID = 1815022662918060353L;

    @JsonProperty("parent_id")
    private long parentId;

    @JsonProperty("node_id")
    private long nodeId;

    @JsonProperty("org_id")
    private long orgId;

    @JsonProperty("node_name")
    private String nodeName;

    @JsonProperty("node_full_name")
    private String nodeFullName;

    /** 机构扩展信息，以org.为前缀 */
    @JsonProperty("node_exinfo")
    private Map<String, Object> nodeExInfo = new HashMap<String, Object>();

    /**
     * 用户数量
     */
    @JsonProperty("user_amount")
    private long userAmount;

    /**
     * 其他字段
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public OrgNode() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @JsonProperty("parent_id")
    public long getParentId() {
        return parentId;
    }

    @JsonProperty("parent_id")
    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    @JsonProperty("node_id")
    public long getNodeId() {
        return nodeId;
    }

    @JsonProperty("node_id")
    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    @JsonProperty("org_id")
    public long getOrgId() {
        return orgId;
    }

    @JsonProperty("org_id")
    public void setOrgId(long organId) {
        this.orgId = organId;
    }

    @JsonProperty("node_name")
    public String getNodeName() {
        return nodeName;
    }

    @JsonProperty("node_name")
    public void setNodeName(String name) {
        this.nodeName = name;
    }

    @JsonProperty("node_full_name")
    public String getNodeFullName() {
        return nodeFullName;
    }

    @JsonProperty("node_full_name")
    public void setNodeFullName(String nodeFullName) {
        this.nodeFullName = nodeFullName;
    }

    /**
     * 扩展信息，以org.为前缀
     * 
     * @return the nodeExInfo
     * @deprecated Replace by {@link #getNodeExInfo()}.
     */
    @JsonIgnore
    @Deprecated
    public Map<String, Object> getOrgExinfo() {
        return getNodeExInfo();
    }

    /**
     * 扩展信息，以org.为前缀
     * 
     * @return the nodeExInfo
     */
    @JsonIgnore
    public synchronized Map<String, Object> getNodeExInfo() {
        // 为空初始化
        if (nodeExInfo == null) {
            // A JSON null for node_exinfo leaves the field null, so it is recreated here before
            // use.
            nodeExInfo = new HashMap<String, Object>();
        }

        // 从附加字段里看是否有值可取
        if (nodeExInfo.isEmpty()) {
            // Filled only while the map is empty, so once it holds any entry, extra properties
            // added later are not merged in. The returned map is the live field, so changes made
            // by callers stay on this node.
            nodeExInfo.putAll(MapUtil.mapsReplaceFirstKeys(MapUtil.mapsFilterOrg(additionalProperties),
                    "org.", ""));
        }

        return nodeExInfo;
    }

    /**
     * Returns the live map; Jackson writes its entries as top-level keys alongside the known
     * fields.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * Receives each JSON key that has no field of its own; a repeated name overwrites the earlier
     * value in the map.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        additionalProperties.put(name, value);
    }

    /**
     * 获取父节点(同步)
     * 
     * @return 机构树实体
     */
    @JsonIgnore
    @WorkerThread
    public OrgNode getParentNode() throws DaoException {
        // Looks the parent up by this node's orgId together with its parentId.
        return UCDaoFactory.getInstance().newOrgNodeDao().get(orgId, parentId);
    }

    /**
     * 获取子节点(同步)
     * 
     * @param pageSize
     *            每页结果数
     * @param pageNo
     *            页码
     * @return 机构列表
     * @throws DaoException
     */
    @JsonIgnore
    @WorkerThread
    public List<OrgNode> getSubOrgNodes(int pageSize, int pageNo) throws DaoException {
        // A node whose nodeId equals its orgId is queried with org id 0 instead. For example,
        // orgId 5 and nodeId 5 calls list(0, 5, ...), while orgId 5 and nodeId 9 calls list(5, 9,
        // ...).
        if (orgId == nodeId) {
            return UCDaoFactory.getInstance().newOrgNodeDao()
                    .list(0L, nodeId, pageSize, pageNo);
        }
        return UCDaoFactory.getInstance().newOrgNodeDao()
                .list(orgId, nodeId, pageSize, pageNo);
    }

    /**
     * 列出用户
     * 
     * @param pageSize
     *            每页结果数
     * @param pageNo
     *            页码
     * @return 用户列表
     * @throws DaoException
     */
    @JsonIgnore
    @WorkerThread
    public List<User> getUsers(int pageSize, int pageNo) throws DaoException {
        // Passes both ids unchanged, with no special case for a node whose ids are equal.
        return UCDaoFactory.getInstance().newUserDao()
                .list(orgId, nodeId, pageSize, pageNo);
    }

    /**
     * 搜索本节点
     * 
     * @param strKeyword
     *            key word
     * @param pageSize
     *            每页结果数
     * @param pageNo
     *            页码
     * @return 机构列表
     * @throws DaoException
     */
    @JsonIgnore
    @WorkerThread
    public List<OrgNode> searchOrgNodes(String strKeyword, int pageSize, int pageNo) throws DaoException {
        // Passes 0 as the org id along with this node's id; orgId itself is not used.
        return UCDaoFactory.getInstance().newOrgNodeDao()
                .search(strKeyword, 0, nodeId, pageSize, pageNo);
    }

    /**
     * 搜索本节点
     * 
     * @param strKeyword
     *            key word
     * @param pageSize
     *            每页结果数
     * @param pageNo
     *            页码
     * @return 用户列表
     * @throws DaoException
     */
    @JsonIgnore
    @WorkerThread
    public List<User> searchUsers(String strKeyword, int pageSize, int pageNo) throws DaoException {
        List<User> userArray = UCDaoFactory.getInstance().newUserDao()
                .search(strKeyword, orgId, nodeId, pageSize, pageNo);

        // Hands the DAO result to UserUtil.sort with the keyword and the manager's search sort
        // weight, then returns that same list object.
        UserUtil.sort(userArray, strKeyword, null, UCManager.getInstance()
                .getSearchUserSortWeight());

        return userArray;
    }

    /**
     * 获取机构根节点(同步)
     * 
     * @return 机构实体
     * @throws DaoException
     */
    @JsonIgnore
    @WorkerThread
    public Organization getOrgnization() throws DaoException {

        // Builds a new OrganizationCacheDao on each call rather than going through UCDaoFactory.
        return new OrganizationCacheDao().get(orgId);
    }

    /**
     * 获取子机构数目
     * 
     * @return 子节点数
     * @throws DaoException
     */
    @JsonIgnore
    @WorkerThread
    public long getSubNodeAmount() throws DaoException {
        return UCDaoFactory.getInstance().newOrgNodeDao().getSubNodeAmount(orgId, nodeId);
    }

    /**
     * @return the userAmount
     */
    @JsonProperty("user_amount")
    public long getUserAmount() {
        // The user_amount value as received in JSON; no DAO query is made, unlike
        // getUserAmountForDao.
        return userAmount;
    }

    /**
     * @param userAmount
     *            the userAmount to set
     */
    @JsonProperty("user_amount")
    public void setUserAmount(long userAmount) {
        this.userAmount = userAmount;
    }

    /**
     * 获取用户数目
     * 
     * @return 用户数
     * @throws DaoException
     */
    @JsonIgnore
    @WorkerThread
    public long getUserAmountForDao() throws DaoException {
        // Queries the DAO with org id 0 and this node's id, so the result can differ from the
        // user_amount carried in JSON.
        return UCDaoFactory.getInstance().newOrgNodeDao().getUserAmount(0, nodeId);
    }

    /**
     * 获取机构树节点及其所有父节点
     * 
     * @return 节点id列表
     * @throws ResourceException
     */
    @JsonIgnore
    @WorkerThread
    public List<Long> getAllParentNodes() throws ResourceException {
        // Also passes 0 for the org id, and can throw ResourceException rather than DaoException.
        return UCDaoFactory.getInstance().newOrgNodeDao().getAllParentNodes(0, nodeId);
    }

}
