/*
 * Runs a post's comments as a vertical ticker on top of a wheel view. setMicroblogCommentExts
 * loads the post into BarrageAdapter and sizes the view for one, two, or three or more items.
 * start then posts ScrollTask, which advances one row every 3000 ms and stops after twice the item
 * count. Touches pause the task and resume it, and translated rows call back into onTranslated to
 * re-layout. The view's methods and the task share isScrolling, hasStarted, itemCount and
 * scrollCount through posts on the view's message queue.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.weiboui.adapter.BarrageAdapter;
import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social.wheelview.wheel.WheelView;

import java.lang.ref.WeakReference;
import java.util.List;

public class BarrageView extends WheelView implements BarrageTranslateTextView.TranslateCallback {
    private BarrageAdapter adapter;
    private ScrollTask scrollTask;
    private int itemCount = 0;
    /**
     * Counts the steps since the last start; it is reset by start, by stop and when the task
     * finishes.
     */
    private volatile int scrollCount = 0;
    private boolean isScrolling;
    private boolean hasStarted;

    /**
     * The task keeps only a weak reference, so a queued post does not keep the view reachable.
     */
    private static class ScrollTask implements Runnable {
        private final WeakReference<BarrageView> viewRef;
        public ScrollTask(BarrageView view) {
            viewRef = new WeakReference<BarrageView>(view);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
        @Override
        public void run() {
            BarrageView view = viewRef.get();
            if (view != null && view.isScrolling && view.hasStarted) {
                // Two full passes, so five items stop after 10 steps. Both flags are checked
                // because stop clears only isScrolling.
                if (view.scrollCount >= 2 * view.itemCount) {
                    view.stop();
                    view.scrollCount = 0;
                    return;
                }
                // 一条条滚动
                view.scroll(1, 2500);
                Log.e("Run", "scroll");
                // The task re-posts itself each step; the 2500 ms scroll animation finishes inside
                // the 3000 ms period.
                view.postDelayed(view.scrollTask, 3000);
                view.scrollCount++;
            }
        }
    }

    public BarrageView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public BarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The adapter reports translated rows back to this view, and one task instance is reused for
     * every post and removal.
     */
    public BarrageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setNeedShadow(false);

        adapter = new BarrageAdapter();
        adapter.setTranslateCallback(this);
        setViewAdapter(adapter);
        scrollTask = new ScrollTask(this);
    }

    @Override
    public void onTranslated() {
        invalidate();
        requestLayout();
    }

    /**
     * With three or fewer items every row already fits in the three visible slots, so the ticker
     * is stopped at once. hasStarted stays true, but the task still exits because isScrolling is
     * false.
     */
    public void start() {
        if (isScrolling) {
            stop();
        }
        hasStarted = true;
        isScrolling = true;
        scrollCount = 0;

        if (itemCount <= 3) {
            stop();
        }else {
            //大于三个 滚动两遍
            postDelayed(scrollTask, 1500);
        }
    }

    /**
     * hasStarted is left set, so a later touch can still post the task, which then exits on the
     * isScrolling check.
     */
    public void stop() {
        isScrolling = false;
        scrollCount = 0;
        removeCallbacks(scrollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isScrolling) {
                    removeCallbacks(scrollTask);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (hasStarted) {
                    postDelayed(scrollTask, 1500);
                }
                break;
        }

        return true;
    }

    /**
     * The view stops first so a step queued for the previous post does not scroll the new data. An
     * empty comment list hides the view; getCommentExtList must not be null.
     */
    public void setMicroblogCommentExts(MicroblogInfoExt mMicroblogInfo) {
        stop();

        List<MicroblogCommentExt> items = mMicroblogInfo.getCommentExtList().getItems();
        if (items == null || items.isEmpty()) {
            this.setVisibility(View.GONE);
            return;
        }

        adapter.setMicroblogInfo(mMicroblogInfo);

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The count is taken from the adapter after it is given the post, not from the raw list
        // size.
        itemCount = adapter.getItemsCount();
        if (itemCount == 1) {

            setVisibleItems(itemCount);
            setCurrentItem(0);
            setCyclic(false);

            layoutParams.height = getContext().getResources().getDimensionPixelOffset(R.dimen.weibo_barrage_show_height_oneitem);

        }else if (itemCount == 2) {
            // With two items there is no wrap-around. The height is two row heights plus two top
            // margins, so 40 px rows with an 8 px margin give 96 px, and getTopHeight returns 0 to
            // match.
            setVisibleItems(itemCount);
            setCurrentItem(1);
            setCyclic(false);
            //手动计算高度：两个 item 的高度加上顶部间距
            layoutParams.height = getContext().getResources().getDimensionPixelOffset(R.dimen.weibo_barrage_show_height_oneitem) *2
                    + getContext().getResources().getDimensionPixelOffset(R.dimen.weibo_barrage_item_margin_top) * 2;

        }else {
            // Three or more items wrap around, so the ticker can keep advancing past the last
            // comment.
            setVisibleItems(3);
            setCurrentItem(1);
            setCyclic(true);

            layoutParams.height = getContext().getResources().getDimensionPixelOffset(R.dimen.weibo_barrage_show_height_mulitem);
        }
        // This applies the height even when the layout params were created here because the view
        // had none.
        setLayoutParams(layoutParams);

        this.setVisibility(View.VISIBLE);

    }
    /**
     * This redraws rows from the same adapter data without resizing or updating itemCount.
     */
    public void refresh() {
        adapter.notifyDataChangedEvent();
    }

    @Override
    protected int getTopHeight() {
        return itemCount == 2 ? 0 : super.getTopHeight();
    }
}
