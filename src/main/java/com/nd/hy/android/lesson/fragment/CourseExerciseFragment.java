package com.nd.hy.android.lesson.fragment;

import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;

/**
 * The study page's exercise player: the launcher names this class in the study configuration and
 * the player configuration hands it on with each resource; it is the container the exercise goes in.
 */
public class CourseExerciseFragment extends BaseCourseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_container;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
    }
}
