/*
 * Hosts a CourseListFragment built with no arguments; all theme, orientation and language setup
 * comes from BaseCourseSingleFragmentActivity.
 */
package com.nd.hy.android.course.activity;

import android.os.Bundle;

import com.nd.hy.android.course.fragment.CourseListFragment;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CourseListActivity extends BaseCourseSingleFragmentActivity<CourseListFragment> {

    public CourseListActivity() {
        // Never runs; it only references ImAppFix.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected CourseListFragment onCreateFragment() {
        return new CourseListFragment();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }
}
