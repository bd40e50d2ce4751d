package com.nd.sdp.android.ndvotesdk.service;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfoList;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * Write and detail operations on single votes. Overloads without orgId and virtualOrgId delegate
 * with -1 for both.
 */
public interface IVoteService {

    /**
     * 发布投票
     * @param bizToken 调用者
     * @param info 投票信息
     * @return VoteInfo
     * @throws DaoException Dao异常
     */
    public VoteInfo publishVote(String bizToken, VoteInfo info) throws DaoException;
    
    /**
     * 发布投票
     * @param bizToken 调用者
     * @param info 投票信息
     * @param orgId  组织用户是当前登录用户创建的，其余情况均不用传
     * @param virtualOrgId  虚拟组织用户是当前登录用户创建的，其余情况均不用传
     * @return VoteInfo
     * @throws DaoException Dao异常
     */
    public VoteInfo publishVote(String bizToken, VoteInfo info,long orgId,long virtualOrgId) throws DaoException;

    /**
     * 投票
     *
     * @param bizToken bizToken
     * @param voteId   voteId
     * @param vote     vote 条目 id
     * @return VoteResult
     * @throws DaoException Dao异常
     */
    public VoteResult doVote(String bizToken, String voteId, List<Long> vote) throws DaoException;

    /**
     * 投票
     * @param bizToken bizToken
     * @param voteId voteId
     * @param vote vote 条目 id
     * @param orgId 组织用户是当前登录用户创建的，其余情况均不用传
     * @param virtualOrgId 虚拟组织用户是当前登录用户创建的，其余情况均不用传
     * @return VoteResult
     * @throws DaoException Dao异常
     */
    public VoteResult doVote(String bizToken, String voteId, List<Long> vote,long orgId,long virtualOrgId) throws DaoException;

    /**
     * 删除投票
     * @param bizToken bizToken
     * @param voteId voteId
     * @throws DaoException Dao异常
     */
    public void deleteVote(String bizToken, String voteId) throws DaoException;
    
    /**
     * 删除投票
     * @param bizToken bizToken
     * @param voteId voteId
     * @param orgId 组织用户是当前登录用户创建的，其余情况均不用传
     * @param virtualOrgId 虚拟组织用户是当前登录用户创建的，其余情况均不用传
     * @throws DaoException Dao异常
     */
    public void deleteVote(String bizToken, String voteId, long orgId,long virtualOrgId) throws DaoException;
    
    /**
     * 获取投票信息
     * @param bizToken bizToken
     * @param voteId voteId
     * @return VoteInfo
     * @throws DaoException Dao异常
     */
    public VoteInfo getVoteInfo(String bizToken, String voteId) throws DaoException;
    
    /**
     * 获取投票信息
     * @param bizToken bizToken
     * @param voteId voteId
     * @param orgId 组织用户是当前登录用户创建的，其余情况均不用传
     * @param virtualOrgId 虚拟组织用户是当前登录用户创建的，其余情况均不用传
     * @return VoteInfo
     * @throws DaoException Dao异常
     */
    public VoteInfo getVoteInfo(String bizToken, String voteId, long orgId,long virtualOrgId) throws DaoException;

    /**
     * 获取投票信息
     * @param voteIds 投票列表
     * @return List<VoteInfo>
     * @throws DaoException Dao异常
     */
    public List<VoteInfo> getVoteInfoList(String bizToken,List<String> voteIds) throws DaoException;

    /**
     * 查询群投票统计
     * @param bizToken 调用者
     * @param bizType 业务类型
     * @param offset 偏移
     * @param limit 每页记录数
     * @param gid 群id
     * @param status 状态 3-全部 1-投票中 2-已结束
     * @return VoteInfoList
     * @throws DaoException Dao异常
     */
    public VoteInfoList queryGroupStatistics(String bizToken, String bizType, int offset, int limit, String gid, int status) throws DaoException;

    /**
     * 完结投票
     * @param bizToken 调用者
     * @param voteId 投票id
     */
    public void finishVote(String bizToken,String voteId) throws DaoException;
    
}
