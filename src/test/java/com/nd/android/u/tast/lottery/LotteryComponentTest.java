package com.nd.android.u.tast.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nd.android.lottery.sdk.bean.LotteryRecord;
import com.nd.android.lottery.sdk.bean.LotteryRecordGroup;
import com.nd.android.lottery.sdk.service.ILotteryService;
import com.nd.android.u.tast.lottery.activity.LotteryComponent;
import com.nd.android.u.tast.lottery.common.LotteryRecordProvider;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import standin.RewardsStandIn;
import standin.StandInServer;

/**
 * My lottery records through the lottery sdk as the component the app factory created at start
 * set it up (the lottery service address), against the stand-in lottery service: the records,
 * newest first, and where a won prize is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryComponentTest {

    @Test
    public void myRecordsThenTheDeliveryOfAPrize() throws Exception {
        assertTrue(AppFactory.instance().getComponent("com.nd.social.lottery") instanceof LotteryComponent);
        Object addressAtStart = GlobalHttpConfig.getArgument(LotteryComponent.ARG_LOTTERY_URL);
        assertEquals("https://lottery.apps.example/v0.2/", addressAtStart);
        StandInServer server = StandInServer.start();
        RewardsStandIn store = RewardsStandIn.install(server);
        GlobalHttpConfig.bindArgument(LotteryComponent.ARG_LOTTERY_URL, server.baseUrl() + RewardsStandIn.LOTTERY_PATH);
        try {
            store.addLotteryRecord(1L, "Pen", LotteryRecord.STATUS_INFORMATION_UNCOMPLETE);
            store.addLotteryRecord(2L, "Book", LotteryRecord.STATUS_RECEIVED);
            ILotteryService records = LotteryRecordProvider.getInstance().getRecordService();

            LotteryRecordGroup group = records.getRecordGroup(0, 20, 0);
            assertEquals(2, group.getItems().size());
            assertEquals(2L, group.getItems().get(0).getId());
            assertEquals("Pen", group.getItems().get(1).getPrizeName());

            HashMap<String, Object> delivery = new HashMap<>();
            delivery.put("consignee", "Li Lei");
            delivery.put("mobile", "13800000001");
            delivery.put("address", "No. 1 Road");
            records.patchLotteryRecordDeliveryInfo(1L, delivery);
            LotteryRecord pen = records.getRecordGroup(0, 20, 0).getItems().get(1);
            assertEquals(LotteryRecord.STATUS_UNSEND, pen.getStatus());
            assertTrue(pen.getDelivery().contains("Li Lei"));
        } finally {
            GlobalHttpConfig.bindArgument(LotteryComponent.ARG_LOTTERY_URL, addressAtStart);
        }
    }
}
