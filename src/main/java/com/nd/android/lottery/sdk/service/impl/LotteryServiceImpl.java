package com.nd.android.lottery.sdk.service.impl;

import com.nd.android.lottery.sdk.bean.LotteryRecordGroup;
import com.nd.android.lottery.sdk.dao.LotteryRecordDao;
import com.nd.android.lottery.sdk.service.ILotteryService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

/**
 * The user's lottery records through {@link LotteryRecordDao}.
 */
public class LotteryServiceImpl implements ILotteryService {

    private final LotteryRecordDao dao = new LotteryRecordDao();

    @Override
    public LotteryRecordGroup getRecordGroup(int offset, int limit, int type) throws DaoException {
        return dao.getRecordGroup(offset, limit, type);
    }

    @Override
    public void patchLotteryRecordDeliveryInfo(long id, Map<String, Object> data) throws DaoException {
        dao.patchDeliveryInfo(id, data);
    }
}
