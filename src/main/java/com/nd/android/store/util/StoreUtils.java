package com.nd.android.store.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.nd.android.store.command.BackgroundTask;
import com.nd.android.store.command.RequestCallback;
import com.nd.android.storesdk.bean.common.SkuInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The store's helpers: empty lists, the buy limits of goods and skus, images, time, highlighted
 * texts and background work.
 */
public final class StoreUtils {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private StoreUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * How many a user may still buy under the goods's sale strategy (the number the strategy
     * holds); -1 when there is no strategy.
     */
    public static int getStrategyLimit(String saleStrategy) {
        if (TextUtils.isEmpty(saleStrategy)) {
            return -1;
        }
        try {
            return Integer.parseInt(saleStrategy.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The most of a sku one may buy: its stock, lowered by the strategy limit and the single
     * order limit (-1: none). "max" holds it, "resId" the hint naming the limit that binds.
     */
    public static HashMap<String, Integer> getBuyLimit(SkuInfo sku, int strategyLimit, int singleLimit) {
        HashMap<String, Integer> result = new HashMap<>();
        int max = sku.getInventory();
        int resId = R.string.store_buy_num_reach_inventory;
        if (-1 < strategyLimit && strategyLimit < max) {
            max = strategyLimit;
            resId = R.string.store_buy_num_reach_strategy;
        }
        if (-1 < singleLimit && singleLimit < max) {
            max = singleLimit;
            resId = R.string.store_limit_num;
        }
        result.put("max", max);
        result.put("resId", resId);
        return result;
    }

    /** Shows a goods's image (a content service file) in the size asked for. */
    public static void loadImage(Context context, String dentryId, CsManager.CS_FILE_SIZE size, ImageView view) {
        if (TextUtils.isEmpty(dentryId)) {
            return;
        }
        String url = dentryId.startsWith("http") ? dentryId : CsManager.getDownCsUrlByRangeDen(dentryId, size);
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(url, view);
        }
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** The text with the part coloured (from the given index on). */
    public static SpannableString highlightText(Context context, String text, String part, int colorRes, int from) {
        SpannableString s = new SpannableString(text);
        int index = text.indexOf(part, from);
        if (index >= 0) {
            s.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), index,
                    index + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /** Runs the task off the main thread and tells the callback on the main thread. */
    public static <T> void runTask(final BackgroundTask<T> task, final RequestCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = task.doInBackground();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback.isAlive()) {
                                callback.onSuccess(result);
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback.isAlive()) {
                                callback.onFail(e);
                            }
                        }
                    });
                }
            }
        });
    }
}
