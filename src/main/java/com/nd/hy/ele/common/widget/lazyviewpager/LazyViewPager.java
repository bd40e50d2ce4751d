package com.nd.hy.ele.common.widget.lazyviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A view pager that adds a {@link LazyFragmentPagerAdapter}'s waiting page once the user has
 * scrolled more than half of it into view.
 */
public class LazyViewPager extends ViewPager {

    private static final float DEFAULT_OFFSET = 0.5f;

    private LazyFragmentPagerAdapter mLazyAdapter;
    private float mInitLazyItemOffset = DEFAULT_OFFSET;

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitLazyItemOffset(float offset) {
        if (offset > 0 && offset <= 1) {
            mInitLazyItemOffset = offset;
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        mLazyAdapter = adapter instanceof LazyFragmentPagerAdapter ? (LazyFragmentPagerAdapter) adapter : null;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        if (mLazyAdapter != null) {
            if (getCurrentItem() == position) {
                addLazyItem(position + 1, offset);
            } else if (getCurrentItem() > position) {
                addLazyItem(position, 1 - offset);
            }
        }
        super.onPageScrolled(position, offset, offsetPixels);
    }

    private void addLazyItem(int lazyPosition, float shown) {
        if (shown >= mInitLazyItemOffset && mLazyAdapter.isLazyItem(lazyPosition)) {
            mLazyAdapter.startUpdate(this);
            mLazyAdapter.addLazyItem(this, lazyPosition);
            mLazyAdapter.finishUpdate(this);
        }
    }
}
