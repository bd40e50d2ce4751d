/*
 * Hosts a CourseTestFragment created with no arguments; theme, orientation and language setup are
 * inherited from BaseCourseSingleFragmentActivity.
 */
package com.nd.hy.android.course.activity;

import android.os.Bundle;

import com.nd.hy.android.course.fragment.CourseTestFragment;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CourseTestActivity extends BaseCourseSingleFragmentActivity<CourseTestFragment> {
    public CourseTestActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected CourseTestFragment onCreateFragment() {
        return new CourseTestFragment();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }
}
