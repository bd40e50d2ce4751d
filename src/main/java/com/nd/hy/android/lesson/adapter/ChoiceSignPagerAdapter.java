/*
 * Supplies one ChoiceSignListFragment per OfflineCourseScreenItem to a ViewPager and uses each
 * item's name as that page's title. setItems must run before the pager asks for titles or pages.
 * getCount treats a null list as zero pages, but getItem and getPageTitle index the list directly.
 */
package com.nd.hy.android.lesson.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nd.hy.android.lesson.data.serializable.OfflineCourseScreenItem;
import com.nd.hy.android.lesson.fragment.ChoiceSignListFragment;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class ChoiceSignPagerAdapter extends FragmentPagerAdapter {

    private List<OfflineCourseScreenItem> items;

    public ChoiceSignPagerAdapter(FragmentManager fm) {
        super(fm);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call. FragmentPagerAdapter calls getItem only when its
        // manager holds no fragment for that position yet, so pages already created keep the item
        // they were given.
        ChoiceSignListFragment choiceSingnListFragment = new ChoiceSignListFragment();
        choiceSingnListFragment.setOfflineCourseScreenItem(items.get(position));
        return choiceSingnListFragment;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Only swaps the list reference and does not notify the pager, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setItems(List<OfflineCourseScreenItem> items) {
        this.items = items;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getName();
    }
}
