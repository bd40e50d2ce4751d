package com.nd.hy.android.lesson.activity;

import android.os.Bundle;

import com.nd.hy.android.lesson.fragment.ScreeningsEnrollFragment;

/**
 * The enrolment page of an offline class (screening): hosts the enrolment fragment, which reads the
 * class, the offline course and the course from this page's intent.
 */
public class ScreeningsEnrollActivity extends BaseCourseSingleFragmentActivity<ScreeningsEnrollFragment> {

    @Override
    protected ScreeningsEnrollFragment onCreateFragment() {
        return new ScreeningsEnrollFragment();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }
}
