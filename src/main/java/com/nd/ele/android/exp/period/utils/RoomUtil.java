/*
 * Maps an offline exam room's detail, plus the optional parent exam detail, to a single integer
 * status for that room. getRoomStatus reads the room's scan, membership, voucher and room-status
 * flags and walks a fixed priority chain of checks. When the user is not a member of the room,
 * getEntranceStatus picks which sign-in variant to return. The class keeps no state, so its static
 * methods can be called in any order.
 */
package com.nd.ele.android.exp.period.utils;

import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.data.model.period.OfflineExamRoomDetail;
import com.nd.sdp.imapp.fix.ImAppFix;

public class RoomUtil {

    public RoomUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns 7 when the room's enroll type is 0 and 6 for any other value, so the two non-member
     * branches below get the sign-in code that matches the room's enrolment mode.
     */
    private static int getEntranceStatus(OfflineExamRoomDetail roomDetail) {
        return roomDetail.getEnrollType() == 0 ? 7 : 6;
    }

    /**
     *
     * @param offlineExamRoomDetail 考场详情
     * @param offlineExamDetail 父级考试详情, 存在父级未访问状态, 为null的情况， 需注意
     */
    public static int getRoomStatus(OfflineExamRoomDetail offlineExamRoomDetail, OfflineExamDetail offlineExamDetail) {
        // Checks run in strict priority, so the first match wins. An ended room (roomStatus 2)
        // gives 0 before anything else. Next, a parent detail that is present and not accessed
        // gives 1. Then scan-ability gives 2. For example, an ended room the user could scan still
        // returns 0. A member with roomStatus 1 who cannot scan and has no voucher gets 5.
        int status;
        //获取用户是否处于可签到范围内 (系统判断用户空间)
        boolean canScanUserEnrollVoucher = offlineExamRoomDetail.getCanScanUserEnrollVoucher();
        //获取用户是否属于当前考场 （系统判断用户空间)
        boolean isRoomUser = offlineExamRoomDetail.getIsRoomUser();
        //获取是否已经报名过
        boolean hasEnrollVoucher = offlineExamRoomDetail.getHasEnrollVoucher();
        //获取考场状态（0-未开始，1-进行中，2-已结束）
        int roomStatus = offlineExamRoomDetail.getRoomStatus();
        /*考场的可考状态
        0 -- 不可考(已结束)
        1 -- 可考(用户已签到)
        2 -- 可签到
        3 -- 进入考试
        4 -- 签到等待(考试未开始)
        5 -- 不允许签到(考试未开始)
        6 -- 直接签到(成员制可自行报名)
        7 -- 直接签到(系统制，报名后不能退出)
        -1 -- 非本考场不可考
         */
        if (roomStatus == 2) {//不可考（考试已结束）
            status = 0;
        } else if (offlineExamDetail!= null && !offlineExamDetail.getIsAccessed()) {//未访问访问，则全部状态不可见
            status = 1;
        } else {
            //可签到
            if (canScanUserEnrollVoucher) {
                status = 2;
            } else {
                //可进入考场
                if (isRoomUser) {//已报名
                    if (hasEnrollVoucher) {
                        status = 3;
                    } else if (roomStatus == 0) {//考场未开始
                        status = 4;
                    } else if (roomStatus == 1){//考场进行中
                        status = 5;
                    } else {
                        // Reached only when a room member has no voucher and roomStatus is not 0,
                        // 1 or 2, because 2 was already handled at the top.
                        status = -1;
                    }
                } else {//不可考
                    // A null parent detail skips both multi-room checks, so a non-member always
                    // gets -1 in that case.
                    if (offlineExamDetail != null) {
                        if (offlineExamDetail.getIsAllowRoomMultipleChoose()) {//若允许用户多考场选考，则显示签到
                            status = getEntranceStatus(offlineExamRoomDetail);
                        } else {//未允许多考场选考
                            //判断考试是否允许任意考场报名，ture则该用户隐藏所有考场报名信息
                            boolean isAnyRoomUser = offlineExamDetail.getIsAnyRoomUser();
                            // With multi-room choice off, a non-member is offered sign-in only
                            // when the parent exam's any-room flag is false.
                            if (!isAnyRoomUser) {
                                status = getEntranceStatus(offlineExamRoomDetail);
                            } else {
                                status = -1;
                            }
                        }
                    } else {
                        status = -1;
                    }
                }
            }
        }
        return status;
    }
}
