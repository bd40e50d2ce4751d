/*
 * Keeps item type definitions in sync across three tiers: the shared in-memory map in
 * BackpackSystemData, a local database reached through DBHelper, and the server's item type
 * service. prepareItemTypeData fills memory from the database when memory is empty, decides
 * whether a server fetch must be forced, and then calls incFetchItemTypes. That method pages
 * through the server with fetchItemTypes and writes the results to both memory and database. A
 * SharedPreferences timestamp of the last complete sync is sent to the server as the update time
 * and limits fetches to once per two hours unless forced; setting it to 0 makes the next fetch
 * request everything.
 */
package com.nd.android.backpacksystem.sdk.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.android.backpacksystem.sdk.BackpackManager;
import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.bean.ItemTypeIdentifiable;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *
 *          BackpackServiceHelper
 * Description:<br>
 *          BackpackService帮助类
 */
public class BackpackServiceHelper {

    /**
     * 每次从服务端分页获取Data的最大数量
     */
    public final static int FETCH_SIZE_EACH_TIME_100 = 100;

    /** 默认更新数据的间隔是2个小时 **/
    private static final int UPDATE_FROM_SERVER_INTERVAL = 2 * 3600 * 1000;

    public BackpackServiceHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 准备会话礼物列表数据
     *
     * @param context
     * @param itemTypeList
     */
    public static void prepareItemTypeData(Context context, List<? extends ItemTypeIdentifiable> itemTypeList) {
        // Set to true, which forces a server fetch whatever the two-hour window says, when both
        // memory and database are empty or when any requested type id is missing from memory.
        boolean isIncFetch = false;
        if (!BackpackSystemData.INSTANCE.hasItemTypeMemeryCache()) {
            //如果MemeryCache里面没有,则需要从OtherDB里面加载礼物数据
            DBHelper dbHelper;
            dbHelper = new DBHelper(context);
            List<ItemType> dbList = dbHelper.getAllItemType();
            dbHelper.close();

            if (dbList != null && !dbList.isEmpty()) {
                BackpackSystemData.INSTANCE.insertOrUpdateItemTypes(dbList);
            }else {
                //DBCache中也空，直接全量获取
                isIncFetch = true;

                //将CacheTime置空，强制全量类型更新,
                SharedPreferences sp = context.getSharedPreferences(BpContants.SP_BACKPACK_SYSTEM, Context.MODE_PRIVATE);
                // Zeroing the stored time means incFetchItemTypes passes 0 as the update time, so
                // the server is asked for all types rather than only those changed since the last
                // sync.
                sp.edit().putLong(BpContants.SP_KEY_ITEM_TYPE_UPDATETIME, 0).commit();
            }
        }

        // A null or empty list skips this check, leaving only the cache state to decide; a single
        // missing id is enough to force the fetch.
        if( itemTypeList != null && !itemTypeList.isEmpty()){
            for (ItemTypeIdentifiable itemType : itemTypeList){
                if (!BackpackSystemData.INSTANCE.isItemTypeCached(itemType.getItemTypeId())){
                    isIncFetch = true;
                    break;
                }
            }

        }

        incFetchItemTypes(context, isIncFetch);
    }

