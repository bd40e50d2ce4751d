/*
 * Classifies integer area ids by matching their decimal text against fixed regular expressions.
 */
package com.nd.hy.android.enroll.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.regex.Pattern;

public class AreaUtil {
    public AreaUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean isAMDistrict(int areaId) {
        String regex = "110000|120000|310000|500000";
        return Pattern.matches(regex, areaId + "");
    }

    public static boolean isSpecialArea(int areaId) {
        // Pattern.matches needs a whole-string match, so only six-digit ids starting 71, 72, 81 or
        // 82 pass: 810000 does, 830000 does not.
        String regex = "^[7|8][1|2]\\d{4}";
        return Pattern.matches(regex, areaId + "");
    }
}
