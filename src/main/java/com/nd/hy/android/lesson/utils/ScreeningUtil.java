package com.nd.hy.android.lesson.utils;

import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.model.OfflineCourseInfo;
import com.nd.hy.android.lesson.data.serializable.OfflineCourseScreenItem;
import com.nd.hy.android.lesson.model.RoomStatus;

/**
 * A screening's (offline room's) status for the user, as its row and page show it: the same rule as
 * the exam player's offline exam rooms.
 */
public class ScreeningUtil {

    /**
     * @param courseInfo        the lesson; when the user has not opened it, nothing but the first enrolment shows
     * @param offlineCourseInfo the offline course; null when not known yet
     */
    @RoomStatus.RoomStatusDef
    public static int getRoomStatus(OfflineCourseScreenItem item, CourseVo courseInfo, OfflineCourseInfo offlineCourseInfo) {
        if (item.getRoomStatus() == 2) {
            return RoomStatus.END;
        }
        if (courseInfo != null && !courseInfo.getIsAccessed()) {
            return RoomStatus.ENROLL_COURSE_FIRST;
        }
        if (item.getCanScanUserEnrollVoucher()) {
            return RoomStatus.SCAN_VOUCHER;
        }
        if (item.getIsRoomUser()) {
            if (item.getHasEnrollVoucher()) {
                return RoomStatus.SHOW_VOUCHER;
            } else if (item.getRoomStatus() == 0) {
                return RoomStatus.STAND_BY;
            } else if (item.getRoomStatus() == 1) {
                return RoomStatus.ONGOING;
            }
            return RoomStatus.INVALID;
        }
        if (offlineCourseInfo == null) {
            return RoomStatus.INVALID;
        }
        // another room: offered when the user may choose several rooms, or belongs to none yet
        if (offlineCourseInfo.getAllowRoomMultipleChoose() || !offlineCourseInfo.getIsAnyRoomUser()) {
            return item.getEnrollType() == 0 ? RoomStatus.JOIN : RoomStatus.ENROLL_STATUS;
        }
        return RoomStatus.INVALID;
    }
}
