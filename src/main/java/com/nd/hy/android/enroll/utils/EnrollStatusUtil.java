package com.nd.hy.android.enroll.utils;

/** The enrolment entrance statuses (see {@code EnrollEntranceInfo}). */
public final class EnrollStatusUtil {

    /** 1 and 2: the user may enrol. */
    public static final int STATUS_CAN_ENROLL = 1;
    public static final int STATUS_CAN_ENROLL_NEED_ACTION = 2;
    /** 6: enrolled, waiting for payment. */
    public static final int STATUS_WAITING_PAY = 6;

    private EnrollStatusUtil() {
    }

    /** Whether the user still has to pay for the unit. */
    public static boolean isNeedPay(int status) {
        return status == STATUS_WAITING_PAY;
    }

    /** Whether the user may enrol in the unit now. */
    public static boolean canEnroll(int status) {
        return status == STATUS_CAN_ENROLL || status == STATUS_CAN_ENROLL_NEED_ACTION;
    }
}
