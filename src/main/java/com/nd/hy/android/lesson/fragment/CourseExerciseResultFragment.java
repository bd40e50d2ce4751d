package com.nd.hy.android.lesson.fragment;

import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;

/**
 * The exercise result page's fragment (CourseExerciseResultActivity, the component's "result" page):
 * it holds the exercise session, its latest time, the QA switch and parameter and the course, and
 * the container the result goes in. What it shows of the result is in no file.
 */
public class CourseExerciseResultFragment extends BaseCourseFragment {

    public static CourseExerciseResultFragment newInstance(String sessionId, long latestTime, String isShowQa,
                                                           String qaParam, String courseId) {
        Bundle args = new Bundle();
        args.putString("session_id", sessionId);
        args.putLong("latest_time", latestTime);
        args.putString("is_show_qa", isShowQa);
        args.putString("qa_param", qaParam);
        args.putString("course_id", courseId);
        CourseExerciseResultFragment fragment = new CourseExerciseResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_container;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
    }
}
