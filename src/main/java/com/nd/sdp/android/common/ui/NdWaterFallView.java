/*
 * A RecyclerView that lays items out as a grid of equal rows or as a staggered waterfall, and
 * reports when the user scrolls to the end. Column count, height mode, orientation and load-more
 * come from XML attributes, or later from the public setLayoutManager overloads, and each rebuild
 * swaps in a new layout manager. A scroll listener checks, each time scrolling settles, whether
 * the end is reached, and then calls the load-more listener if load-more is enabled. The
 * one-argument constructor attaches only that listener, so callers must call a setLayoutManager
 * overload themselves.
 */
package com.nd.sdp.android.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.nd.sdp.android.common.ui.listener.WfLoadMoreListener;
import com.nd.sdp.imapp.fix.ImAppFix;

import unnamed.R$styleable;

/**
 * 瀑布流
 */
public class NdWaterFallView extends RecyclerView {
    private final static String TAG = "NdWaterFallView";
    /**
     * Default of 2 columns, or spans for the staggered layout.
     */
    private int mColumnNum = DEFAULT_COLUMN;
    public static final int VERTICAL = OrientationHelper.VERTICAL;
    public static final int HORIZONTAL = OrientationHelper.HORIZONTAL;
    /**
     * FIXED_HEIGHT selects GridLayoutManager and IRREGULAR_HEIGHT selects
     * StaggeredGridLayoutManager.
     */
    private int mShowHeightType = FIXED_HEIGHT;
    /**
     * Only the staggered manager and isBottom read this; the grid manager is built with its
     * default vertical orientation.
     */
    private int mOrientation = VERTICAL;
    public static final int FIXED_HEIGHT = 0;
    public static final int IRREGULAR_HEIGHT = 1;
    private final static int DEFAULT_COLUMN = 2;
    private WfLoadMoreListener wfLoadMoreListener;
    /**
     * Off by default, so the load-more listener is not called until an XML attribute or
     * setCanLoadMore turns this on.
     */
    private boolean canLoadMore = false;

    /**
     * This constructor skips init, so no layout manager is set up; only the scroll listener is attached.
     */
    public NdWaterFallView(Context context) {
        super(context);
        addScrollListener();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public NdWaterFallView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NdWaterFallView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read by position within the NDWaterFallView styleable array, so
            // indices 0 to 3 must follow the declared attribute order: column count, height type,
            // orientation, load-more.
            TypedArray a = context.obtainStyledAttributes(attrs, R$styleable.NDWaterFallView);
            mColumnNum = a.getInteger(0, DEFAULT_COLUMN);
            mShowHeightType = a.getInteger(1, FIXED_HEIGHT);
            mOrientation = a.getInteger(2, VERTICAL);
            canLoadMore = a.getBoolean(3, false);
            a.recycle();
        }
        // Runs after the attributes are read so the layout manager is built from them; without XML
        // attributes the field defaults give a 2-column vertical grid.
        setLayoutManager(context);
        addScrollListener();
    }

    private void setLayoutManager(Context context) {
        // A height type matching neither constant falls through, and the current layout manager
        // stays in place.
        switch (mShowHeightType) {
            case FIXED_HEIGHT:
                GridLayoutManager fixedHManager = new GridLayoutManager(context, mColumnNum);
                setLayoutManager(fixedHManager);
                break;
            case IRREGULAR_HEIGHT:
                StaggeredGridLayoutManager irregularHManager = new StaggeredGridLayoutManager(mColumnNum, mOrientation);
                // With gap handling off, the staggered manager does not move items after scrolling
                // to close gaps between columns.
                irregularHManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                setLayoutManager(irregularHManager);
                break;
        }
    }

    private void addScrollListener() {
        this.addOnScrollListener(new OnScrollListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs only when scrolling comes to rest, not on every scroll frame.
                // Each later idle event at the end calls the listener again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(NdWaterFallView.this)) {
                        if (canLoadMore && wfLoadMoreListener != null) {
                            wfLoadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        });
    }

    /**
     * Uses horizontal measures for a horizontal staggered grid, vertical measures otherwise.
     */
    private boolean isBottom(RecyclerView recyclerView) {
        // Only a horizontal staggered layout is measured along the x axis; a grid always scrolls
        // vertically here.
        if (recyclerView != null && mShowHeightType == IRREGULAR_HEIGHT && mOrientation == HORIZONTAL) {
            return (recyclerView.computeHorizontalScrollExtent() + recyclerView.computeHorizontalScrollOffset())
                    >= recyclerView.computeHorizontalScrollRange();
        }
        // End is reached when visible extent plus offset covers the range. For example, extent 800
        // + offset 1200 >= range 2000 is true. Content shorter than the view gives offset 0 and
        // extent equal to range, so it counts as the end at once.
        return recyclerView != null
                && (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset())
                >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * @param context        上下文
     * @param columnNum      列数
     * @param showHeightType 显示类型
     */
    public void setLayoutManager(Context context, int columnNum, int showHeightType) {
        // Keeps the previous orientation and rebuilds the layout manager at once with the new
        // columns and height type.
        this.mShowHeightType = showHeightType;
        this.mColumnNum = columnNum;
        setLayoutManager(context);
    }

    /**
     * @param context        上下文
     * @param columnNum      列数
     * @param showHeightType 显示类型
     * @param orientation    瀑布流方向
     */
    public void setLayoutManager(Context context, int columnNum, int showHeightType, int orientation) {
        // Updates all three settings, then rebuilds, so the new orientation reaches a staggered
        // manager.
        this.mShowHeightType = showHeightType;
        this.mColumnNum = columnNum;
        this.mOrientation = orientation;
        setLayoutManager(context);
    }

    public void setWfLoadMoreListener(WfLoadMoreListener wfLoadMoreListener) {
        this.wfLoadMoreListener = wfLoadMoreListener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }
}
