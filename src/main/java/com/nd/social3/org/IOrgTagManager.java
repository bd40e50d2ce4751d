/*
 * Declares queries over institution tags and tag dimensions. It covers paging tags and dimensions,
 * counting and listing orgs, org nodes and users that match tag filters, resyncing tag data, and
 * adding or removing SyncListener observers. Filters arrive as lists of tag key ids, tag ids and,
 * for some queries, negative tag ids. Most list queries are paged by page and pageSize. Methods
 * marked WorkerThread are meant to be called off the main thread.
 */
package com.nd.social3.org;

import android.support.annotation.WorkerThread;

import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.Map;

public interface IOrgTagManager {
    int getStatus() throws OrgException;

    /**
     * 获取归属节点（根节点下的第一级）列表，并按seq字段正排
     */
    List<? extends InstTag> getTags(int page, int pageSize) throws OrgException;

    /**
     * Pages through the dimensions whose ids InstTag.getTagDimensionId returns.
     */
    List<InstTagDimension> getTagDimensions(int page, int pageSize) throws OrgException;

    /**
     * Returns a boxed Integer and takes a dimension group id in addition to the three tag id lists
     * that getOrgsByTags filters on.
     */
    Integer getOrgAmountByTags(long tagDimensionGroupId,
                               List<Long> tagKeyIds,
                               List<Long> tagIds,
                               List<Long> negativeTagIds) throws OrgException;

    List<OrgInfo> getOrgsByTags(List<Long> tagKeyIds,
                                List<Long> tagIds,
                                List<Long> negativeTagIds,
                                int page,
                                int pageSize) throws OrgException;

    /**
     * Unlike getOrgsByTags, this takes no negative tag ids.
     */
    @WorkerThread
    List<OrgNodeInfo> getOrgNodesByTags(List<Long> tagKeyIds,
                                        List<Long> tagIds,
                                        int page,
                                        int pageSize) throws OrgException;

    /**
     * Takes the same group id and three tag id lists as getOrgAmountByTags, but returns one page
     * of users rather than a count.
     */
    List<UserInfo> getUsersByTags(long tagDimensionGroupId,
                                  List<Long> tagKeyIds,
                                  List<Long> tagIds,
                                  List<Long> negativeTagIds,
                                  int page,
                                  int pageSize) throws OrgException;

    /**
     * 根据标签列表（tagIds）和节点列表（nodeIds）获取与此所有标签都有关联的节点列表
     *
     * @throws DaoException 标签表或用户标签关联表不存在
     */
    @WorkerThread
    List<NodeInfo> getOrgNodeList(List<Long> tagIds,
                                  List<Long> nodeIds,
                                  int page,
                                  int pageSize) throws OrgException, DaoException;

    /**
     * Declares only OrgException, while the similar getOrgUserAmount also declares DaoException.
     */
    @WorkerThread
    int getOrgUserAmountByTags(List<Long> tagIds, long nodeId) throws OrgException;

    /**
     * 根据organization所属归属节点id（nodeId)、标签id列表(tagIds)，获取用户列表
     *
     * @param tagIds  如果同时包含归属节点，应传入所有父级节点下的标签id列表
     * @param orgId
     * @param page    page从0开始计数第一页
     * @param pageSize
     */
    List<UserInfo> getUserListByTags(List<Long> tagIds, long orgId, int page, int pageSize) throws OrgException;

    /**
     * Pairs with getUserList, which takes the same tagIds and nodeId and pages the users this
     * counts.
     */
    @WorkerThread
    int getOrgUserAmount(List<Long> tagIds, long nodeId) throws OrgException, DaoException;

    /**
     * 根据organization所属归属节点id（nodeId)、标签id列表(tagIds)，获取用户列表
     *
     * @param tagIds   根据nodeId，包含所有父级节点下的标签id列表
     * @param nodeId
     * @param page     page从0开始计数第一页
     * @param pageSize
     * @throws OrgException 标签表或用户标签关联表不存在
     */
    @WorkerThread
    List<UserInfo> getUserList(List<Long> tagIds, long nodeId, int page, int pageSize) throws OrgException, DaoException;

    /**
     * Marked WorkerThread because it can block, and it can fail with either OrgException or
     * DaoException.
     */
    @WorkerThread
    void reSyncAllData() throws OrgException, DaoException;

    /**
     * A listener added here stays registered until the same instance is passed to removeObserver.
     */
    void addObserver(SyncListener syncListener) throws OrgException;
    void removeObserver(SyncListener syncListener) throws OrgException;

    /**
     * Takes scope types and scope ids each as a single string and returns an untyped map.
     */
    Map<String, Object> getTagsToken(String scopeTypes, String scopeIds) throws OrgException, DaoException;
}
