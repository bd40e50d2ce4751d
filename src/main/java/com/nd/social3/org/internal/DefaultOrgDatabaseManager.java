package com.nd.social3.org.internal;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.OrgNodeInfo;
import com.nd.social3.org.UserInfo;

import java.util.List;
import java.util.Map;

/**
 * The organization data kept in the local organization database: users, nodes, and the tag
 * queries that only the database can answer.
 */
public abstract class DefaultOrgDatabaseManager {

    public abstract UserInfo getUserInfo(long optionalNodeId, long uid) throws OrgException, DaoException;

    public abstract List<UserInfo> getUserInfos(List<Long> uids) throws OrgException, DaoException;

    public abstract List<UserInfo> getUserInfos(long nodeId, int offset, int limit) throws OrgException, DaoException;

    public abstract long getUserInfoCount(long nodeId) throws OrgException, DaoException;

    public abstract NodeInfo getNode(long nodeId) throws OrgException, DaoException;

    public abstract List<NodeInfo> getChildNodes(long nodeId, int offset, int limit) throws OrgException, DaoException;

    public abstract UserInfo updateCurrentNickName(String newNickName) throws OrgException, DaoException;

    public abstract UserInfo updateCurrentUserExtInfo(Map<String, Object> extInfo) throws OrgException, DaoException;

    public abstract UserInfo updateCurrentSignature(String newSignature) throws OrgException, DaoException;

    public abstract List<NodeInfo> getNodes(List<Long> nodeIds) throws OrgException, DaoException;

    public abstract List<NodeInfo> getOrgNodeList(List<Long> orgTags, List<Long> userTags, int offset, int limit) throws OrgException;

    public abstract List<UserInfo> getUserList(List<Long> userTags, long orgId, int offset, int limit) throws OrgException;

    public abstract int getOrgUserAmount(List<Long> userTags, long orgId) throws OrgException, DaoException;

    public abstract List<OrgNodeInfo> getOrgNodesByTags(List<Long> orgTags, List<Long> userTags, int offset, int limit) throws OrgException;

    public abstract List<UserInfo> getUserListByTags(List<Long> userTags, long nodeId, int offset, int limit) throws OrgException;

    public abstract int getOrgUserAmountByTags(List<Long> userTags, long orgId) throws OrgException;

    public abstract List<OrgInfo> getOrgsByTags(List<Long> orgTags, List<Long> nodeTags, List<Long> userTags, int offset, int limit) throws OrgException;

    public abstract List<UserInfo> getUsersByTags(long orgId, List<Long> orgTags, List<Long> nodeTags, List<Long> userTags, int offset, int limit) throws OrgException;

    public abstract Integer getOrgAmountByTags(long orgId, List<Long> orgTags, List<Long> nodeTags, List<Long> userTags) throws OrgException;
}
