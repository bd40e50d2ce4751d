package com.nd.hy.android.lesson.core.views;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.lesson.core.constant.StudyTabItemType;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.hy.ele.common.widget.lazyviewpager.LazyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The lesson study page's tabs: one fragment a tab item (its class and arguments), built when first
 * shown, except the intro, chapter, certificate and note tabs (lesson tab types), built at once.
 */
public class StudyTabPagerAdapter extends LazyFragmentPagerAdapter {

    private final Context mContext;
    private List<StudyTabItem> mTabItems;

    public StudyTabPagerAdapter(Context ctx, FragmentManager fm, List<StudyTabItem> itemList) {
        super(fm);
        mContext = ctx;
        mTabItems = new ArrayList<>(itemList);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(mTabItems.get(position).getTitleResId());
    }

    @Override
    public int getCount() {
        return mTabItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position >= mTabItems.size() ? -1 : mTabItems.get(position).getId();
    }

    /** The tab's own view (title and dot), in the shared custom tab layout. */
    public View getTabView() {
        return LayoutInflater.from(mContext).inflate(R.layout.ele_cs_custom_tab, null);
    }

    @Override
    public int getItemPosition(Object object) {
        // every page is rebuilt after setData and notifyDataSetChanged
        return POSITION_NONE;
    }

    public List<StudyTabItem> getTabItems() {
        return mTabItems;
    }

    /** notifyDataSetChanged must follow. */
    public void setData(List<StudyTabItem> tabItems) {
        mTabItems = new ArrayList<>(tabItems);
    }

    @Override
    protected Fragment getItem(ViewGroup container, int position) {
        StudyTabItem item = mTabItems.get(position);
        try {
            Fragment fragment = item.getFragmentClazz().newInstance();
            if (item.getArguments() != null) {
                fragment.setArguments(item.getArguments());
            }
            return fragment;
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected boolean isLazyByPosition(int position) {
        int type = mTabItems.get(position).getType();
        return !(type == StudyTabItemType.INTRO || type == StudyTabItemType.CHAPTER
                || type == StudyTabItemType.CERTIFICATE || type == StudyTabItemType.NOTE);
    }
}
