package com.nd.android.backpacksystem.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.android.backpacksystem.sdk.BackpackManager;
import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The flower item type: the item type of the backpack's flower item group, read from the backpack
 * service once and then kept on the device.
 */
public final class ConstDefine {

    /** The item group of flowers. */
    public static final int ITEM_GROUP_FLOWER = 2;

    private static final String PREFS = "backpack_flower";
    private static final String KEY_ITEM_TYPE = "flower_item_type";

    private ConstDefine() {
    }

    /** The flower item type kept on the device; 0 when it was not read yet. */
    public static int getFlowerItemTypeFromLocal(Context context) {
        return prefs(context).getInt(KEY_ITEM_TYPE, 0);
    }

    /**
     * The flower item type: the one kept on the device, else the service's (then kept). Runs a
     * request when none is kept: not on the main thread.
     */
    public static int getFlowerItemType(Context context) throws DaoException {
        int itemType = getFlowerItemTypeFromLocal(context);
        if (itemType > 0) {
            return itemType;
        }
        ItemType type = BackpackManager.getInstance().getItemTypeService()
                .getItemTypeByItemGroup(ITEM_GROUP_FLOWER, 0, 1);
        if (type != null && type.getTypeId() > 0) {
            itemType = type.getTypeId();
            prefs(context).edit().putInt(KEY_ITEM_TYPE, itemType).apply();
        }
        return itemType;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
