package com.nd.android.lottery.sdk.dao;

import com.nd.android.lottery.sdk.bean.LotteryRecordGroup;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

/**
 * REST access to the user's lottery records; the service address is the request argument
 * {@code LotteryUrl} (set by the lottery component).
 */
public class LotteryRecordDao extends RestDao<LotteryRecordGroup> {

    @Override
    protected String getResourceUri() {
        return "${LotteryUrl}records";
    }

    public LotteryRecordGroup getRecordGroup(int offset, int limit, int type) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("offset", offset);
        param.put("limit", limit);
        param.put("type", type);
        return get(getResourceUri() + "?$offset=${offset}&$limit=${limit}&type=${type}", param,
                LotteryRecordGroup.class);
    }

    public void patchDeliveryInfo(long id, Map<String, Object> data) throws DaoException {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        patch(getResourceUri() + "/${id}/delivery", data, param, String.class);
    }
}
