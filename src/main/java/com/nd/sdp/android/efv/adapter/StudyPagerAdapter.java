/*
 * Feeds a ViewPager from a list of TabItem entries, each giving a fragment and a page title. The
 * adapter keeps its own copy of the list, and notifyDataSetChange swaps in a new list after
 * removing the old fragments from the FragmentManager.
 */
package com.nd.sdp.android.efv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.nd.sdp.android.efv.tab.TabItem;

import java.util.ArrayList;
import java.util.List;

public class StudyPagerAdapter extends FragmentPagerAdapter{

    private List<TabItem> mData;
    private FragmentManager mFm;

    public StudyPagerAdapter(FragmentManager fm,List<TabItem> fragmentList) {
        super(fm);
        mData = new ArrayList<>(fragmentList);
        this.mFm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return mData.get(position).fragment;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-request every page after notifyDataSetChanged,
        // so replaced fragments are shown.
        return POSITION_NONE;
    }

    public void notifyDataSetChange(List<TabItem> fragments){
        if (mData != null){
            FragmentTransaction ft = mFm.beginTransaction();
            for (TabItem item : mData){
                ft.remove(item.fragment);
            }
            ft.commitAllowingStateLoss();
            // Runs the removal at once, so FragmentPagerAdapter finds no old fragment under its
            // tag to reattach when it rebuilds pages.
            mFm.executePendingTransactions();
            mData.clear();
        }
        mData = new ArrayList<>(fragments);
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mData.get(position).title;
    }


}
