/*
 * Holds one public string constant that other code shares as a lookup key.
 */
package com.nd.hy.android.lesson.data.config;

public class CourseNewConstant {
    public static final String KEY_PROGRESS = "abcdefghijklmnopqrstuvwx";


    public CourseNewConstant() {

    }


}
