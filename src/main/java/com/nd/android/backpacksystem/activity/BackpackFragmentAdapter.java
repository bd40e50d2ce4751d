package com.nd.android.backpacksystem.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;
import java.util.Map;

/**
 * The bag page's pager: one page per entry, each entry one fragment under its key; a fragment the
 * pager made anew after re-creation replaces the one under its key.
 */
public class BackpackFragmentAdapter extends FragmentPagerAdapter {

    private final List<Map<String, Fragment>> mFragments;

    public BackpackFragmentAdapter(FragmentManager fm, List<Map<String, Fragment>> fragments) {
        super(fm);
        mFragments = fragments;
    }

    public void updateFragment(String key, Fragment fragment) {
        for (Map<String, Fragment> page : mFragments) {
            if (page.containsKey(key)) {
                page.put(key, fragment);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position).values().iterator().next();
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
