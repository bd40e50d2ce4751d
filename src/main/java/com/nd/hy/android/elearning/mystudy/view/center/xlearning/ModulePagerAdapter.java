/*
 * Splits module settings into pages of at most five, one ModuleSettingFragment per page. getCount
 * and getItem slice the same list, and the last page takes whatever remains. Because the pager
 * reuses fragments it already created, notifyDataSetChanged walks every page and pushes its new
 * slice into each fragment that is added or detached.
 */
package com.nd.hy.android.elearning.mystudy.view.center.xlearning;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.nd.hy.android.elearning.mystudy.module.EleMyStudySetting;

import java.util.ArrayList;
import java.util.List;

public class ModulePagerAdapter extends FragmentPagerAdapter {

    private static final int MAX_MODULE_COUNT = 5;

    private ArrayList<EleMyStudySetting> mSettings;
    private ViewPager mViewPager;

    public ModulePagerAdapter(FragmentManager fm, ViewPager viewPager, ArrayList<EleMyStudySetting> settings) {
        super(fm);
        this.mViewPager = viewPager;
        this.mSettings = settings;
    }

    public void setSettings(ArrayList<EleMyStudySetting> settings) {
        this.mSettings = settings;
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        // Twelve settings give three pages: page 0 takes 0–5, page 1 takes 5–10, and the last page
        // takes 10–12 by ending at size. The slice is copied into a new ArrayList before parceling
        // because subList is only a view of mSettings.
        List<EleMyStudySetting> studySettings = mSettings.subList(position * MAX_MODULE_COUNT,
                position >= getCount() - 1 ? mSettings.size() : (position + 1) * MAX_MODULE_COUNT);
        ArrayList<EleMyStudySetting> myStudySettings = new ArrayList<>();
        myStudySettings.addAll(studySettings);

        return ModuleSettingFragment.newInstance(myStudySettings);
    }

    @Override
    public int getCount() {
        // Integer division rounds down, so 12 settings give 11/5+1 = 3 pages, and an empty list
        // gives 1 page.
        return (mSettings.size() - 1) / MAX_MODULE_COUNT + 1;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        for (int i = 0; i < getCount(); i++) {
            // instantiateItem returns the fragment the FragmentManager already holds for that
            // position, and calls getItem only when none exists yet.
            ModuleSettingFragment fragment = (ModuleSettingFragment) instantiateItem(mViewPager, i);
            if (fragment != null && (fragment.isAdded() || fragment.isDetached())) {
                List<EleMyStudySetting> studySettings = mSettings.subList(i * MAX_MODULE_COUNT,
                        i >= getCount() - 1 ? mSettings.size() : (i + 1) * MAX_MODULE_COUNT);
                fragment.refreshData(studySettings);
            }
        }
    }
}
