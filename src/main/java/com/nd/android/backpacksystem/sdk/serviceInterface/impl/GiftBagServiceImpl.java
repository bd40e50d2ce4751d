/*
 * Opens gift bags and lists what is inside them, building a new GiftDao for each call.
 */
package com.nd.android.backpacksystem.sdk.serviceInterface.impl;

import com.nd.android.backpacksystem.sdk.bean.GiftDetail;
import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.bean.ReturnItem;
import com.nd.android.backpacksystem.sdk.dao.GiftDao;
import com.nd.android.backpacksystem.sdk.serviceInterface.IGiftBagService;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;

public class GiftBagServiceImpl implements IGiftBagService{

    public GiftBagServiceImpl() {
        // never true; keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 打开礼包
     * @param itemId 礼包id
     * @param params 请求参数
     * @return 打开礼包获得的道具列表
     */
    @Override
    public List<Item> openGiftBag(final int itemId, HashMap<String, Object> params) throws DaoException {
        GiftDao giftDao = new GiftDao();
        // The request body is a GiftDetail that holds only the bag's itemId. params goes to post
        // as a separate argument, and the reply is read as a ReturnItem whose items list is
        // returned.
        GiftDetail gift = new GiftDetail();
        gift.setItemId(itemId);
        ReturnItem item = giftDao.post(gift, params, ReturnItem.class);
        return item.getItems();
    }

    @Override
    public List<GiftDetail> getItemsInGiftBag(int giftId) throws DaoException {
        GiftDao giftDao = new GiftDao();
        // Returns the DAO's list for giftId directly, with no filtering or copying here.
        return giftDao.getGiftDetailList(giftId);
    }

}
