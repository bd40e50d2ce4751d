/*
 * Builds explicit intents that open the course note list or the single-note screen for a course,
 * puts the course id under "course_id", and starts them from the given context.
 */
package com.nd.hy.android.course.utils;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.course.activity.CourseNoteActivity;
import com.nd.hy.android.course.activity.CourseNoteListActivity;
import com.nd.hy.android.elearning.course.data.model.CourseNote;

public class CourseStartActivityUtil {

    public CourseStartActivityUtil() {
    }

    public static void startCourseNoteListActivity(Context context, String courseId) {
        Intent intent = new Intent(context, CourseNoteListActivity.class);
        intent.putExtra("course_id", courseId);
        context.startActivity(intent);
    }

    /**
     * Delegates with a null note, so the note screen receives only the course id.
     */
    public static void startCourseNoteActivity(Context context, String courseId) {
        startCourseNoteActivity(context, courseId, null);
    }

    public static void startCourseNoteActivity(Context context, String courseId, CourseNote courseNote) {
        Intent intent = new Intent(context, CourseNoteActivity.class);
        intent.putExtra("course_id", courseId);
        // The note extra is added only when a note is given, so otherwise the target finds no
        // course_note extra.
        if (courseNote != null) {
            intent.putExtra("course_note", courseNote);
        }
        context.startActivity(intent);
    }

}
