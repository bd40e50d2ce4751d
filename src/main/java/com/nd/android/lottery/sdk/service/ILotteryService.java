package com.nd.android.lottery.sdk.service;

import com.nd.android.lottery.sdk.bean.LotteryRecordGroup;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

/**
 * The signed-in user's lottery records.
 */
public interface ILotteryService {

    /** A page of the user's records (type 0: all). */
    LotteryRecordGroup getRecordGroup(int offset, int limit, int type) throws DaoException;

    /** Sets where the prize of the record goes (the delivery fields). */
    void patchLotteryRecordDeliveryInfo(long id, Map<String, Object> data) throws DaoException;
}
