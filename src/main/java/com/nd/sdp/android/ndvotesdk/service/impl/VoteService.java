/*
 * Publishes, casts, deletes, reads and finishes votes by delegating to VoteDao, and attaches the
 * creator fetched through VoteUserDao to the single VoteInfo that publishVote or getVoteInfo
 * returns. Each short overload passes -1 for both org ids and calls its longer form. The group
 * statistics query builds its own VoteListDao and limits results to group scope with three group
 * sub-types.
 */
package com.nd.sdp.android.ndvotesdk.service.impl;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfoList;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteUser;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeType;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.sdp.android.ndvotesdk.dao.vote.VoteDao;
import com.nd.sdp.android.ndvotesdk.dao.vote.VoteListDao;
import com.nd.sdp.android.ndvotesdk.dao.vote.VoteUserDao;
import com.nd.sdp.android.ndvotesdk.service.IVoteService;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

public class VoteService implements IVoteService {

    private VoteDao mVoteDao;
    
    /**
     * 获取实例
     * @return VoteService
     */
    public static VoteService getInstance() {
        return SingletonHolder.INSTANCE;
    }
    
    private static class SingletonHolder {
        static final VoteService INSTANCE = new VoteService();

        private SingletonHolder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Package-private, so code outside this package gets the instance only through getInstance; it
     * creates the VoteDao used by every method except queryGroupStatistics and finishVote.
     */
    VoteService() {
        mVoteDao = new VoteDao();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public VoteInfo publishVote(String bizToken, VoteInfo info)
            throws DaoException {
    	return publishVote(bizToken, info, -1, -1);
    }
    
    @Override
	public VoteInfo publishVote(String bizToken, VoteInfo info,long orgId,long virtualOrgId)
			throws DaoException {
    	VoteInfo result = mVoteDao.publish(bizToken, info,orgId,virtualOrgId);
        // A null publish result is returned as is; otherwise one extra user lookup fills in the
        // creator.
        if (result != null) {
            long uid = result.getUid();
            VoteUser user = VoteUserDao.getUser(uid);
            result.setUser(user);
        }
        return result;
	}

    @Override
    public VoteResult doVote(String bizToken, String voteId, List<Long> vote)
            throws DaoException {
        return doVote( bizToken,  voteId,  vote, -1, -1);
    }

    @Override
	public VoteResult doVote(String bizToken, String voteId, List<Long> vote,long orgId,long virtualOrgId)
			throws DaoException {
		return mVoteDao.doVote(bizToken, voteId, vote,orgId,virtualOrgId);
	}
    
    @Override
    public void deleteVote(String bizToken, String voteId)
            throws DaoException {
    	deleteVote( bizToken,  voteId,  -1,  -1);
    }
    
    @Override
	public void deleteVote(String bizToken, String voteId, long orgId,long virtualOrgId)
			throws DaoException {
		mVoteDao.deleteVote(bizToken, voteId, orgId, virtualOrgId);
	}

	@Override
    public VoteInfo getVoteInfo(String bizToken, String voteId)
            throws DaoException {
    	return getVoteInfo(bizToken, voteId, -1, -1);
    }
	
    @Override
	public VoteInfo getVoteInfo(String bizToken, String voteId,long orgId,long virtualOrgId)
			throws DaoException {
    	VoteInfo result = mVoteDao.getVoteInfo(bizToken, voteId, orgId, virtualOrgId);
        VoteInfo info = result;
        // A missing vote comes back as null without a user lookup.
        if (result == null) {
            info = null;
        } else {
            long uid = info.getUid();
            VoteUser user = VoteUserDao.getUser(uid);
            info.setUser(user);
        }
        return info;
	}

	@Override
	public List<VoteInfo> getVoteInfoList(String bizToken, List<String> list)
            throws DaoException {
		VoteDao.Result result = mVoteDao.getVoteInfoList(bizToken, list);
		// Returns the DAO result's items directly, or null when the DAO gives no result; creators
		// are not attached here.
		return result != null ? result.getItems() : null;
	}

	@Override
	public VoteInfoList queryGroupStatistics(String bizToken, String bizType, int offset, int limit, String gid, int status)
			throws DaoException {
		VoteListDao dao = new VoteListDao();
		// The sub-type list holds GROUP_SIGN_UP, GROUP_PK and GROUP_VOTE, so other group sub-types
		// are left out of the statistics.
		List<Integer> scopeTypeSub = new ArrayList<Integer>();
		scopeTypeSub.add(ScopeTypeSub.GROUP_SIGN_UP.getType());
		scopeTypeSub.add(ScopeTypeSub.GROUP_PK.getType());
		scopeTypeSub.add(ScopeTypeSub.GROUP_VOTE.getType());
		// Passes 0 for both org ids, where the shorter overloads elsewhere pass -1, and returns
		// the list without attaching creator users.
		return dao.getVoteList(bizToken, ScopeType.GROUP.getType(), scopeTypeSub, gid, bizType, status, offset, limit, 0, 0);
	}

    @Override
    public void finishVote(String bizToken, String voteId) throws DaoException {
        // Uses a new VoteDao for each call rather than the shared mVoteDao field.
        VoteDao dao = new VoteDao();
        dao.finishVote(bizToken,voteId);
    }

}
