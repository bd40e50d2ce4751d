/*
 * Triggers paging when an outer NestedScrollView reaches its bottom. The constructor turns off
 * nested scrolling on the RecyclerView, so the list scrolls as part of the outer view, and
 * subclasses supply loadMore.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 滑动加载监听
 */
public abstract class NestScrollViewScrollListener implements NestedScrollView.OnScrollChangeListener {
    protected NestScrollViewScrollListener(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The bottom offset is the content height minus the viewport height. For example, 2400 −
        // 1800 = 600, so loadMore runs each time scrollY lands exactly on 600. It can therefore
        // run again on a later scroll back to the bottom.
        if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            loadMore();
        }
    }

    public abstract void loadMore();

    /**
     * Plain int constants for the list footer states: loading, no more data, and normal.
     */
    public class RecyclerStatus {
        public static final int LOADING = 1;
        public static final int NO_MORE = 2;
        public static final int NORMAL = 3;

        public RecyclerStatus() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