    /**
     * 进行增量更新ItemTypes
     *
     * @param bForceFetchFromServer
     *            是否直接强制请求网络
     */
    public static void incFetchItemTypes(Context context, boolean bForceFetchFromServer) {
        SharedPreferences sp = context.getSharedPreferences(BpContants.SP_BACKPACK_SYSTEM, Context.MODE_PRIVATE);
        long updateTime = sp.getLong(BpContants.SP_KEY_ITEM_TYPE_UPDATETIME, 0L);

        long curTime = System.currentTimeMillis();

        // Example: last sync at 1,000,000 ms and now 8,300,000 ms gives 7,300,000 ≥ 7,200,000, so
        // a fetch happens even when not forced; a stored 0 always passes.
        boolean bFetchFromServer = (curTime - updateTime) >= UPDATE_FROM_SERVER_INTERVAL;

        if (bForceFetchFromServer || bFetchFromServer) {
            List<ItemType> tempList = new ArrayList<ItemType>();

            // Results are applied only when fetchItemTypes reports a complete sync. On failure the
            // partial list is dropped and the timestamp is left as it was, so the next call
            // retries from the same point.
            if (fetchItemTypes(tempList, updateTime)) {
                //只要网络请求到了数据，不管有无更新，都更新本地的CacheTime，防止类型表重复无效请求
                if (!tempList.isEmpty()) {
                    BackpackSystemData.INSTANCE.insertOrUpdateItemTypes(tempList);

                    //保存到本地OtherDB里面
                    DBHelper dbHelper = new DBHelper(context);
                    // The per-type writes are grouped between beginTransaction and endTransaction.
                    dbHelper.beginTransaction();
                    for( ItemType type : tempList) {
                        dbHelper.insertOrUpdateItemType(type, true);
                    }

                    dbHelper.endTransaction();
                    dbHelper.close();
                }

                SharedPreferences.Editor editor = sp.edit();
                // Stores the time read before paging began, not the time paging finished.
                editor.putLong(BpContants.SP_KEY_ITEM_TYPE_UPDATETIME, curTime);
                editor.commit();
            }
        }
    }

    private static boolean fetchItemTypes(List<ItemType> tempList, long updateTime){
        // Caps paging at 100 requests of 100 rows, i.e. 10,000 types; reaching the cap with every
        // page full returns false.
        final int FetchTimes = 100;

        try {
            for (int i = 0; i < FetchTimes; i++) {
                // The offset is the number of rows already gathered, so each page continues where
                // the last one ended. Example: 250 types are fetched at offsets 0, 100 and 200;
                // the last page has 50 rows, which ends the loop with true. With exactly 200 types
                // the third call returns an empty page, which also counts as complete.
                List<ItemType> fetchList = BackpackManager.getInstance().getItemTypeService()
                        .getItemTypeList(updateTime, tempList.size(), FETCH_SIZE_EACH_TIME_100);

                // A null page ends paging with false. Any exception does the same after it is
                // logged.
                if (fetchList == null) {
                    break;
                }

                tempList.addAll(fetchList);

                if (fetchList.size() < FETCH_SIZE_EACH_TIME_100) {
                    //如果最后一次获取数据不满FETCH_SIZE_EACH_TIME_100，则认为数据已经完全同步
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.e("@@", "fetchData, getItemTypeList err:" + e.getMessage());
        }

        return false;
    }

    /**
     * 清除ItemType的Cache
     *
     * @param context
     */
    public static void clearItemTypesCache(Context context) {
        // Resets the sync time to 0 so the next incFetchItemTypes does a full fetch. It then
        // empties every list and map in BackpackSystemData, not only item types, and clears the
        // database through the application context.
        if (context == null) {
            return;
        }

        // 重置item_type的更新时间
        SharedPreferences sp = context.getSharedPreferences(BpContants.SP_BACKPACK_SYSTEM, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(BpContants.SP_KEY_ITEM_TYPE_UPDATETIME, 0L);
        editor.commit();

        BackpackSystemData.INSTANCE.clearData();
        new DBHelper(context.getApplicationContext()).clearDatabase();
    }

    /**
     * 获取某个ItemType对应的礼物感谢消息
     *
     * @param context
     * @param itemTypeId
     * @return 感谢消息
     */
    public String[] getItemTypeThanksMessages(Context context, int itemTypeId) {
        // Passing null means a fetch is forced only when memory and database are both empty;
        // otherwise the two-hour rule applies.
        prepareItemTypeData(context, null);

        Map<Integer, ItemType> memoryCache = BackpackSystemData.INSTANCE.getItemTypeCache();
        ItemType itemType = memoryCache.get(itemTypeId);

        String[] msg;

        if (itemType != null) {
            msg = itemType.getReceiveMsg();
        } else {
            //上面从MemeryCache获取不到，则从本地OtherDB获取
            DBHelper dbHelper  = new DBHelper(context);
            // Used when the id is still absent from memory after the sync attempt.
            msg = dbHelper.getThankMessages(itemTypeId);
            dbHelper.close();
        }

        return msg;
    }
}
