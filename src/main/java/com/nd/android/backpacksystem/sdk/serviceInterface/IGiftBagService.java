package com.nd.android.backpacksystem.sdk.serviceInterface;

import com.nd.android.backpacksystem.sdk.bean.GiftDetail;
import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;

/**
 * Gift bags: items that open into other items.
 */
public interface IGiftBagService {

    /** Opens the gift bag item; returns the items it gave. */
    List<Item> openGiftBag(int itemId, HashMap<String, Object> params) throws DaoException;

    /** What a gift bag holds. */
    List<GiftDetail> getItemsInGiftBag(int giftId) throws DaoException;
}
