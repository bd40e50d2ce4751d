/*
 * Carries out the flower service by passing each call straight to a DAO and returning its result
 * unchanged, with DaoException passed up to the caller. Sending, amount, valid-count and rank
 * queries go through two DAOs that are created on first use and then kept in fields, so one
 * service instance reuses the same FlowerDao and FlowerRankDao. Message, recommendation, bulk-send
 * and give-back calls build a new DAO on every call, so they share no DAO state with the cached
 * ones.
 */
package com.nd.android.backpacksystem.sdk.serviceInterface.impl;

import com.nd.android.backpacksystem.sdk.bean.FlowerRankList;
import com.nd.android.backpacksystem.sdk.bean.FlowerValidCountInfo;
import com.nd.android.backpacksystem.sdk.bean.SendFlowerPostData;
import com.nd.android.backpacksystem.sdk.bean.flower.FlowerSendRequest;
import com.nd.android.backpacksystem.sdk.bean.flower.FlowerSendResult;
import com.nd.android.backpacksystem.sdk.bean.flower.SendTargetUsers;
import com.nd.android.backpacksystem.sdk.dao.CleanGiveBackListDao;
import com.nd.android.backpacksystem.sdk.dao.FlowerDao;
import com.nd.android.backpacksystem.sdk.dao.FlowerRankDao;
import com.nd.android.backpacksystem.sdk.dao.MulSendFlowerDao;
import com.nd.android.backpacksystem.sdk.serviceInterface.IFlowerService;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

public class FlowerServiceImpl implements IFlowerService {

	/**
	 * Null until the first call to getFlowerDao. The send, amount and valid-count methods use it,
	 * but the message methods do not; they each make their own FlowerDao.
	 */
	private FlowerDao flowerDao;

	/**
	 * Created on the first call to getFlowerRankDao and reused by the three rank-list methods.
	 */
	private FlowerRankDao flowerRankDao;

	public FlowerServiceImpl() {
		// never true; keeps a reference to ImAppFix
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Creates the FlowerDao on first use and returns that same one afterward; because the method
	 * is protected, a subclass can override it to give the send and amount methods a different
	 * DAO.
	 */
	protected FlowerDao getFlowerDao() {
		if (flowerDao == null) {
			flowerDao = new FlowerDao();
		}
		return flowerDao;
	}

	protected FlowerRankDao getFlowerRankDao() {
		if (flowerRankDao == null) {
			flowerRankDao = new FlowerRankDao();
		}
		return flowerRankDao;
	}

	@Override
	public int sendFlower(final int itemTypeId,final long uid,final int amount) throws DaoException {
		return getFlowerDao().send(itemTypeId, uid, amount);
	}
	@Override
	public String sendFlower2(final int itemTypeId,final long uid,final int amount) throws DaoException {
		return getFlowerDao().send2(itemTypeId, uid, amount);
	}

	@Override
	public FlowerSendResult sendFlower2NoGami(int itemTypeId, long uid, int amount, String addition, String gamiTask)
			throws DaoException {
		return getFlowerDao().send2NoGami(itemTypeId, uid, amount, addition, gamiTask);
	}

	@Override
	public FlowerSendResult sendFlower2NoGami(FlowerSendRequest request)
			throws DaoException {
		return getFlowerDao().send2NoGami(request);
	}

	/**
	 * Short form of the five-argument overload: it passes null for both the addition text and the
	 * gami task, so it is the same as calling sendFlower2NoGami(itemTypeId, uid, amount, null,
	 * null).
	 */
	@Override
	public FlowerSendResult sendFlower2NoGami(final int itemTypeId, final long uid, final int amount) throws DaoException {
		return getFlowerDao().send2NoGami(itemTypeId, uid, amount,null,null);
	}
	@Override
	public int getFlowerAmount(final int itemTypeId,final long uid) throws DaoException {
		return getFlowerDao().getAmount(itemTypeId, uid);
	}
	/**
	 * forceNet is handed to getCacheAmount unchanged; getFlowerAmount calls getAmount instead,
	 * which takes no such flag.
	 */
	@Override
	public int getCacheFlowerAmount(final int itemTypeId, final long uid, final boolean forceNet) throws DaoException {
		return getFlowerDao().getCacheAmount(itemTypeId, uid,forceNet);
	}

	@Override
	public FlowerValidCountInfo getFlowerValidCount(int itemTypeId, long targetUserId) throws DaoException {
		return getFlowerDao().getFlowerValidCount(itemTypeId, targetUserId);
	}

	@Override
	public FlowerRankList getReceiveAmountRankList(final int itemTypeId,final int offset, final int limit) throws DaoException {
		return getFlowerRankDao().getReceiveAmountRankList(itemTypeId, offset, limit);
	}

	@Override
	public FlowerRankList getReceiveTimeRankList(final int itemTypeId,final int offset, final int limit) throws DaoException {
		return getFlowerRankDao().getReceiveTimeRankList(itemTypeId, offset, limit);
	}

	@Override
	public FlowerRankList getSendAmountRankList(final int itemTypeId,final int offset, final int limit) throws DaoException {
		return getFlowerRankDao().getSendAmountRankList(itemTypeId, offset, limit);
	}

	/**
	 * Builds a fresh FlowerDao instead of calling getFlowerDao, so an override of that method does
	 * not reach this call or the other message and recommendation calls.
	 */
	@Override
	public String setAskMessage(final int itemTypeId,final String message, final String voiceDentryId) throws DaoException {
		return new FlowerDao().setAskMessage(itemTypeId,message,voiceDentryId);
	}
	@Override
	public String getAskMessage(int itemTypeId,long ownerUId) throws DaoException {
		return new FlowerDao().getAskMessage(itemTypeId, ownerUId);
	}

	@Override
	public String getCacheAskMessage(final int itemTypeId,long ownerUId,boolean forceUpdate) throws DaoException{
		return new FlowerDao().getCacheAskMessage(itemTypeId, ownerUId, forceUpdate);
	}

	@Override
	public String setThanksMessage(final int itemTypeId,final String message, final String voiceDentryId) throws DaoException {
		return new FlowerDao().setThanksMessage(itemTypeId,message, voiceDentryId);
	}

	@Override
	public String getThanksMessage(int itemTypeId) throws DaoException {
		return new FlowerDao().getThanksMessage(itemTypeId);
	}

	@Override
	public SendTargetUsers getRecommendationList(int itemTypeId, int limit) throws DaoException {
		return new FlowerDao().getRecommendationList(itemTypeId, limit);
	}

	/**
	 * itemTypeId is a String here, unlike the int used by the single-send methods, and it is
	 * passed as is to MulSendFlowerDao.
	 */
	@Override
	public String mulSendFlower(String itemTypeId, SendFlowerPostData postData) throws DaoException {
		return new MulSendFlowerDao().mulSendFlower(itemTypeId, postData);
	}

	@Override
	public String cleanGiveBackList(String itemTypeId) throws DaoException {
		return new CleanGiveBackListDao().cleanGiveBackList(itemTypeId);
	}

}
