/*
 * Hosts one CourseUserFragment for the course whose id arrives in the launching intent's course_id
 * extra.
 */
package com.nd.hy.android.lesson.activity;

import android.os.Bundle;

import com.nd.hy.android.course.fragment.CourseUserFragment;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CourseUserActivity extends BaseCourseSingleFragmentActivity<CourseUserFragment>  {
    static {
        if (Boolean.FALSE) System.out.println(ImAppFix.class);
    }






    @Override
    protected CourseUserFragment onCreateFragment() {
        // getStringExtra returns null when the extra is missing, so the fragment then receives a
        // null course id.
        return CourseUserFragment.newInstance(
                getIntent().getStringExtra("course_id"));
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }
}
