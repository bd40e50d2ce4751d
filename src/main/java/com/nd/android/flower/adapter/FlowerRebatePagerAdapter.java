/*
 * Fragment pager adapter that serves a fixed list of fragments by position. The list is copied
 * once in the constructor, so later changes to the caller's list do not change the pages.
 */
package com.nd.android.flower.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class FlowerRebatePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FlowerRebatePagerAdapter(FragmentManager fm, List<Fragment> pFragments) {
        super(fm);
        // Null input yields zero pages instead of a failure in getCount.
        if (pFragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments = new ArrayList<>(pFragments);
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
