package com.nd.android.backpacksystem.sdk.serviceInterface;

import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * Item types (the kinds of things a backpack holds).
 */
public interface IItemTypeService {

    /** The types changed since updateTime (0: all), a page of them. */
    List<ItemType> getItemTypeList(long updateTime, int offset, int limit) throws DaoException;

    /** The types of an item group, a page of them. */
    List<ItemType> getItemTypeListByItemGroup(int itemGroupId, int offset, int limit) throws DaoException;

    /** The first type of an item group, or null. */
    ItemType getItemTypeByItemGroup(int itemGroupId, int offset, int limit) throws DaoException;
}
