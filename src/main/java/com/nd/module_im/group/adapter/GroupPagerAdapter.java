package com.nd.module_im.group.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The group pages of the search groups page (recommended groups, interest groups), one title each.
 */
public class GroupPagerAdapter extends PagerAdapter {

    private final String[] mTitles;
    private final View[] mPages;

    public GroupPagerAdapter(Context context, String[] titles, View... pages) {
        mTitles = titles;
        mPages = pages;
    }

    @Override
    public int getCount() {
        return mPages == null ? 0 : mPages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = mPages[position];
        if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
