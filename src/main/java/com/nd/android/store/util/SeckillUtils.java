package com.nd.android.store.util;

/**
 * Seckill (flash sale) times of goods.
 */
public final class SeckillUtils {

    /** The tag the price view puts before a seckill price. */
    public static final String SECKILL_TAG = "seckill";

    private SeckillUtils() {
    }

    /** Whether a seckill goods's sale is running now: both ends of the window count, as in the store's own seckill helper. */
    public static boolean isInSeckill(long start, long end, int isSeckill) {
        long now = StoreUtils.currentTime();
        return isSeckill == 1 && start <= now && now <= end;
    }
}
