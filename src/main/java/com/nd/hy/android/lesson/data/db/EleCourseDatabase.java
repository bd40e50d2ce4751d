/*
 * Names the lesson database and sets its schema version number at 20.
 */
package com.nd.hy.android.lesson.data.db;

public class EleCourseDatabase {

	public static final String NAME = "LessonDatabase";
	public static final int VERSION = 20;

	public EleCourseDatabase() {

	}
}
