package com.nd.hy.android.lesson.fragment;

import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.lesson.core.constant.StudyTabItemType;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;

/**
 * The lesson study page's exam tab (type 5): the course's exams, listed and opened as the course
 * component's exam tab does (enrolling first where an exam asks for it).
 */
public class CourseExamFragment extends com.nd.hy.android.course.fragment.CourseExamFragment {

    public static StudyTabItem createTabItem(String courseId) {
        Bundle args = new Bundle();
        args.putSerializable("course_id", courseId);
        StudyTabItem tab = new StudyTabItem();
        tab.setArguments(args);
        tab.setFragmentClazz(CourseExamFragment.class);
        tab.setTitleResId(R.string.course_str_course_Exam);
        tab.setAutoShow(false);
        tab.setType(StudyTabItemType.EXAM);
        return tab;
    }
}
