/*
 * Lists item types; each call uses a new ItemTypeDao and returns its result directly.
 */
package com.nd.android.backpacksystem.sdk.serviceInterface.impl;

import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.dao.ItemTypeDao;
import com.nd.android.backpacksystem.sdk.serviceInterface.IItemTypeService;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class ItemTypeServiceImpl implements IItemTypeService {

    public ItemTypeServiceImpl() {
        // never true; keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取用户背包里的道具列表
     *
     * @return 成功时返回用户的道具类型列表，失败抛异常
     */
    @Override
    public List<ItemType> getItemTypeList(final long updateTime,final int offset, final int limit) throws DaoException{
        return new ItemTypeDao().getItemTypeList(updateTime,offset,limit);
    }

    @Override
    public List<ItemType> getItemTypeListByItemGroup(int itemGroupId,final int offset, final int limit) throws DaoException {
        // Passes 0L as the DAO's second argument, so callers of this method cannot set that value;
        // offset and limit go through unchanged.
        return new ItemTypeDao().getItemTypeListByItemGroup(itemGroupId,0L,offset,limit);
    }

    @Override
    public ItemType getItemTypeByItemGroup(int itemGroupId,final int offset, final int limit) throws DaoException {
        // Returns a single ItemType for the group, not a list, although offset and limit are still
        // forwarded to the DAO.
        return new ItemTypeDao().getItemTypeByItemGroup(itemGroupId,offset,limit);
    }
}
