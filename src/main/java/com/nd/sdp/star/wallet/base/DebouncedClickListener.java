/*
 * Click listener that forwards a click to onDebouncedClick only when more than 1000 ms have passed
 * since the last forwarded click.
 */
package com.nd.sdp.star.wallet.base;

import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Calendar;

/**
 * <pre>
 * 功能描述：防抖动点击事件监听事件
 * </pre>
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private long lastClickTime = 0L;

    public DebouncedClickListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Fired when view is clicked after debounce interval
     */
    public abstract void onDebouncedClick(View view);

    @Override
    public void onClick(View view) {
        long thisTime = Calendar.getInstance().getTimeInMillis();
        //两次点击间隔必须大于1000毫秒才会触发点击事件
        if (thisTime - lastClickTime > 1000) {
            // Only forwarded clicks update the time, so dropped clicks don't extend the wait:
            // after a click at t, one at t+500 ms is dropped and one at t+1200 ms fires.
            lastClickTime = thisTime;
            onDebouncedClick(view);
        }
    }
}
