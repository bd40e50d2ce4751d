package com.nd.android.backpacksystem.sdk.serviceInterface;

import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;

/**
 * Item queries and item giving. The getItemList overloads differ only in the filters passed on to
 * the DAO, such as expiry, group inclusion and group id.
 */
public interface IItemService {

    /**
     * 获取指定类型的道具列表
     * @param itemTypeId: 道具大类的ID
     * @param offset: 分页偏移量
     * @param limit: 每页记录数
     * @return 指定类用户指定类型的道具列表
     * @throws DaoException
     */
    List<Item> getItemList(int itemTypeId, int offset, int limit) throws DaoException;

    /**
     * The implementation passes 0 as the group id, the same value the six-argument overload
     * receives when no group is chosen.
     */
    List<Item> getItemList(int itemTypeId, int offset, int limit, int withItemGroup) throws DaoException;

    /**
     * 获取指定类型的道具列表
     * @param itemTypeId: 道具大类的ID
     * @param offset: 分页偏移量
     * @param limit: 每页记录数
     * @return 指定类用户指定类型的道具列表
     * @throws DaoException
     */
    List<Item> getItemList(int itemTypeId, boolean expired, int offset, int limit) throws DaoException;
    List<Item> getItemList(int itemTypeId, boolean expired, int offset, int limit,int withItemGroup) throws DaoException;
    /**
     * Only this overload lets the caller choose itemGroupId. The shorter group-aware overloads
     * always pass 0.
     */
    List<Item> getItemList(int itemTypeId, boolean expired, int offset, int limit,int withItemGroup,int itemGroupId) throws DaoException;

    Item getItem(int itemId) throws DaoException;

    /**
     * queryLog is passed to the DAO unchanged. getItem uses a different DAO overload that has no
     * flag.
     */
    Item getItemById(int pId, boolean queryLog) throws DaoException;
    /**
     * 根据道具类型，获取不同的道具数量
     * @param pItemTypeId 道具ID
     * @return 指定道具类型的数量
     * @throws DaoException
     */
    int getItemCountById(int pItemTypeId) throws DaoException ;
    /**
     * 根据道具类型，获取不同的道具数量
     * @param pItemTypeId 道具ID
     * @return 指定道具类型的数量
     * @throws DaoException
     */
    int getItemCountById(int pItemTypeId,boolean pOffsetFlag) throws DaoException ;
    
    
    /**
     * 赠送道具(含扩展信息)
     * @param pItemId 道具ID
     * @param pReceiver 接收人ID
     * @param pItemCount 赠送的道具数量
     * @param pReceiveTextMessage 接收方留言
     * @param pReceiveVoiceMessage 接收方语音
     * @param pItemExtra 道具扩展参数
     * @return 返回赠送后，最新剩余的道具
     * @throws DaoException
     */
    Item giveItem( final int pItemId, final long pReceiver, final int pItemCount,final String pReceiveTextMessage,final String pReceiveVoiceMessage,final HashMap<String,Object> pItemExtra) throws DaoException;
    

    /**
     * 赠送道具(含扩展信息) 
     * @param pItemId 道具ID
     * @param pReceiver 接收人ID
     * @param pItemCount 赠送的道具数量
     * @param pReceiveTextMessage 接收方留言
     * @param pReceiveVoiceMessage 接收方语音
     * @param pAward 奖励信息
     * @return 返回赠送后，最新剩余的道具
     * @throws DaoException
     */
    Item giveItem( final int pItemId, final long pReceiver, final int pItemCount,final String pReceiveTextMessage,final String pReceiveVoiceMessage,final String pAward) throws DaoException;


}
