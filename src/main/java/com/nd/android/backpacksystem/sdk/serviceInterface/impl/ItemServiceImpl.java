/*
 * Serves item queries and item gifts through one ItemDao that is made in the constructor and kept
 * for the life of the instance. Each method forwards its arguments to a matching ItemDao method
 * and returns the result unchanged. Overloads that have no item group id send 0 in its place
 * before the call.
 */
package com.nd.android.backpacksystem.sdk.serviceInterface.impl;

import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.dao.ItemDao;
import com.nd.android.backpacksystem.sdk.serviceInterface.IItemService;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;

public class ItemServiceImpl implements IItemService {

    /**
     * Final and set once in the constructor, so every call on this instance goes through the same
     * DAO.
     */
    private final ItemDao itemDao;

    public ItemServiceImpl() {
        itemDao = new ItemDao();
        // never true; keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<Item> getItemList(final int pItemTypeId, boolean pExpired, final int pOffset, final int pLimit,int withItemGroup) throws DaoException {
        // This overload has no itemGroupId, so 0 is sent in its place; the six-argument overload
        // below lets the caller choose the group id.
        return itemDao.getItemList(pItemTypeId, pExpired, pOffset, pLimit, withItemGroup,0);
    }

    @Override
    public List<Item> getItemList(final int pItemTypeId, boolean pExpired, final int pOffset, final int pLimit,int withItemGroup,int itemGroupId) throws DaoException {
        return itemDao.getItemList(pItemTypeId, pExpired, pOffset, pLimit, withItemGroup,itemGroupId);
    }

    @Override
    public List<Item> getItemList(int pItemTypeId, int pOffset, int pLimit) throws DaoException{
        // Uses the DAO's three-argument getItemList, not the group-aware one. The four-argument
        // overload below adds withItemGroup and also sends itemGroupId 0.
        return itemDao.getItemList(pItemTypeId, pOffset, pLimit);
    }

    @Override
    public List<Item> getItemList(int pItemTypeId, int pOffset, int pLimit, int withItemGroup) throws DaoException {
        return itemDao.getItemList(pItemTypeId, pOffset, pLimit, withItemGroup,0);
    }

    @Override
    public List<Item> getItemList(final int pItemTypeId, boolean pExpired, final int pOffset, final int pLimit) throws DaoException {
        return itemDao.getItemList(pItemTypeId, pExpired, pOffset, pLimit);
    }

    @Override
    public Item getItem(int pItemId) throws DaoException {
        // Calls the one-argument getItemById; getItemById below uses the two-argument form, which
        // also takes queryLog.
        return itemDao.getItemById(pItemId);
    }

    @Override
    public Item getItemById(int pId,boolean queryLog) throws DaoException {
        return itemDao.getItemById(pId,queryLog);
    }

    @Override
    public int getItemCountById(int pItemTypeId) throws DaoException {
        return itemDao.getItemCountById(pItemTypeId);
    }

    @Override
    public int getItemCountById(int pItemTypeId,boolean pOffsetFlag) throws DaoException {
        return itemDao.getItemCountById(pItemTypeId,pOffsetFlag);
    }

    @Override
    public Item giveItem(final int pItemId,final long pReceiver, final int pItemCount, final String pReceiveTextMessage, final String pReceiveVoiceMessage, final HashMap<String,Object> pItemExtra) throws DaoException {
        return itemDao.giveItem(pItemId,pReceiver,pItemCount,pReceiveTextMessage,pReceiveVoiceMessage,pItemExtra);
    }

    @Override
    public Item giveItem(final int pItemId, final long pReceiver, final int pItemCount, final String pReceiveTextMessage, final String pReceiveVoiceMessage, final String pAward) throws DaoException {
        // Overload of the previous giveItem that takes a String award in place of an extras map. A
        // call that passes a bare null as the last argument cannot compile, because both overloads
        // match it.
        return itemDao.giveItem(pItemId,pReceiver,pItemCount,pReceiveTextMessage,pReceiveVoiceMessage,pAward);
    }
}
