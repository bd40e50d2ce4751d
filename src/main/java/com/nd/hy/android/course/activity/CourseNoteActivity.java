/*
 * Opens a CourseNoteFragment for the course id and note passed in the intent, and asks the
 * fragment to check for note changes when back is pressed.
 */
package com.nd.hy.android.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nd.hy.android.course.fragment.CourseNoteFragment;
import com.nd.hy.android.elearning.course.data.model.CourseNote;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CourseNoteActivity extends BaseCourseSingleFragmentActivity<CourseNoteFragment> {

    public CourseNoteActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected CourseNoteFragment onCreateFragment() {
        Intent intent = getIntent();
        String courseId = intent.getStringExtra("course_id");
        // Either extra may be absent, and then null is passed to newInstance.
        CourseNote courseNote = (CourseNote) intent.getSerializableExtra("course_note");
        return CourseNoteFragment.newInstance(courseId, courseNote);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mFragment != null && keyCode == KeyEvent.KEYCODE_BACK){
            mFragment.checkNoteChage();
        }
        // Returns false for every key, reporting it as not handled, whether or not the check ran.
        return false;
    }
}
