/*
 * Integer codes 0 to 2 for the resource page's top-right menu entries (note, Q&A and feedback);
 * the class holds only these constants.
 */
package com.nd.hy.android.course.model;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 资源界面右上角menu数据工具类
 * <p/>
 */

public class ResTopMenuUtil {
    public static final int TYPE_RES_NOTE = 0;
    public static final int TYPE_RES_QA = 1;
    public static final int TYPE_RES_FEEDBACK = 2;

    public ResTopMenuUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
