/*
 * Opens a CourseNoteListFragment for the course id given in the intent extra course_id.
 */
package com.nd.hy.android.course.activity;

import android.os.Bundle;

import com.nd.hy.android.course.fragment.CourseNoteListFragment;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CourseNoteListActivity extends BaseCourseSingleFragmentActivity<CourseNoteListFragment> {

    public CourseNoteListActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected CourseNoteListFragment onCreateFragment() {
        // This is null when the intent lacks course_id; newInstance receives it as is.
        String courseId = getIntent().getStringExtra("course_id");
        return CourseNoteListFragment.newInstance(courseId);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }
}
