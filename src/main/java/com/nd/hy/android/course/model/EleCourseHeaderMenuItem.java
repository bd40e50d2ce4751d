/*
 * Integer codes 0 through 6, with no gaps, that name the course page's top menu entries; the class
 * holds no state, only these constants.
 */
package com.nd.hy.android.course.model;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 课程顶部菜单类型
 * <p/>
 */

public class EleCourseHeaderMenuItem {
    public static final int TYPE_SHARE = 0;
    public static final int TYPE_DOWNLOAD = 1;
    public static final int TYPE_COLLECT = 2;
    public static final int TYPE_QUIT = 3;
    public static final int TYPE_VIEW_VOUCHER = 4;
    public static final int TYPE_SCANNING = 5;
    public static final int TYPE_FEEDBACK = 6;

    public EleCourseHeaderMenuItem() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
