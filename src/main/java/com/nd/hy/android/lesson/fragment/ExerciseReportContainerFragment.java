package com.nd.hy.android.lesson.fragment;

import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;

/**
 * The study page's analysis report tab (type 10): the launcher adds it only when the student
 * analysis component is in the app; the tab holds the course id and the container its report
 * page goes in.
 */
public class ExerciseReportContainerFragment extends BaseCourseFragment {

    private static final String COURSE_ID = "course_id";

    @Restore(COURSE_ID)
    private String mCourseId;

    public static StudyTabItem createTabItem(String courseId) {
        Bundle args = new Bundle();
        args.putSerializable(COURSE_ID, courseId);
        StudyTabItem item = new StudyTabItem();
        item.setArguments(args);
        item.setFragmentClazz(ExerciseReportContainerFragment.class);
        item.setTitleResId(R.string.e_lesson_str_exercise_report);
        item.setAutoShow(false);
        item.setType(10);
        return item;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_container;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
    }
}
