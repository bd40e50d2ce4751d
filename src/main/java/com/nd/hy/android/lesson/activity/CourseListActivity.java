/*
 * Hosts one CourseListFragment, built new with no arguments whenever the base class asks for it.
 */
package com.nd.hy.android.lesson.activity;

import android.os.Bundle;

import com.nd.hy.android.course.fragment.CourseListFragment;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CourseListActivity extends BaseCourseSingleFragmentActivity<CourseListFragment> {
    static {
        if (Boolean.FALSE) System.out.println(ImAppFix.class);
    }

    @Override
    protected CourseListFragment onCreateFragment() {
        return new CourseListFragment();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }
}
