package com.nd.hy.android.elearning.mystudy.view.center.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The tabs of the all-study page; tabs come and go (required courses, enrolments), so every page
 * is placed again on a change.
 */
public class EleAllViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragments;

    public EleAllViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
