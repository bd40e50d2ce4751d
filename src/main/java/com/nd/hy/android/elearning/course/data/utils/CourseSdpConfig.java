/*
 * Holds process-wide mutable settings in a single enum constant.
 */
package com.nd.hy.android.elearning.course.data.utils;

/**
 * 单例，保存配置
 */
public enum CourseSdpConfig {
    INSTANCE;

    /** 设备模式，取值见 CourseDeviceModeUtil */
    public int deviceMode;
}
