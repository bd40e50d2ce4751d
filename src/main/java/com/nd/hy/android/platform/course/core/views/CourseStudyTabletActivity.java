/*
 * Shows a course study screen laid out for tablets. When course data arrives, it uses the course's
 * view config to choose which study tabs to show. The chapter list is mounted into the fl_content
 * container instead of becoming a tab, and the remaining items feed a tab pager. onCourseUpdate
 * stores the course and rebuilds the tabs through setStudyTabs, then resets the default tab, title
 * and cover before posting a refresh event and notifying the expander. setStudyTabs keeps one
 * adapter and one page listener across updates, and it replaces the adapter's data only when the
 * new item list differs.
 */
package com.nd.hy.android.platform.course.core.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.utils.CompareUtil;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.platform.course.core.views.common.NoteUtil;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseStudyTabletActivity extends BaseCourseStudyActivity {

    private ImageView mIvBack;

    public CourseStudyTabletActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * On tablets this back icon takes the place of an action bar, so a click goes through
     * onBackPressed exactly like the system back key.
     */
    @Override
    protected void initFields(Bundle savedInstanceState) {
        super.initFields(savedInstanceState);

        mIvBack = findViewFromId(R.id.iv_back);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void setActionBar() {
        //pad模式下，这里不用设置

    }

    /**
     * The new course is stored before the tabs are rebuilt, so the page listener's analytics read
     * the current title. The refresh event is posted only after the title and cover are set.
     */
    @Override
    public void onCourseUpdate(PlatformCourseInfo platformCourseInfo) {
        mCourseInfo = platformCourseInfo;
        setStudyTabs(platformCourseInfo);
        mIsSingleResMode = false;
        setAppBarLayoutShrinkable(true);
        setDefaultTabItem();
        setTitle();
        setCover();
        EventBus.postEvent("com.nd.hy.android.platform.course.AfterRefreshCourseInfo");
        mCourseStudyExpander.onCourseUpdate(platformCourseInfo);
    }


    @Override
    protected void setStudyTabs(PlatformCourseInfo platformCourseInfo) {
        Map<String, Map> config = (Map<String, Map>) platformCourseInfo.getExData().get("biz_view_config");
        // A progress of 0 means the course has not been studied yet; this drives the note tab's
        // course_study_yet flag below.
        int progress = (int) platformCourseInfo.getExData().get("courseInfo_prpgress_status");
        String contextId = (String) platformCourseInfo.getExData().get("courseInfo_context_id");
        // With no tab definitions or no view config, this returns early and the existing adapter,
        // tabs and listener stay untouched.
        if (mStudyTabItems == null || config == null) {
            return;
        }
        List<StudyTabItem> resultItems = new ArrayList<>();
        Class<? extends Fragment> examFragmentClazz = null;
        // Each item type is filtered by its own config switch. Type 0 is always kept, type 1 never
        // becomes a tab and is mounted into fl_content instead, and any type not listed here is
        // dropped.
        for (StudyTabItem item : mStudyTabItems) {
            if (item.getType() == 0) {
                resultItems.add(item);
            } else if (item.getType() == 1) {
                if (BizViewUtil.catalogueEnabled(config)) {
                    setChapter(item);
                }
            } else if (item.getType() == 2) {
                if (BizViewUtil.examEnabled(config)) {
                    // The class is kept so the exam tab's count can be set after the tabs are
                    // built. If several type 2 items pass, the last one is used.
                    examFragmentClazz = item.getFragmentClazz();
                    resultItems.add(item);
                }
            } else if (item.getType() == 3) {
                if (BizViewUtil.noteEnabled(config)) {
                    Bundle argument = new Bundle();
                    // The note target is a course-level target tied to mCourseId. Any progress
                    // other than 0 counts as studied, so progress 2 gives course_study_yet true.
                    argument.putString("target_id", NoteUtil.formatTagetId(new NoteUtil.Target(NoteUtil.TargetType.COURSE, null), mCourseId));
                    if (progress == 0) {
                        argument.putBoolean("course_study_yet", false);
                    } else {
                        argument.putBoolean("course_study_yet", true);
                    }
                    argument.putString("biz_url", NoteUtil.getBizUrl());
                    argument.putString("course_all_note_title", platformCourseInfo.getTitle());
                    argument.putBoolean("is_show_interior_add_btn", true);
                    item.setArguments(argument);
                    resultItems.add(item);
                }

            } else if (item.getType() == 4) {
                if (BizViewUtil.faqEnabled(config)) {

                    // The FAQ page is scoped to this course under the fixed custom type
                    // business_course, and course_info_map is explicitly put as null.
                    Bundle bundle = new Bundle();
                    bundle.putString("course_name", platformCourseInfo.getTitle());
                    bundle.putString("custom_id", mCourseId);
                    bundle.putString("custom_type", "business_course");
                    bundle.putString("context_id", contextId);
                    bundle.putSerializable("course_info_map", null);
                    bundle.putBoolean("is_from_course", true);
                    item.setArguments(bundle);
                    resultItems.add(item);
                }
            } else if (item.getType() == 5) {
                if (BizViewUtil.certEnabled(config)){
                    resultItems.add(item);
                }
            }

        }

        // Every tab is kept alive while swiping, so five tabs keep all five fragments. With zero
        // items, ViewPager raises a limit below 1 to 1.
        mViewpager.setOffscreenPageLimit(resultItems.size());

        // The adapter is created only once. Later updates swap in the new list only when it
        // differs, and because getItemPosition returns POSITION_NONE, notifyDataSetChanged then
        // rebuilds every page.
        if (mTabPagerAdapter == null) {
            mTabPagerAdapter = new StudyTabPagerAdapter(this, getSupportFragmentManager(), resultItems);
            mViewpager.setAdapter(mTabPagerAdapter);
        } else {
            if (!CompareUtil.twoListCompareUtil(resultItems, mTabPagerAdapter.getTabItems())) {
                mTabPagerAdapter.setData(resultItems);
                mTabPagerAdapter.notifyDataSetChanged();
            }
        }

        if (mTabs != null) {
            // setupWithViewPager links the strip to the pager. notifyPagerChanged below then
            // replaces the tabs it created with custom-view tabs.
            mTabs.setupWithViewPager(mViewpager);
        }

        setDefaultTabItem();
        // The tabs are rebuilt around the pager's current item, so the selected tab matches the
        // visible page.
        notifyPagerChanged(mViewpager.getCurrentItem());

        if (examFragmentClazz != null) {
            refreshTabCount(examFragmentClazz, BizViewUtil.getExamCount(config));
        }

        // One listener instance is reused across updates. Removing it before adding it below keeps
        // it from being registered twice when setStudyTabs runs again.
        if (mOnPageChangeListener == null) {
            mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Tab-switch analytics are sent only once course info is known.
                    if (mCourseInfo != null) {
                        String fragmentTitle = mTabPagerAdapter.getPageTitle(position).toString();
                        String courseId = mCourseId;
                        String bizTitle = mCourseInfo.getTitle();
                        CourseCoreAnalyticsUtil.ele2CourseTabSwith(fragmentTitle, courseId, bizTitle);
                        CourseCoreAnalyticsUtil.ele2CourseViewtabClickandSlid(courseId);
                    }

                    // The position indexes the adapter's current list, so that list has to stay in
                    // step with the pager's pages.
                    StudyTabItem itemData = mTabPagerAdapter.getTabItems().get(position);
                    // Opening the tab whose fragment class equals showDotFragment stores, under
                    // the key user id followed by course id, that its dot was seen, and then hides
                    // the dot.
                    if (itemData.getFragmentClazz().equals(showDotFragment)) {
                        SharedPreferences hasShowExamDot = getSharedPreferences("has_show_exam_dot", Context.MODE_PRIVATE);
                        hasShowExamDot.edit().putBoolean(mUserRecordPolicy.getUserId() + mCourseId, true).commit();
                        try {
                            // A tab with no custom view or no dot view throws NullPointerException
                            // here, and that is ignored.
                            mTabs.getTabAt(position).getCustomView().findViewById(R.id.ele_cs_tab_dot).setVisibility(View.GONE);
                        } catch (NullPointerException e) {
                            //tab没有自定义视图时忽略
                        }
                    }
                    mCourseStudyExpander.onStudyTabChanged(itemData);
                    mViewpager.setCurrentItem(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
        }
        mViewpager.removeOnPageChangeListener(mOnPageChangeListener);
        mViewpager.addOnPageChangeListener(mOnPageChangeListener);
        showTabsDelayed(0);
    }

    /**
     * This layout has no separate tab underline view, so the method returns null.
     */
    @Override
    protected View getTabsLine() {
        return null;
    }

    /**
     * Clears the strip and adds one tab per adapter page. The page title goes both into the tab
     * text and into an inflated custom view, and only the tab at currentItem is selected, so a
     * count of 3 with currentItem 1 selects the middle tab.
     */
    protected void notifyPagerChanged(int currentItem) {
        mTabs.removeAllTabs();
        int count = mTabPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence charSequence = mTabPagerAdapter.getPageTitle(i);
            TabLayout.Tab newTab = mTabs.newTab();
            newTab.setText(charSequence);

            View tabView = getTabView();
            TextView tvTitle = (TextView) tabView.findViewById(R.id.ele_cs_tab_name);
            tvTitle.setText(charSequence);
            if (tabView != null) {
                newTab.setCustomView(tabView);
            }
            mTabs.addTab(newTab, i == currentItem);
        }

        setTabLayoutMode(mTabs);
    }
    /**
     * The tablet tab layout is inflated without a parent, so its layout params come from the tab
     * strip once it is set as a custom view.
     */
    public View getTabView() {
        return LayoutInflater.from(this).inflate(R.layout.pad_ele_cs_custom_tab, null);
    }

    /**
     * The strip is forced to scrollable so that many tabs scroll instead of being squeezed. The
     * mode is set only when it differs.
     */
    protected void setTabLayoutMode(TabLayout tabLayout) {
        if (tabLayout != null && tabLayout.getTabMode() != TabLayout.MODE_SCROLLABLE) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    /**
     * The chapter fragment is mounted only while fl_content is empty, so later course updates
     * leave an existing chapter view alone. commitNow applies the transaction at once. If
     * instantiation fails, the error is printed and no chapter is shown.
     */
    private void setChapter(StudyTabItem item) {
        FrameLayout flChapterContainer =  findViewFromId(R.id.fl_content);
        if (flChapterContainer != null && flChapterContainer.getChildCount() == 0) {
            try {
                Fragment fragment =  item.getFragmentClazz().newInstance();
                if (item.getArguments() != null) {
                    fragment.setArguments(item.getArguments());
                }
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                beginTransaction.replace(R.id.fl_content, fragment);
                beginTransaction.commitNow();

            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any font scale other than 1, for example 1.3 from large system text, resets the Resources
     * configuration to defaults, so text keeps the default size whatever the user's setting.
     */
    @Override
    public Resources getResources() {

        Resources res = super.getResources();
        //用户系统字体设置不会影响app字体大小，
        // app永远展示为系统默认设置的大小
        if (res.getConfiguration().fontScale != 1) {
            //非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认

            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

}
