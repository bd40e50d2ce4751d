package com.nd.android.flower;

import com.nd.android.flower.data.FlowerDataManager;
import com.nd.android.flower.utils.FlowerSendNotifier;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

class FlowerComponent$5 implements FlowerDataManager.FlowerCallback {
    final /* synthetic */ int val$flowerCount;
    final /* synthetic */ FlowerSendNotifier val$manager;
    final /* synthetic */ FlowerComponent this$0;
    final /* synthetic */ long val$uid;

    FlowerComponent$5(final FlowerComponent this$0, final FlowerSendNotifier val$manager, final int val$flowerCount, final long val$uid) {
        this.this$0 = this$0;
        this.val$manager = val$manager;
        this.val$flowerCount = val$flowerCount;
        this.val$uid = val$uid;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Both the result and the exception are handed on unchanged; showSendResult decides which one
     * applies, with the flower count and uid captured when the callback was built.
     */
    public void onResult(final FlowerDataManager.FlowerResult flowerResult, final DaoException ex) {
        this.val$manager.showSendResult(flowerResult, this.val$flowerCount, ex, this.val$uid, true);
    }
}
