package com.nd.sdp.live.impl.play.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages under the play screen's tabs (anchor, recommend, answer, tool, segments), one fragment
 * each, in the order given.
 */
public class ModelFragmentAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;

    public ModelFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
