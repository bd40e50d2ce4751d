/*
 * Answers whether the device counts as a tablet, using CourseSdpConfig.deviceMode. It defers to
 * PadUtil only when the mode is neither PHONE nor PAD.
 */
package com.nd.hy.android.elearning.course.data.utils;

import com.nd.hy.ele.common.widget.util.PadUtil;

/**
 *　设备
 */
public class CourseDeviceModeUtil {

    /** 手机模式 */
    public static final int PHONE = 0;
    /** pad设备 */
    public static final int PAD = 1;
    /** 由系统检测，没有配置文件时 */
    public static final int SYSTEM = 2;

    public CourseDeviceModeUtil(){
    }

    public static boolean isPad(){

        // deviceMode starts at 0, which equals PHONE, so until something sets it this returns
        // false without asking PadUtil. SYSTEM and any other value fall through to PadUtil.
        int deviceMode = CourseSdpConfig.INSTANCE.deviceMode;
        if (deviceMode == PHONE) {
            return false;
        } else if (PAD == deviceMode) {
            return true;
        } else {
            return PadUtil.isPad();
        }

    }

}
