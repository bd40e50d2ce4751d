package com.nd.android.backpacksystem.sdk.dao;

import com.nd.android.backpacksystem.sdk.bean.FlowerRankList;
import com.nd.android.backpacksystem.sdk.contants.BackpackSdkConfig;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;

/**
 * The flower lists of the signed-in user: who gave the most, the flowers received one by one
 * (latest first), and who the user gave the most.
 */
public class FlowerRankDao extends LoggableRestDao<FlowerRankList> {

    @Override
    protected String getResourceUri() {
        return BackpackSdkConfig.serverUrl + "/c/flower/${item_type_id}/rank/${rank}?$offset=${offset}&$limit=${limit}";
    }

    private FlowerRankList getList(String rank, int itemTypeId, int offset, int limit) throws DaoException {
        HashMap<String, Object> hp = new HashMap<String, Object>();
        hp.put("item_type_id", itemTypeId);
        hp.put("rank", rank);
        hp.put("offset", offset);
        hp.put("limit", limit);
        return get(getResourceUri(), hp, FlowerRankList.class);
    }

    public FlowerRankList getReceiveAmountRankList(int itemTypeId, int offset, int limit) throws DaoException {
        return getList("receive_amount", itemTypeId, offset, limit);
    }

    public FlowerRankList getReceiveTimeRankList(int itemTypeId, int offset, int limit) throws DaoException {
        return getList("receive_time", itemTypeId, offset, limit);
    }

    public FlowerRankList getSendAmountRankList(int itemTypeId, int offset, int limit) throws DaoException {
        return getList("send_amount", itemTypeId, offset, limit);
    }
}
