/*
 * Helpers for flash-sale goods. One fetches a good's remaining stock from the second-kill service
 * on a background task and delivers it to the given callback. The other tests whether the current
 * store time lies within a sale window.
 */
package com.nd.android.store.misc;

import com.nd.android.store.task.BackgroundTask;
import com.nd.android.store.task.RequestCallback;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.secondkill.SeckillGoodsLeft;

public class SeckillUtils {
    public static String typeSeckill = "seckill";
    public static String typeNew = "new";
    public static String typeOld = "old";

    /**
     * 加载秒杀信息
     */
    public static void loadSeckillLeft(final String goodsId, RequestCallback<SeckillGoodsLeft> callable) {
        // The service call runs inside StoreUtils.runAsync, and callable receives its result.
        StoreUtils.runAsync(new BackgroundTask() {
            @Override
            public Object execute() throws Exception {
                return fetchGoodsLeft();
            }

            public SeckillGoodsLeft fetchGoodsLeft() throws Exception {
                return ServiceFactory.INSTANCE.getSecondKillService().getSeckillGoodsLeft(goodsId);
            }
        }, callable);
    }

    /**
     * Both bounds are inclusive and status must equal 1; the current time is read separately for
     * each comparison.
     */
    public static boolean isInSeckillWindow(long start_time, long end_time, int status) {
        return start_time <= StoreUtils.getCurrentTime()
                && StoreUtils.getCurrentTime() <= end_time
                && status == 1;
    }
}
