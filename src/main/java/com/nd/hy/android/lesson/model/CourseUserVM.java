/*
 * Carries a course user's number, name and avatar URL as public fields with no logic.
 */
package com.nd.hy.android.lesson.model;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 课程用户信息
 */

public class CourseUserVM {
    public String userNumber;
    public String name;
    public String avatarUrl;

    public CourseUserVM() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
