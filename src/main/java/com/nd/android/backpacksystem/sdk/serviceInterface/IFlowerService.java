package com.nd.android.backpacksystem.sdk.serviceInterface;

import com.nd.android.backpacksystem.sdk.bean.FlowerRankList;
import com.nd.android.backpacksystem.sdk.bean.FlowerValidCountInfo;
import com.nd.android.backpacksystem.sdk.bean.SendFlowerPostData;
import com.nd.android.backpacksystem.sdk.bean.flower.FlowerSendRequest;
import com.nd.android.backpacksystem.sdk.bean.flower.FlowerSendResult;
import com.nd.android.backpacksystem.sdk.bean.flower.SendTargetUsers;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Service contract for the flower item type: ranking lists, ask and thanks messages,
 * recommendations, and several send variants. Every call may throw DaoException, so callers should
 * handle failure for reads as well as writes.
 */
public interface IFlowerService {

	/**
	 *    获取鲜花排行榜
	 * 
	 * @param itemTypeId
	 * @param offset
	 * @param limit
	 * @return
	 * @throws DaoException
	 */
	FlowerRankList getReceiveAmountRankList(final int itemTypeId,int offset, int limit) throws DaoException;

	/**
	 *   获取历次收花列表
	 * 
	 * @param itemTypeId
	 * @param offset
	 * @param limit
	 * @return
	 * @throws DaoException
	 */
	FlowerRankList getReceiveTimeRankList(final int itemTypeId, final int offset, final int limit) throws DaoException;
	
	/**
	 *    获取历次送花列表（最高出花数）
	 * 
	 * @param itemTypeId
	 * @param offset
	 * @param limit
	 * @return
	 * @throws DaoException
	 */
	FlowerRankList getSendAmountRankList(final int itemTypeId, final int offset, final int limit) throws DaoException;
	
	/**
	 * 	设置收到鲜花求鲜留言
	 * 
	 * @param itemTypeId
	 * @param message
	 * @param voiceDentryId
	 * @return
	 * @throws DaoException
	 */
	String setAskMessage(final int itemTypeId,String message,String voiceDentryId) throws DaoException;
	
	/**
	 * 	获取收到鲜花求鲜的留言
	 * 
	 * @param itemTypeId
	 * @param ownerUId
	 * @return
	 * @throws DaoException
	 */
	String getAskMessage(int itemTypeId,long ownerUId) throws DaoException;
	
	/**
	 *     获取收到鲜花求鲜的留言
	 * 
	 * @param itemTypeId
	 * @param ownerUId
	 * @param forceUpdate
	 * @return
	 * @throws DaoException
	 */
	String   getCacheAskMessage(final int itemTypeId,long ownerUId,boolean forceUpdate) throws DaoException;
	
	
	/**
	 * 	设置送花感谢留言
	 * 
	 * @param itemTypeId
	 * @param message
	 * @param voiceDentryId
	 * @return
	 * @throws DaoException
	 */
	String setThanksMessage(final int itemTypeId,String message,String voiceDentryId) throws DaoException;
	
	/**
	 * 	获取送出他人鲜花后的感谢留言
	 * 
	 * @param itemTypeId
	 * @return
	 * @throws DaoException
	 */
	String getThanksMessage(int itemTypeId) throws DaoException;
	
	/**
	 * 	推荐送花列表
	 * 
	 * @param itemTypeId
	 * @param limit
	 * @return
	 * @throws DaoException
	 */
	SendTargetUsers getRecommendationList(int itemTypeId,int limit) throws DaoException;
	
	/**
	 * 	批量送花
	 * 
	 * @param itemTypeId
	 * @param postData
	 * @return
	 * @throws DaoException
	 */
	String mulSendFlower(String itemTypeId,SendFlowerPostData postData) throws DaoException;
	
	/**
	 * 	清空领取记录列表
	 * 
	 * @param itemTypeId
	 * @return
	 * @throws DaoException
	 */
	String cleanGiveBackList(String itemTypeId) throws DaoException;
	
	/**
	 * 送花
	 * 
	 * @param itemTypeId
	 * @param targetUserId
	 * @param itemCount
	 * @return
	 * @throws DaoException
	 */
	int sendFlower(int itemTypeId, long targetUserId, int itemCount) throws DaoException;
	/**
	 * 送花
	 * 
	 * @param itemTypeId
	 * @param targetUserId
	 * @param itemCount
	 * @return
	 * @throws DaoException
	 */
	String sendFlower2(int itemTypeId,long targetUserId,int itemCount) throws DaoException;
	
	/**
	 * 送花
	 * 
	 * @param itemTypeId
	 * @param targetUserId
	 * @param itemCount
	 * @param additional
	 * @param gamiTask
	 * @return
	 * @throws DaoException
	 */
    FlowerSendResult sendFlower2NoGami(final int itemTypeId,long targetUserId,int itemCount,String additional,String gamiTask) throws DaoException;
	
    /**
     * Request-object form of the send without gami. The implementation hands the request straight
     * to the DAO, so any checks on its fields happen there.
     */
    FlowerSendResult sendFlower2NoGami(FlowerSendRequest request) throws DaoException;
	/**
	 * 送花
	 * 
	 * @param itemTypeId
	 * @param targetUserId
	 * @param itemCount
	 * @return
	 * @throws DaoException
	 */
	FlowerSendResult sendFlower2NoGami(int itemTypeId, long targetUserId, int itemCount) throws DaoException;

	/**
	 * 获取有效花数

	 * @param itemTypeId 道具类型id
	 * @param targetUserId 用户的id
	 * @return
	 * @throws DaoException
	 */
	FlowerValidCountInfo getFlowerValidCount(int itemTypeId, long targetUserId) throws DaoException ;
	/**
	 * 获取鲜花数量
	 * 
	 * @param itemTypeId
	 * @param uid
	 * @return
	 * @throws DaoException
	 */
	int getFlowerAmount(int itemTypeId, long uid) throws DaoException;

	/**
	 * 获取鲜花数量
	 * 
	 * @param itemTypeId
	 * @param uid
	 * @param forceNet
	 * @return
	 * @throws DaoException
	 */
	int getCacheFlowerAmount(int itemTypeId, long uid, boolean forceNet) throws DaoException;
}
