/*
 * Base menu-item listener that passes a click to onMenuItemClickThrottled only if more than 1000
 * ms have passed since the last click it passed on. Clicks inside the window are dropped.
 */
package com.nd.android.weiboui.widget;

import android.view.MenuItem;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Calendar;

public abstract class ThrottledMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    private long lastClickTime = 0;

    public ThrottledMenuItemClickListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if(currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            onMenuItemClickThrottled(item);
            // Both branches return true, so a suppressed click still counts as consumed. The
            // subclass's return value is ignored.
            return true;
        } else {
            //挡住了 当做处理过
            return true;
        }

    }

    protected abstract boolean onMenuItemClickThrottled(MenuItem item);
}
