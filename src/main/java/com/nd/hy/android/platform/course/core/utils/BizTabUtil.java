/*
 * Maps integer tab type codes to tab kinds: 0 is intro, 1 chapter, 3 note and 5 certificate; any
 * other code makes every check return false.
 */
package com.nd.hy.android.platform.course.core.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

public class BizTabUtil {

    public BizTabUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean isIntro(int type) {
        return type == 0;
    }

    public static boolean isChapter(int type) {
        return 1 == type;
    }

    public static boolean isCertificate(int type) {
        return 5 == type;
    }

    public static boolean isNote(int type) {
        return 3 == type;
    }

}
