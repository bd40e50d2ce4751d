package com.nd.android.backpacksystem.sdk.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.android.backpacksystem.sdk.bean.BaseDataList;
import com.nd.android.backpacksystem.sdk.bean.GiftDetail;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Gift bags on the backpack service: a post of the gift bag item opens it, and a gift bag's
 * contents are listed by its id.
 */
public class GiftDao extends LoggableRestDao<GiftDetail> {

    @Override
    protected String getResourceUri() {
        return BackpackSdkConfig.serverUrl + "/c/giftbag/open";
    }

    /**
     * What the gift bag holds; an empty list where the service answers nothing.
     */
    public List<GiftDetail> getGiftDetailList(int giftId) throws DaoException {
        HashMap<String, Object> hp = new HashMap<String, Object>();
        hp.put("gift_id", giftId);
        BaseDataList<GiftDetail> list = get(BackpackSdkConfig.serverUrl + "/c/giftbag/${gift_id}/items", hp,
                new TypeReference<BaseDataList<GiftDetail>>() {
                });
        return list == null || list.getItems() == null ? new ArrayList<GiftDetail>() : list.getItems();
    }
}
