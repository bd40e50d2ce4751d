/*
 * Routes filter broadcasts to a compound filter view. The CLOSEPANEL action calls the close-panel
 * listener. Every other action refreshes the view and then passes the value_changed and
 * click_reset_btn flags to notityFilterChangedByCompoundFilterView.
 */
package com.nd.sdp.android.ele.common.ui.filter.view.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.sdp.android.ele.common.ui.filter.view.AbsCompoundFilterView;
import com.nd.sdp.android.ele.common.ui.filter.view.panel.OnClosePanelListener;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 筛选组件状态变更广播接收器
 * <p/>
 *
 */
public class NotifyChangeBroadcastReceiver extends BroadcastReceiver {

    private AbsCompoundFilterView filterView;
    private OnClosePanelListener closePanelListener;

    /**
     * The listener may be null. The filter view is used without a check on every non-close
     * broadcast, so it must be non-null.
     */
    public NotifyChangeBroadcastReceiver(AbsCompoundFilterView filterTabView, OnClosePanelListener listener) {
        this.filterView = filterTabView;
        this.closePanelListener = listener;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Log.w("ChangeBroadcastReceiver", "onReceive intent is null");
            return;
        }
        Log.d("ChangeBroadcastReceiver", "onReceive ");
        // Only the close action skips the refresh path; an action with any other name refreshes.
        if (intent.getAction().equals("com.nd.sdp.android.sort.filter.CLOSEPANEL")) {
            if (closePanelListener != null) {
                closePanelListener.onClosePanel();
            }
        } else {
            // The refresh runs before the change notice, so the view is refreshed even when
            // value_changed is false.
            filterView.refresh();
            //根据广播判断该次点击是否需要刷新筛选按钮状态
            boolean needChange = false;
            boolean clickResetBtn=false;
            if (intent != null) {
                // Absent extras read as false, so a bare broadcast refreshes without reporting a
                // change or a reset.
                needChange = intent.getBooleanExtra("value_changed", false);
            }
            if (intent != null) {
                clickResetBtn = intent.getBooleanExtra("click_reset_btn",false);
            }
            filterView.notityFilterChangedByCompoundFilterView(needChange,clickResetBtn);
        }
    }
}
