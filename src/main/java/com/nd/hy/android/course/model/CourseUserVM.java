/*
 * Holds one course user as display strings. CourseUserConverter sets every field and uses empty
 * strings when data is missing.
 */
package com.nd.hy.android.course.model;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 课程用户
 * <p/>
 */

public class CourseUserVM {
    public String avatarUrl;//头像
    public String name;//名字
    public String userNumber;//用户编号

    public CourseUserVM() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
