/*
 * Hosts a CourseUserFragment for the course id read from the intent extra course_id.
 */
package com.nd.hy.android.course.activity;

import android.os.Bundle;

import com.nd.hy.android.course.fragment.CourseUserFragment;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CourseUserActivity extends BaseCourseSingleFragmentActivity<CourseUserFragment> {
    public CourseUserActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected CourseUserFragment onCreateFragment() {
        // The id is read when the fragment is created and is null if the extra is missing.
        return CourseUserFragment.newInstance(getIntent().getStringExtra("course_id"));
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }
}
