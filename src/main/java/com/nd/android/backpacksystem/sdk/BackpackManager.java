package com.nd.android.backpacksystem.sdk;

import com.nd.android.backpacksystem.sdk.serviceInterface.IFlowerService;
import com.nd.android.backpacksystem.sdk.serviceInterface.IGiftBagService;
import com.nd.android.backpacksystem.sdk.serviceInterface.IItemLogService;
import com.nd.android.backpacksystem.sdk.serviceInterface.IItemService;
import com.nd.android.backpacksystem.sdk.serviceInterface.IItemTypeService;
import com.nd.android.backpacksystem.sdk.serviceInterface.impl.FlowerServiceImpl;
import com.nd.android.backpacksystem.sdk.serviceInterface.impl.GiftBagServiceImpl;
import com.nd.android.backpacksystem.sdk.serviceInterface.impl.ItemLogServiceImpl;
import com.nd.android.backpacksystem.sdk.serviceInterface.impl.ItemServiceImpl;
import com.nd.android.backpacksystem.sdk.serviceInterface.impl.ItemTypeServiceImpl;

/**
 * The backpack sdk's entry: its services, each made on first use. They talk to
 * {@link com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig#serverUrl}.
 */
public final class BackpackManager {

    private static final BackpackManager INSTANCE = new BackpackManager();

    private IItemService itemService;
    private IItemLogService itemLogService;
    private IItemTypeService itemTypeService;
    private IGiftBagService giftBagService;
    private IFlowerService flowerService;

    private BackpackManager() {
    }

    public static BackpackManager getInstance() {
        return INSTANCE;
    }

    public synchronized IItemService getItemService() {
        if (itemService == null) {
            itemService = new ItemServiceImpl();
        }
        return itemService;
    }

    public synchronized IItemLogService getItemLogService() {
        if (itemLogService == null) {
            itemLogService = new ItemLogServiceImpl();
        }
        return itemLogService;
    }

    public synchronized IItemTypeService getItemTypeService() {
        if (itemTypeService == null) {
            itemTypeService = new ItemTypeServiceImpl();
        }
        return itemTypeService;
    }

    public synchronized IGiftBagService getGiftBagService() {
        if (giftBagService == null) {
            giftBagService = new GiftBagServiceImpl();
        }
        return giftBagService;
    }

    public synchronized IFlowerService getFlowerService() {
        if (flowerService == null) {
            flowerService = new FlowerServiceImpl();
        }
        return flowerService;
    }
}
