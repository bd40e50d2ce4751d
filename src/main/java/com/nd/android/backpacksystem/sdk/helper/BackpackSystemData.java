/*
 * Process-wide in-memory store for backpack data: item types keyed by type id, owned items,
 * receive logs, electronic tickets with their history, and ticket verification history. Each
 * collection is a concurrent map or a synchronized list. Append methods add a batch, replace
 * methods clear and then add, and the list getters return snapshot copies so callers can iterate
 * without holding a lock. BackpackServiceHelper fills and reads the type map through
 * insertOrUpdateItemTypes, isItemTypeCached and getItemTypeCache.
 */
package com.nd.android.backpacksystem.sdk.helper;

import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.bean.ItemLog;
import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public enum BackpackSystemData {
    INSTANCE;

    /**
     * Keyed by ItemType.getTypeId(); a later put with the same id replaces the earlier object.
     */
    private ConcurrentMap<Integer, ItemType> mItemTypes = new ConcurrentHashMap<Integer, ItemType>();
    /*背包实物物品列表*/
    private List<Item> mItemList = Collections.synchronizedList(new ArrayList<Item>());
    /*背包记录列表*/
    private List<ItemLog> mItemLogList =  Collections.synchronizedList(new ArrayList<ItemLog>());
    /*电子票列表*/
    private List<Item> mElectronicTicketList = Collections.synchronizedList(new ArrayList<Item>());
    /*电子票历史列表*/
    private List<ItemLog> mElectronicHistoryTicketList = Collections.synchronizedList(new ArrayList<ItemLog>());
    /*验票历史列表*/
    private List<ItemLog> mVerifyHistoryTicketList = Collections.synchronizedList(new ArrayList<ItemLog>());
    /*最近一次加载的数据数量*/
    private int mCurrentLoadDataSize = -1;

    BackpackSystemData() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns -1 when no item batch has been loaded since startup or the last clearData. Otherwise
     * it is the size of the last batch given to appendItems or replaceItem; the other lists never
     * change it.
     */
    public int getCurrentLoadDataSize() {
        return mCurrentLoadDataSize;
    }

    /**
     * Resets every collection and the load counter together.
     * BackpackServiceHelper.clearItemTypesCache calls this, so clearing item types also drops
     * items, logs and tickets.
     */
    public void clearData() {
        mItemTypes.clear();
        mItemLogList.clear();
        mItemList.clear();
        mElectronicTicketList.clear();
        mElectronicHistoryTicketList.clear();
        mVerifyHistoryTicketList.clear();
        mCurrentLoadDataSize = -1;
    }

    public void appendItemLogs(List<ItemLog> itemLogs) {
        if (itemLogs == null || itemLogs.isEmpty()) {
            return;
        }

        mItemLogList.addAll(itemLogs);
    }

    /**
     * The clear runs before the null check, so a null or empty argument leaves the log list empty
     * rather than unchanged.
     */
    public void replaceItemLogs(List<ItemLog> itemLogs) {
        mItemLogList.clear();

        if (itemLogs == null || itemLogs.isEmpty()) {
            return;
        }

        mItemLogList.addAll(itemLogs);
    }

    public void appendItemLog(ItemLog itemLog) {
        if (itemLog == null) {
            return;
        }
        mItemLogList.add(itemLog);
    }

    public ItemLog getItemLog(int logId) {
        // Iterating a synchronizedList is not locked by the wrapper, so the loop holds the list's
        // lock to keep a concurrent add or remove out. getItem does the same.
        synchronized (mItemLogList) {
            for (ItemLog itemLog : mItemLogList) {
                if (itemLog.getLogId() == logId) {
                    return itemLog;
                }
            }
        }
        return null;
    }

    public List<ItemLog> getItemLogList() {
        List<ItemLog> list = null;
        if (mItemLogList == null) {
            list = new ArrayList<ItemLog>(0);
        } else {
            list = new ArrayList<ItemLog>(mItemLogList.size());
            // addAll copies through the wrapper's toArray, which holds the list lock, so the
            // snapshot is consistent. Changes to the returned list do not reach the store.
            list.addAll(mItemLogList);
        }
        return list;
    }

    public int getItemLogSize() {
        return mItemLogList.size();
    }

    /**
     * Entries are put one at a time, so when a batch holds duplicate ids the last one wins. A null
     * or empty batch is ignored.
     */
    public void insertOrUpdateItemTypes(List<ItemType> itemTypes) {
        if (itemTypes == null || itemTypes.isEmpty()) {
            return;
        }

        for( ItemType type : itemTypes) {
            mItemTypes.put(type.getTypeId(), type);
        }
    }

    /**
     * The int id is boxed to match the map's Integer keys.
     */
    public boolean isItemTypeCached(int typeId) {
        if (mItemTypes == null || mItemTypes.isEmpty()) {
            return false;
        }

        return mItemTypes.containsKey(typeId);
    }

    /**
     * 当前内存里面是否有缓存
     *
     * @return
     */
    public boolean hasItemTypeMemeryCache() {
        if (mItemTypes == null || mItemTypes.isEmpty()) {
            return false;
        }
        return true;
    }

    public ItemType getItemType(int typeId) {
        return mItemTypes.get(typeId);
    }

    /**
     * A null batch leaves both the list and the counter untouched; an empty batch sets the counter
     * to 0.
     */
    public void appendItems(List<Item> items) {
        if (items == null) {
            return;
        }

        mCurrentLoadDataSize = items.size();
        mItemList.addAll(items);
    }

    public void appendElectronicItems(List<Item> items) {
        if (items == null) {
            return;
        }

        mElectronicTicketList.addAll(items);
    }

    public void appendElectronicHistoryItems(List<ItemLog> items) {
        if (items == null) {
            return;
        }

        mElectronicHistoryTicketList.addAll(items);
    }

    public void appendVerifyHistoryItems(List<ItemLog> items) {
        if (items == null) {
            return;
        }
        mVerifyHistoryTicketList.addAll(items);
    }

    /**
     * Unlike appendItems, a null argument still clears the list and sets the counter to 0.
     */
    public void replaceItem(List<Item> items) {
        mItemList.clear();
        if (items == null) {
            mCurrentLoadDataSize = 0;
            return;
        }
        mCurrentLoadDataSize = items.size();
        mItemList.addAll(items);
    }

    public void replaceElectronicItem(List<Item> items) {
        mElectronicTicketList.clear();
        if (items == null) {
            return;
        }

        mElectronicTicketList.addAll(items);
    }

    public void replaceElectronicHistoryItem(List<ItemLog> items) {
        mElectronicHistoryTicketList.clear();
        if (items == null) {
            return;
        }
        mElectronicHistoryTicketList.addAll(items);
    }

    public void replaceVerifyHistoryTicketList(List<ItemLog> items) {
        mVerifyHistoryTicketList.clear();
        if (items == null) {
            return;
        }
        mVerifyHistoryTicketList.addAll(items);
    }

    /**
     * Does not change mCurrentLoadDataSize.
     */
    public void appendItem(Item item) {
        mItemList.add(item);
    }

    /**
     * Returns the stored object itself, so setAmount on it, as updateItemCount does, changes the
     * cached item directly.
     */
    public Item getItem(int itemId) {
        synchronized (mItemList) {
            for (Item item : mItemList) {
                if (item.getItemId() == itemId) {
                    return item;
                }
            }
        }

        return null;
    }

    public List<Item> getMyItemList() {
        List<Item> list = null;
        if (mItemList == null) {
            list = new ArrayList<>(0);
        } else {
            list = new ArrayList<>(mItemList.size());
            list.addAll(mItemList);
        }
        return list;
    }

    public List<Item> getMyElectronicItemList() {
        List<Item> list = null;
        if (mElectronicTicketList == null) {
            list = new ArrayList<Item>(0);
        } else {
            list = new ArrayList<Item>(mElectronicTicketList.size());
            list.addAll(mElectronicTicketList);
        }
        return list;
    }

    public List<ItemLog> getMyElectronicHistoryItemList(){
        List<ItemLog> list = null;
        if (mElectronicHistoryTicketList == null) {
            list = new ArrayList<ItemLog>(0);
        } else {
            list = new ArrayList<ItemLog>(mElectronicHistoryTicketList.size());
            list.addAll(mElectronicHistoryTicketList);
        }
        return list;

    }

    public List<ItemLog> getVerifyHistoryTicketList(){
        List<ItemLog> list = null;
        if (mVerifyHistoryTicketList == null) {
            list = new ArrayList<>(0);
        } else {
            list = new ArrayList<>(mVerifyHistoryTicketList.size());
            list.addAll(mVerifyHistoryTicketList);
        }
        return list;

    }

    /**
     * Returns the live map rather than a copy, so callers see later updates, and any change they
     * make alters the cache.
     */
    public Map<Integer, ItemType> getItemTypeCache() {
        return mItemTypes;
    }

    public int getMyItemSize() {
        return mItemList.size();
    }

    public int getElectronicTicketItemSize() {
        return mElectronicTicketList.size();
    }

    public int getElectronicHistoryTicketItemSize() {
        return mElectronicHistoryTicketList.size();
    }

    public int getVerifyHistoryTicketListSize() {
        return mVerifyHistoryTicketList.size();
    }

    /**
     * Counts the same list as getItemLogSize.
     */
    public int getReceiveItemSize() {
        return mItemLogList.size();
    }

    /**
     * 更新实物礼物数量，如果数量 < = 0 则从列表中移除
     *
     * @param itemId
     * @param itemCount
     */
    public void updateItemCount(int itemId, int itemCount) {
        // Example: with an amount of 5, itemCount 3 sets the amount to 3, while 0 or -1 removes
        // the item; an unknown id does nothing.
        Item item = getItem(itemId);
        if (item != null) {
            if (itemCount <= 0) {
                mItemList.remove(item);
            } else {
                item.setAmount(itemCount);
            }
        }
    }

    public void reduceItemAmount(int itemId, int reduceAmount) {
        Item item = getItem(itemId);
        if (item != null) {
            int currAmount = item.getAmount();
            // Example: an amount of 5 reduced by 3 leaves 2; reduced by 5 or more it leaves 0 or
            // less, and the item is removed.
            int leftAmount = currAmount - reduceAmount;

            if (leftAmount <= 0) {
                mItemList.remove(item);
            } else {
                item.setAmount(leftAmount);
            }
        }
    }
}
