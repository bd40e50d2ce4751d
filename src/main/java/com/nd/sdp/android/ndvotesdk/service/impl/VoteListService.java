/*
 * Fetches paged vote lists and item voter lists through one VoteListDao. The scope-based
 * getVoteList overloads funnel into the ten-argument version, which, like the category-based
 * overload, looks up every vote creator through VoteUserDao in one batch and attaches each user to
 * its VoteInfo; the joined-vote, by-id and item-member queries return the DAO result untouched.
 * Shorter overloads fill defaults and delegate, so their behaviour follows the longest form.
 */
package com.nd.sdp.android.ndvotesdk.service.impl;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfoList;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteUser;
import com.nd.sdp.android.ndvotesdk.dao.vote.VoteListDao;
import com.nd.sdp.android.ndvotesdk.dao.vote.VoteUserDao;
import com.nd.sdp.android.ndvotesdk.service.IVoteListService;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VoteListService implements IVoteListService {

	private VoteListDao mVoteDao;

	/**
	 * 获取实例
	 * @return VoteListService
	 */
	public static VoteListService getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private static class SingletonHolder {
		public static final VoteListService INSTANCE = new VoteListService();

		private SingletonHolder() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}
	}

	/**
	 * The constructor is public, so besides the shared instance from getInstance other instances
	 * can be made, each with its own VoteListDao.
	 */
	public VoteListService() {
		mVoteDao = new VoteListDao();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public VoteInfoList getVoteList(String bizToken, int offset, int limit)
			throws DaoException {
		// Status 3 asks for all votes, in progress and ended alike, per the interface's status
		// codes.
		return getVoteList(bizToken, 3, offset, limit);
	}

	@Override
	public VoteInfoList getVoteList(String bizToken, int status, int offset, int limit)
			throws DaoException {
		// Uses scope type 1, no sub-types, and empty scopeId and bizType.
		return getVoteList(bizToken, 1,
				null, "", "", status, offset, limit);
	}

	@Override
	public VoteInfoList getVoteList(String bizToken, int scopeType, List<Integer> scopeTypeSub, String scopeId, String bizType, int status, int offset, int limit)
			throws DaoException {
		// Passes -1 for both org ids, the same value the other shorter overloads in this file use.
		return getVoteList(bizToken, scopeType, scopeTypeSub, scopeId, bizType, status, offset, limit, -1, -1);
	}

	@Override
	public VoteInfoList getVoteList(String bizToken, int scopeType, List<Integer> scopeTypeSub, String scopeId, String bizType, int status, int offset, int limit,long orgId,long virtualOrgId)
			throws DaoException {

		VoteInfoList result = null;
		VoteInfoList list = mVoteDao.getVoteList(bizToken, scopeType, scopeTypeSub,scopeId, bizType, status, offset, limit,orgId,virtualOrgId);

		// A null DAO result is returned as null, and a null or empty item list is returned
		// unchanged without any user lookup.
		if (list == null) {
			result = null;
		} else {
			result = list;
			List<VoteInfo> items = result.getItems();
			if (items == null || items.isEmpty()) {

			} else {
				int size = items.size();
				// Ids are collected in item order with duplicates kept, so one batch call covers
				// every creator; for example three votes by users 5, 5 and 8 send [5, 5, 8].
				List<Long> uids = new ArrayList<Long>();
				for (int i = 0; i < size; i++) {
					VoteInfo item = items.get(i);
					long uid = item.getUid();
					uids.add(uid);
				}
				Map<Long, VoteUser> users = VoteUserDao.getUserList(uids);
				for (int i = 0; i < size; i++) {
					VoteInfo item = items.get(i);
					long uid = item.getUid();
					// A creator missing from the returned map leaves that vote's user set to null.
					VoteUser user = users.get(uid);
					item.setUser(user);
				}
			}
		}
		return result;
	}
	@Override
	public VoteInfoList getVoteList(String bizToken, int offset, int limit,String category, int status, String rangeRole)
			throws DaoException {

		VoteInfoList result = null;
		// The DAO takes status before category and rangeRole last, an argument order unlike this
		// method's own.
		VoteInfoList list = mVoteDao.getVoteList(bizToken,status,category,offset,limit,rangeRole);

		if (list == null) {
			result = null;
		} else {
			result = list;
			List<VoteInfo> items = result.getItems();
			if (items == null || items.isEmpty()) {

			} else {
				int size = items.size();
				List<Long> uids = new ArrayList<Long>();
				for (int i = 0; i < size; i++) {
					VoteInfo item = items.get(i);
					long uid = item.getUid();
					uids.add(uid);
				}
				Map<Long, VoteUser> users = VoteUserDao.getUserList(uids);
				for (int i = 0; i < size; i++) {
					VoteInfo item = items.get(i);
					long uid = item.getUid();
					VoteUser user = users.get(uid);
					item.setUser(user);
				}
			}
		}
		return result;
	}

	@Override
	public VoteInfoList getUserJoinVoteList(String bizToken, int offset, int limit)
			throws DaoException {
		return getUserJoinVoteList(bizToken,  offset,  limit,-1,-1);
	}
	@Override
	public VoteInfoList getUserJoinVoteList(String bizToken, int offset, int limit,long orgId,long virtualOrgId)
			throws DaoException {
		// Unlike getVoteList, results here carry no attached creator users.
		return mVoteDao.getUserJoinVoteList(bizToken, offset, limit,orgId,virtualOrgId);
	}
	
	@Override
	public VoteInfoList getVoteListByIds(String bizToken, List<String> voteIds)
			throws DaoException {
		return getVoteListByIds(bizToken, voteIds, -1, -1);
	}
	@Override
	public VoteInfoList getVoteListByIds(String bizToken, List<String> voteIds,long orgId,long virtualOrgId)
			throws DaoException {
		return mVoteDao.getVoteListByIds(bizToken,voteIds,orgId,virtualOrgId);
	}

    @Override
    public VoteListDao.Items findItemMembers(String bizToken, String voteId, Long itemId, int offset, int limit, boolean includeUsers) throws DaoException {
        return mVoteDao.findItemMembers(bizToken, voteId, itemId, offset, limit, includeUsers);
    }
}
