/*
 * Course status and learning-progress codes as int constants, plus isTrainee, which is true only
 * for the can-learn code 10.
 */
package com.nd.sdp.android.efv.utils;

import com.nd.sdp.imapp.fix.ImAppFix;

public class CourseStatusUtil {
    /**
     * The course status codes are not contiguous: 2, 4 to 9 and 13 to 22 have no constant here.
     */
    public static final int STATUS_CODE_UNLOGIN       = 0;
    public static final int STATUS_CODE_CAN_ENROLL    = 1;
    public static final int STATUS_CODE_AUDITING_REFUSE    = 3;
    public static final int STATUS_CODE_CAN_LEARN     = 10;
    public static final int STATUS_CODE_WILL_BEGIN    = 11;
    public static final int STATUS_CODE_COURSE_OVER   = 12;
    public static final int STATUS_CODE_UNLOCK        = 23;

    /**
     * The progress codes 0 to 2 form a separate scale that reuses values from the status codes
     * above, so a bare int does not say which scale it belongs to.
     */
    public static final int PROGRESS_STATUS_NOTSTART  = 0;
    public static final int PROGRESS_STATUS_STUDYING  = 1;
    public static final int PROGRESS_STATUS_COMPLETE  = 2;

    public CourseStatusUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean isTrainee(final int statusCode) {
        return STATUS_CODE_CAN_LEARN == statusCode;
    }
}
