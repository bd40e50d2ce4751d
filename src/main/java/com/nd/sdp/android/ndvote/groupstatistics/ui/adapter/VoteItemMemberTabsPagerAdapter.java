/*
 * Builds one ItemMemberFragment per vote item, with the item's text as its tab title, and serves
 * them to a ViewPager through FragmentStatePagerAdapter. mFragments and mTitle are parallel lists
 * filled together in the constructor, so one position indexes both. instantiateItem writes the
 * fragment the manager actually returns back into mFragments. getItemPosition and destroyItem then
 * check membership in that list to decide whether a fragment is still a live page.
 */
package com.nd.sdp.android.ndvote.groupstatistics.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.nd.sdp.android.ndvote.groupstatistics.ui.fragment.ItemMemberFragment;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;

import java.util.ArrayList;
import java.util.List;

public class VoteItemMemberTabsPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager mFragmentManager;
    private List<Fragment> mFragments;
    private List<String> mTitle;

    public VoteItemMemberTabsPagerAdapter(final FragmentManager fm, final String bizContextId, final List<VoteItem> voteItemList) {
        super(fm);
        mFragmentManager = fm;
        // A null list is treated as empty, so the adapter has zero pages instead of failing in the
        // loop.
        int size = (voteItemList == null) ? 0 : voteItemList.size();
        mFragments = new ArrayList<>(size);
        mTitle = new ArrayList<>(size);

        if (size > 0) {
            for (VoteItem voteItem : voteItemList) {
                String title = voteItem.getItemText();
                Long voteItemId = voteItem.getItemId();
                // Every page's fragment is created up front here, not lazily in getItem.
                Fragment fragment = ItemMemberFragment.newInstance(bizContextId, voteItemId);
                // Title and fragment are appended in the same step, so index i in both lists
                // refers to the same vote item.
                mTitle.add(title);
                mFragments.add(fragment);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie in 0..getCount()-1; the list throws otherwise.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;
        // An attached fragment still in the list keeps its index, e.g. 2 for the third tab.
        // Anything else gets POSITION_NONE, which makes the ViewPager drop that page on
        // notifyDataSetChanged.
        if (fragment.isAdded() && mFragments.contains(object)) {
            return mFragments.indexOf(object);
        } else {
            return POSITION_NONE;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        Fragment f = mFragments.get(position);
        // When the instance differs (a fragment restored from saved state), the restored one is
        // kept in the list so the list and the screen stay in step.
        if (fragment != f) {
            mFragments.set(position, fragment);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Fragments still in the list go through the superclass path, which saves their state. Any
        // other fragment is removed outright, using commitAllowingStateLoss so the commit does not
        // throw after the host has saved its state.
        if (mFragments.contains(fragment)) {
            super.destroyItem(container, position, fragment);
        } else {
            mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }


}
