package com.nd.sdp.android.ndvotesdk.service;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfoList;
import com.nd.sdp.android.ndvotesdk.dao.vote.VoteListDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * Read side of votes. Overloads without orgId and virtualOrgId delegate in the implementation with
 * -1 for both, so -1 means neither id is passed.
 */
public interface IVoteListService {

    /**
     * 获得投票列表
     * @param bizToken 调用者
     * @param offset offset
     * @param limit limit
     * @return VoteInfoList
     * @throws DaoException Dao异常
     */
    public VoteInfoList getVoteList(String bizToken, int offset, int limit) throws DaoException;

    /**
     * 获取指定状态的投票列表
     * @param bizToken 调用者
     * @param status   1-投票中 2-已结束 3-全部
     * @param offset   偏移
     * @param limit    每页记录数
     * @return VoteInfoList
     * @throws DaoException
     */
    VoteInfoList getVoteList(String bizToken, int status, int offset, int limit) throws DaoException;

    /**
     * 根据投票活动计划类型 和 创建者范围来获得投票列表
     *
     * @param bizToken     调用者
     * @param scopeType    投票主场景
     * @param scopeTypeSub 投票子场景
     * @param scopeId      场景id
     * @param bizType      业务类型
     * @param status       1-投票中 2-已结束 3-全部
     * @param offset       偏移
     * @param limit        每页记录数
     * @return VoteInfoList
     * @throws DaoException Dao异常
     */
    VoteInfoList getVoteList(String bizToken, int scopeType, List<Integer> scopeTypeSub, String scopeId, String bizType, int status, int offset, int limit) throws DaoException;

    /**
     * 根据投票活动计划类型 和 创建者范围来获得投票列表
     *
     * @param bizToken      调用者
     * @param scopeType     投票主场景
     * @param scopeTypeSub  投票子场景
     * @param scopeId       场景id
     * @param bizType       业务类型
     * @param status        1-投票中 2-已结束 3-全部
     * @param offset        偏移
     * @param limit         每页记录数
     * @param orgId         组织用户是当前登录用户创建的，其余情况均不用传
     * @param virtualOrgId  虚拟组织用户是当前登录用户创建的，其余情况均不用传
     * @return VoteInfoList
     * @throws DaoException Dao异常
     */
    VoteInfoList getVoteList(String bizToken, int scopeType, List<Integer> scopeTypeSub, String scopeId, String bizType, int status, int offset, int limit,long orgId,long virtualOrgId) throws DaoException;

    /**
     * 获得投票列表
     * @param bizToken 调用者
     * @param offset 偏移
     * @param limit 每页记录数
     * @param bizType 投票业务类型
     * @param status 状态
     * @param scopeId 所属的组
     * @return VoteInfoList
     * @throws DaoException Dao异常
     */
    public VoteInfoList getVoteList(String bizToken, int offset, int limit, String bizType, int status, String scopeId) throws DaoException;

    /**
     * 获得用户参与过的投票
     * @param bizToken 调用者
     * @param offset 偏移
     * @param limit 每页记录数
     * @return VoteInfoList
     * @throws DaoException Dao异常
     */
    public VoteInfoList getUserJoinVoteList(String bizToken, int offset, int limit) throws DaoException;
    
    /**
     * 获得用户参与过的投票
     * @param bizToken 调用者
     * @param offset 偏移
     * @param limit 每页记录数
     * @param orgId 组织用户是当前登录用户创建的，其余情况均不用传
     * @param virtualOrgId 虚拟组织用户是当前登录用户创建的，其余情况均不用传
     * @return VoteInfoList
     * @throws DaoException Dao异常
     */
    public VoteInfoList getUserJoinVoteList(String bizToken, int offset, int limit,long orgId,long virtualOrgId) throws DaoException;

    /**
     * 获取投票列表
     * @param bizToken 调用者
     * @param voteIds 投票id的列表
     * @return VoteInfoList
     * @throws DaoException Dao异常
     */
    VoteInfoList getVoteListByIds(String bizToken, List<String> voteIds) throws DaoException;
    
    /**
     * @param bizToken 调用者
     * @param voteIds 投票id的列表
     * @param orgId 组织用户是当前登录用户创建的，其余情况均不用传
     * @param virtualOrgId 虚拟组织用户是当前登录用户创建的，其余情况均不用传
     * @return VoteInfoList
     * @throws DaoException Dao异常
     */
    VoteInfoList getVoteListByIds(String bizToken, List<String> voteIds,long orgId,long virtualOrgId) throws DaoException;

    /**
     * 查询某个条目的投票用户列表
     *
     * @param bizToken bizToken
     * @param voteId voteId
     * @param itemId itemId
     * @param offset offset
     * @param limit limit
     * @param includeUsers 是否需要包含用户列表
     * @return Items
     * @throws DaoException 异常
     */
    VoteListDao.Items findItemMembers(String bizToken, String voteId, Long itemId, int offset, int limit, boolean includeUsers) throws DaoException;
}
