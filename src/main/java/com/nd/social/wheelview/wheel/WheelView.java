package com.nd.social.wheelview.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.social.wheelview.wheel.adapter.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel: a column showing a number of its adapter's items from the current one on (wrapping
 * round when cyclic), a top space above them, and scrolling by a number of items.
 */
public class WheelView extends LinearLayout {

    private AbstractWheelAdapter mAdapter;
    private int mVisibleItems = 3;
    private int mCurrentItem;
    private boolean mCyclic;
    private boolean mNeedShadow = true;
    private final List<View> mItemViews = new ArrayList<>();
    private final AbstractWheelAdapter.DataSetObserver mObserver = new AbstractWheelAdapter.DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        rebuild();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        rebuild();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        rebuild();
    }

    public boolean isCyclic() {
        return mCyclic;
    }

    /** Whether the top and bottom items are shaded. */
    public void setNeedShadow(boolean needShadow) {
        mNeedShadow = needShadow;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        if (count == 0) {
            mCurrentItem = 0;
        } else if (mCyclic) {
            mCurrentItem = ((index % count) + count) % count;
        } else {
            mCurrentItem = Math.max(0, Math.min(count - 1, index));
        }
        rebuild();
    }

    /** Moves on by the items (the time is the scroll's length, ms). */
    public void scroll(int items, int time) {
        setCurrentItem(mCurrentItem + items);
    }

    /** The space above the first item shown. */
    protected int getTopHeight() {
        return getPaddingTop();
    }

    private void rebuild() {
        removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        for (int i = 0; i < mVisibleItems && count > 0; i++) {
            int index = mCurrentItem - mVisibleItems / 2 + i;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            View convert = i < mItemViews.size() ? mItemViews.get(i) : null;
            View item = mAdapter.getItem(index, convert, this);
            if (i < mItemViews.size()) {
                mItemViews.set(i, item);
            } else {
                mItemViews.add(item);
            }
            if (item.getParent() != null) {
                ((android.view.ViewGroup) item.getParent()).removeView(item);
            }
            if (mNeedShadow && (i == 0 || i == mVisibleItems - 1)) {
                item.setAlpha(0.5f);
            } else {
                item.setAlpha(1f);
            }
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (getChildCount() == 0) {
                lp.topMargin = getTopHeight();
            }
            addView(item, lp);
        }
    }
}
