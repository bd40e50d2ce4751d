/*
 * Supplies the fragments for the study pager from a list of tab items. Each page's fragment is
 * created by reflection from the item's fragment class with the item's arguments, and its title
 * comes from the item's string resource. The adapter keeps its own copy of the list, which setData
 * replaces wholesale. getItemPosition always returns POSITION_NONE, so any data change rebuilds
 * every page. isLazyByPosition tells the lazy base class which pages may defer creation.
 */
package com.nd.hy.android.platform.course.core.views;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.platform.course.core.utils.BizTabUtil;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.hy.ele.common.widget.lazyviewpager.LazyFragmentPagerAdapter;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class StudyTabPagerAdapter extends LazyFragmentPagerAdapter {

    Context mContext;

    List<StudyTabItem> mTabItems;
    FragmentManager mFragmentManager;

    public StudyTabPagerAdapter(Context ctx, FragmentManager fm, List<StudyTabItem> itemList) {
        super(fm);
        mContext = ctx;
        // The list is copied so that later changes to the caller's list do not alter the pages.
        mTabItems = new ArrayList<>(itemList);
        mFragmentManager = fm;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int titleResId = mTabItems.get(position).getTitleResId();
        return mContext.getString(titleResId);
    }


    /**
     * The fragment class needs an accessible no-argument constructor. If instantiation fails, the
     * error is printed and null is returned for that page.
     */
    private Fragment buildItem(int position) {
        StudyTabItem item = mTabItems.get(position);
        try {
            Fragment fragment = item.getFragmentClazz().newInstance();

            if (item.getArguments() != null) {
                fragment.setArguments(item.getArguments());
            }

            return fragment;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public int getCount() {
        return mTabItems.size();
    }

    @Override
    public long getItemId(int position) {
        // A position past the end yields -1 instead of throwing; otherwise the tab item's own id
        // identifies the page.
        return position >= mTabItems.size() ? -1 : mTabItems.get(position).getId();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * Picks the tablet or phone tab layout depending on the device mode.
     */
    public View getTabView() {
        return LayoutInflater.from(mContext).inflate(
                CourseDeviceModeUtil.isPad() ? R.layout.pad_ele_cs_custom_tab : R.layout.ele_cs_custom_tab
                , null);
    }


    private void removeFragment(ViewGroup container, int position) {

        // The tag follows the form android:switcher:<containerId>:<index>, so container 7 and
        // index 2 give android:switcher:7:2. The removal allows state loss and is executed
        // immediately.
        Fragment fragment = mFragmentManager.findFragmentByTag(getFragmentName(container.getId(), position));
        if (fragment != null) {

            FragmentTransaction mCurTransaction = mFragmentManager.beginTransaction();
            mCurTransaction.remove(fragment);
            mCurTransaction.commitAllowingStateLoss();
            mFragmentManager.executePendingTransactions();
        }
    }

    private String getFragmentName(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as gone, so notifyDataSetChanged recreates all fragments
        // rather than reusing them by position.
        return POSITION_NONE;
    }

    public List<StudyTabItem> getTabItems() {
        return mTabItems;
    }

    /**
     * Only the list is replaced; the caller must call notifyDataSetChanged for the pager to pick
     * up the change.
     */
    public void setData(List<StudyTabItem> fragmentKeys) {
        mTabItems = new ArrayList<>(fragmentKeys);
    }

    @Override
    protected Fragment getItem(ViewGroup container, int position) {
        return buildItem(position);
    }

    @Override
    protected boolean isLazyByPosition(int position) {
        // Any type not matched by the four BizTabUtil checks returns true and is loaded lazily.
        int type = mTabItems.get(position).getType();

        //总览、章节、证书、笔记不使用懒加载
        return !(BizTabUtil.isIntro(type) || BizTabUtil.isChapter(type)
                || BizTabUtil.isCertificate(type) ||BizTabUtil.isNote(type));
    }


}
