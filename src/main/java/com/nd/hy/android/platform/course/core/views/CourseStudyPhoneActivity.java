/*
 * Phone course-study screen: it sets the action bar's back button, then turns the course info into
 * tabs. It filters the configured study tabs against the business view config, gives some of them
 * fragment arguments, and feeds the result to a ViewPager with a TabLayout of custom tab views.
 * The pager adapter is created once; after that its data is only replaced when the filtered tab
 * list differs. Each call rebuilds the tab views, picks the tab mode from the screen width, and
 * keeps a single page-change listener registered. That listener reports analytics, clears the exam
 * red dot and notifies the study expander.
 */
package com.nd.hy.android.platform.course.core.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.utils.CompareUtil;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.platform.course.core.views.common.NoteUtil;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 课程学习界面
 */
public class CourseStudyPhoneActivity extends BaseCourseStudyActivity {

    public CourseStudyPhoneActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void setActionBar() {
        // A configured icon of -1 means none was set, so the theme attribute is read instead,
        // falling back to the bundled back drawable when the theme does not define it.
        int resIcBack = mConfiguration.getCustomBackIcon();
        if (resIcBack == -1) {
            //使用主题中定义的返回图标
            TypedArray typedArray = getTheme().obtainStyledAttributes(new int[] {R.attr.ele_cs_course_study_ic_back});
            resIcBack =
                typedArray.getResourceId(0, R.drawable.ele_cs_ic_course_study_back);
            // The TypedArray is recycled right after the single read, since it is pooled by the
            // framework.
            typedArray.recycle();
        }

        // A resource id of 0, whether configured or from the theme, leaves the home-as-up button
        // off; the titles below are cleared either way.
        if (resIcBack != 0) {
            getSupportActionBar().setHomeAsUpIndicator(resIcBack);
            getSupportActionBar().setHomeActionContentDescription(R.string.ele_cs_go_back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }

        getSupportActionBar().setTitle("");
        mCollapsingToolbarLayout.setTitle("");
    }

    /**
     * 动态判断当前要显示的tab
     */
    @Override
    protected void setStudyTabs(@NonNull final PlatformCourseInfo platformCourseInfo) {
        @SuppressWarnings("unchecked")
        Map<String, Map> config = (Map<String, Map>) platformCourseInfo.getExData().get("biz_view_config");
        int progress = (Integer) platformCourseInfo.getExData().get("courseInfo_prpgress_status");
        String contextId = (String) platformCourseInfo.getExData().get("courseInfo_context_id");
        // Without the base tab list or the view config, no tabs are set; note that the extras
        // above are already read before this check.
        if ((mStudyTabItems == null) || (config == null)) {
            return;
        }
        List<StudyTabItem> studyTabItems = new ArrayList<>();
        Class<? extends Fragment> examFragmentClazz = null;
        // Each configured tab is kept or dropped by its type. Type 0 always stays. Type 1 needs
        // the catalogue enabled and a course with more than one resource. Types 2 to 5 each need
        // their own flag in the config. Any other type is dropped.
        for (StudyTabItem studyTabItem : mStudyTabItems) {
            if (studyTabItem.getType() == 0) {
                studyTabItems.add(studyTabItem);
            } else if (studyTabItem.getType() == 1) {
                if (BizViewUtil.catalogueEnabled(config) && !mCourseInfo.isSingleResource()) {
                    studyTabItems.add(studyTabItem);
                }
            } else if (studyTabItem.getType() == 2) {
                if (BizViewUtil.examEnabled(config)) {
                    // The exam tab's fragment class is remembered so its count badge can be set
                    // once the tabs exist.
                    examFragmentClazz = studyTabItem.getFragmentClazz();
                    studyTabItems.add(studyTabItem);
                }
            } else if (studyTabItem.getType() == 3) {
                if (BizViewUtil.noteEnabled(config)) {
                    Bundle notesBundle = new Bundle();
                    notesBundle.putString("target_id", NoteUtil.formatTagetId(new NoteUtil.Target(
                        NoteUtil.TargetType.COURSE, null), mCourseId));
                    // A progress of 0 marks the course as not yet studied; any other value counts
                    // as studied.
                    if (progress == 0) {
                        notesBundle.putBoolean("course_study_yet", false);
                    } else {
                        notesBundle.putBoolean("course_study_yet", true);
                    }

                    notesBundle.putString("biz_url", NoteUtil.getBizUrl());
                    notesBundle.putString("course_all_note_title", platformCourseInfo.getTitle());
                    notesBundle.putBoolean("is_show_interior_add_btn", true);

                    // Arguments are set on the shared StudyTabItem itself, so the same item
                    // carries them into the adapter and into later calls.
                    studyTabItem.setArguments(notesBundle);//声明 Fragment arguments
                    studyTabItems.add(studyTabItem);
                }
            } else if (studyTabItem.getType() == 4) {
                if (BizViewUtil.faqEnabled(config)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("course_name", platformCourseInfo.getTitle());
                    bundle.putString("custom_id", mCourseId);
                    bundle.putString("custom_type", "business_course");
                    bundle.putString("context_id", contextId);
                    bundle.putSerializable("course_info_map", null);
                    bundle.putBoolean("is_from_course", true);
                    studyTabItem.setArguments(bundle);
                    studyTabItems.add(studyTabItem);
                }

            } else if (studyTabItem.getType() == 5) {
                if (BizViewUtil.certEnabled(config)) {

                    studyTabItems.add(studyTabItem);
                }

            }
        }
        // Every kept page stays alive offscreen. For example, four tabs keep all four fragments,
        // so switching between them does not recreate them.
        mViewpager.setOffscreenPageLimit(studyTabItems.size());

        if (mTabPagerAdapter == null) {
            mTabPagerAdapter = new StudyTabPagerAdapter(this, getSupportFragmentManager(), studyTabItems);
            mViewpager.setAdapter(mTabPagerAdapter);
        } else {
            // The existing adapter is reused. Its data is swapped and notified only when the lists
            // compare unequal, so repeated course updates with the same tabs do not reset the
            // pages.
            if (!CompareUtil.twoListCompareUtil(studyTabItems, mTabPagerAdapter.getTabItems())) {
                //TabItems有变化时刷新tabs
                mTabPagerAdapter.setData(studyTabItems);
                mTabPagerAdapter.notifyDataSetChanged();
            }
        }
        if (mTabs != null) {
            // setupWithViewPager fills tabs from the adapter; notifyPagerChanged then replaces
            // them with the custom tab views.
            mTabs.setupWithViewPager(mViewpager);
        }
        // The default item is chosen first so that the rebuilt tabs select the page it set.
        setDefaultTabItem();
        //设置 每个TabLayout标题
        notifyPagerChanged(mViewpager.getCurrentItem());

        if (examFragmentClazz != null) {
            // The exam count is applied only when an exam tab survived the filtering.
            refreshTabCount(examFragmentClazz, BizViewUtil.getExamCount(config));
        }

        // The listener is built once and reused. The remove-then-add below keeps exactly one
        // registration across repeated calls.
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
                    if (mCourseInfo != null) {
                        String title = mTabPagerAdapter.getPageTitle(position).toString();
                        String courseId = mCourseId;
                        String courseName = mCourseInfo.getTitle();
                        CourseCoreAnalyticsUtil.ele2CourseTabSwith(title, courseId, courseName);//课程学习TAB切换;
                        CourseCoreAnalyticsUtil.ele2CourseViewtabClickandSlid(courseId);
                    }
                    final StudyTabItem studyTabItem = mTabPagerAdapter.getTabItems().get(position);
                    // When the selected tab holds the red-dot fragment, the dot is stored as seen
                    // for this user and course, and the dot view in that tab is hidden.
                    if (studyTabItem.getFragmentClazz().equals(showDotFragment)) {//解决考试页面红点手动设置
                        SharedPreferences resourceShared = CourseStudyPhoneActivity.this.getSharedPreferences(
                                "has_show_exam_dot", Context.MODE_PRIVATE);
                        // The key is the user id followed by the course id, so each user keeps a
                        // separate seen flag per course; commit writes synchronously.
                        resourceShared.edit().putBoolean(mUserRecordPolicy.getUserId() + mCourseId, true).commit();
                        try {
                            mTabs.getTabAt(position).getCustomView().findViewById(R.id.ele_cs_tab_dot).setVisibility(
                                    View.GONE);
                        } catch (NullPointerException e) {

                        }
                    }
                    // The expander is told about every selection, including tabs that have no dot.
                    mCourseStudyExpander.onStudyTabChanged(studyTabItem);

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

    @Override
    protected View getTabsLine() {
        return (View) findViewFromId(R.id.tab_course_line);
    }

    /**
     * 批量添加Tab标签
     *
     * @param selectedPos 选中的position
     */
    protected void notifyPagerChanged(final int selectedPos) {
        // All tabs are cleared and one custom tab is added per adapter page, in adapter order.
        // Only the tab at selectedPos is added as selected.
        mTabs.removeAllTabs();
        int count = mTabPagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = mTabPagerAdapter.getPageTitle(i);
            TabLayout.Tab tab = mTabs.newTab();
            tab.setText(title);
            View tabView = getTabView();
            TextView tvTitle = (TextView) tabView.findViewById(R.id.ele_cs_tab_name);
            tvTitle.setText(title);
            if (tabView != null) {
                tab.setCustomView(tabView);
            }
            mTabs.addTab(tab, i == selectedPos);
        }
        //调整TabLayout的布局中的mode。解决在不同分辨率手机上部分tab文本显示不全;
        setTabLayoutMode(mTabs);

    }

    public View getTabView() {
        // Inflated without a parent, so each call returns a fresh, detached view for exactly one
        // tab.
        return LayoutInflater.from(this).inflate(R.layout.ele_cs_custom_tab, null);
    }

    /**
     * 调整TabLayout的布局中的mode。
     *
     * @param tabLayout TabLayout
     */
    protected void setTabLayoutMode(final TabLayout tabLayout) {
        if (tabLayout != null) {
            int originMode = tabLayout.getTabMode();
            int newMode;

            // Each tab is budgeted at 70dp. For example, 6 tabs need 420dp, which overflows a
            // 360dp-wide screen, so the tabs scroll; 4 tabs need 280dp and stay fixed.
            if ((ResourceUtils.dpToPx(this, 70) * tabLayout.getTabCount()) > AndroidUtil.getScreenDimention(this)[0]) {
                //所有的Tab占用宽度(每个tab按70dp设置) > 屏幕宽度
                newMode = TabLayout.MODE_SCROLLABLE;
            } else {
                newMode = TabLayout.MODE_FIXED;
            }
            // The mode is only set when it changes, which avoids needless relayout.
            if (originMode != newMode) {
                tabLayout.setTabMode(newMode);
            }
        }
    }


}
