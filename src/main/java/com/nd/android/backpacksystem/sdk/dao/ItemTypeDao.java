/*
 * Fetches item types updated since a given time, optionally limited to one item group, through the
 * timed get of the parent class. The plain list call and the single-type lookup both delegate to
 * getItemTypeListByItemGroup, which makes the only request.
 */
package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 物品类型
 */
public class ItemTypeDao extends LoggableRestDao<ItemType> {

    public ItemTypeDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return BackpackSdkConfig.serverUrl + "/c";
    }

    public List<ItemType> getItemTypeList(long updateTime, int offset, int limit) throws DaoException {
        return getItemTypeListByItemGroup(0, updateTime, offset, limit);
    }

    public List<ItemType> getItemTypeListByItemGroup(int itemGroupId, long updatetime, int offset, int limit) throws DaoException {
        // updatetime, offset and limit always fill placeholders; a group id of 0 means no group
        // filter, otherwise item_group_id is added with a placeholder keyed itemGroupId.
        String url = getResourceUri() + "/itemtypes?updatetime=${updatetime}&$offset=${offset}&$limit=${limit}";
        HashMap<String, Object> hp = new HashMap<>();
        hp.put("updatetime", updatetime);
        hp.put("offset", offset);
        hp.put("limit", limit);
        if (itemGroupId != 0) {
            url += "&item_group_id=${itemGroupId}";
            hp.put("itemGroupId", itemGroupId);
        }
        ItemTypeList itemTypeList = get(url, hp, ItemTypeList.class);
        // A null response gives an empty list.
        return itemTypeList != null ? itemTypeList.getItems() : new ArrayList<ItemType>();
    }

    /**
     * 根据物品组ID 获取物品类型对象
     * @param itemGroupId 物品组 ID
     * @param offset 偏移量
     * @param limit 返回数据条数限制
     * @return 物品类型
     * @throws DaoException
     */
    public ItemType getItemTypeByItemGroup(int itemGroupId,  int offset, int limit) throws DaoException {
        // Passes updatetime 0 and returns the first type of the page, or null when none come back.
        List<ItemType> itemTypeList = getItemTypeListByItemGroup(itemGroupId, 0, offset, limit);

        return null != itemTypeList && !itemTypeList.isEmpty() ? itemTypeList.get(0) : null;
    }

}
