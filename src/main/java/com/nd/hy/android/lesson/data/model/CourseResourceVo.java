package com.nd.hy.android.lesson.data.model;

/**
 * A row of the lesson database's course_resource_vo table, which its definition names.
 * Only the type is used so far: no lesson code reads or writes the table.
 */
public class CourseResourceVo {
}
