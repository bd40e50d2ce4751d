package com.nd.android.u.tast.lottery.common;

import com.nd.android.lottery.sdk.LotteryManager;
import com.nd.android.lottery.sdk.service.ILotteryService;

/**
 * Where the lottery pages get the user's records from: the lottery sdk's service.
 */
public final class LotteryRecordProvider {

    private static final LotteryRecordProvider INSTANCE = new LotteryRecordProvider();

    private LotteryRecordProvider() {
    }

    public static LotteryRecordProvider getInstance() {
        return INSTANCE;
    }

    public ILotteryService getRecordService() {
        return LotteryManager.INSTANCE.getLotteryService();
    }
}
