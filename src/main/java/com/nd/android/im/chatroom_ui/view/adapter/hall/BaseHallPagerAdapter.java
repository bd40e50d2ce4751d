/*
 * Supplies the two tabs of the chatroom hall, hottest and newest, to a fragment pager. Subclasses
 * decide which fragments back each tab. getItem creates each fragment lazily on first request,
 * caches it and hands it the hall callback. The title list sets the page count. isLoading and
 * isEmpty read the cached fragments, so they only see tabs the pager has already requested.
 */
package com.nd.android.im.chatroom_ui.view.adapter.hall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nd.android.im.chatroom_ui.view.activity.hall.hall.HallCallback;
import com.nd.android.im.chatroom_ui.view.fragment.hall.ChatroomHallTabBaseFragment;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHallPagerAdapter extends FragmentPagerAdapter {
    protected ChatroomHallTabBaseFragment hotFragment;
    protected ChatroomHallTabBaseFragment newFragment;
    protected List<String> titles;
    protected HallCallback callback;

    public BaseHallPagerAdapter(Context context, FragmentManager fm, HallCallback callback) {
        super(fm);
        // Without a context no titles are built, so getCount returns 0 and the pager shows no
        // pages.
        if (context == null) {
            if (ImAppFix.class == null)
                System.out.println(ImAppFix.class);
            return;
        }
        this.callback = callback;
        titles = new ArrayList<>();
        titles.add(context.getString(R.string.chatroom_list_hottest));
        titles.add(context.getString(R.string.chatroom_list_newest));
    }

    public void release() {
        if (hotFragment != null)
            hotFragment.refreshData();
        if (newFragment != null)
            newFragment.refreshData();

    }

    /**
     * True when either created tab reports hasMore.
     */
    public boolean isLoading() {
        return (hotFragment != null && hotFragment.hasMore()) || (newFragment != null && newFragment.hasMore());
    }

    /**
     * True only when both tabs exist and both report zero items, so a tab that was never created
     * makes this false.
     */
    public boolean isEmpty() {
        return (hotFragment != null && hotFragment.getItemCount() == 0)
                && (newFragment != null && newFragment.getItemCount() == 0);
    }


    @NonNull
    protected abstract ChatroomHallTabBaseFragment createHotFragment();

    @NonNull
    protected abstract ChatroomHallTabBaseFragment createNewFragment();

    @Override
    public Fragment getItem(int position) {
        ChatroomHallTabBaseFragment fragment = null;
        // Position 0 is the hot tab and 1 is the new tab; any other position returns null.
        switch (position) {
            case 0:
                if (hotFragment == null) {
                    //热门
                    hotFragment = createHotFragment();
                    hotFragment.setHallListener(callback);
                }
                fragment = hotFragment;
                break;
            case 1:
                if (newFragment == null) {
                    //最新
                    newFragment = createNewFragment();
                    newFragment.setHallListener(callback);
                }
                fragment = newFragment;
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside the title list, or a destroyed adapter, give an empty title.
        return titles != null && (position >= 0 && position < getCount()) ? titles.get(position) : "";
    }

    /**
     * Afterwards getCount returns 0, and tabs created from then on get a null callback.
     */
    public void destroy() {
        if (titles != null) {
            titles.clear();
            titles = null;
        }
        callback = null;
    }
}
