/*
 * Removes expired unpaid orders from each loaded page before the paged list appends it, but only
 * when the filter type passed in equals 1. An unpaid order whose deadline (creation time plus the
 * cutoff in seconds) has passed is dropped. The bean's count is then reset to the number of orders
 * kept, and the parent compares that count against the adapter size.
 */
package com.nd.android.store.misc;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;

import com.nd.android.store.view.base.StoreBaseAdapter;
import com.nd.android.storesdk.ServiceConstants;
import com.nd.android.storesdk.bean.common.StoreListBean;
import com.nd.android.storesdk.bean.order.OrderSummary;

import java.util.ArrayList;
import java.util.List;

import widgets.RecyclerView.RecyclerViewExt;

public class OrderListController extends PagedListController {

    private int filterType = -1;
    private long cutoffTime = 0;
    private int targetType = 1;

    public OrderListController(Activity activity, int filterType, long cutoffTime, RecyclerViewExt listView, StoreBaseAdapter adapter, SwipeRefreshLayout refreshLayout, PageLoader dataSource) {
        super(activity, listView, adapter, refreshLayout, dataSource);
        this.filterType=filterType;
        this.cutoffTime =cutoffTime;
    }

    @Override
    public void onDataLoaded(StoreListBean bean) {
        // Only the first item is checked with instanceof, but the loop then casts every item to
        // OrderSummary.
        if(bean.getItems()!=null && bean.getItems().size()!=0 && filterType == targetType && bean.getItems().get(0) instanceof OrderSummary ){
            List items = new ArrayList();
            for(int i = 0;i < bean.getItems().size();i++ ){
                OrderSummary orderItem = (OrderSummary) bean.getItems().get(i);
                // An order is kept unless it is WAIT_PAY with no time left; exactly zero seconds
                // left counts as expired.
                if(ServiceConstants.getOrderStatus(orderItem.getType()) == ServiceConstants.ORDER_STATUS.WAIT_PAY && remainingSeconds(cutoffTime,orderItem.getCreateTime()) <= 0){
                }else{
                    items.add(orderItem);
                }
            }
            bean.setItems(items);
            bean.setCount(items.size());
        }
    }
    /**
     * 获取剩余时间（秒）
     */
    private long remainingSeconds(long cutoffTime, long createTime) {
        // cutoffTime is in seconds and createTime in milliseconds. Example: createTime 1,000,000
        // ms and cutoff 900 give a deadline of 1900 s; with the current time at 2,000,000 ms the
        // result is -100, so the order is dropped.
        long cutoffT = cutoffTime + (createTime / 1000);
        long now = StoreUtils.getCurrentTime() / 1000;
        long remaining = cutoffT - now;
        return remaining;
    }
}
