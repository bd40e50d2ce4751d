package com.nd.hy.android.platform.course.core.model;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 资源类型 <br/>
 * <ul>
 * <li> UNKNOWN
 * <li> VIDEO (视频)
 * <li> DOCUMENT (文档)
 * <li> EXERCISE (习题)
 * <li> URL (链接)
 * <li> VR (VR资源)
 * <li> NDR_VIDEO (视频)
 * <li> NDR_DOCUMENT (文档)
 * <li> NDR_EXERCISE (习题)
 * <li> NDR_URL (链接)
 * <li> NDR_VR (VR资源)
 * <li> PANORAMA(全景图)
 * </ul>
 *
 */
public enum ResourceType {
    /**
     * The level runs from 0 to 11 in declaration order. The NDR_ variants are numbered 6 to 10,
     * which is the plain kind's number plus 5.
     */
    UNKNOWN(0),
    VIDEO(1),
    DOCUMENT(2),
    EXERCISE(3),
    URL(4),
    VR(5),
    NDR_VIDEO(6),
    NDR_DOCUMENT(7),
    NDR_EXERCISE(8),
    NDR_URL(9),
    NDR_VR(10),
    PANORAMA(11);

    /*资源的等级，越大级别越高*/
    private int mResLevel;

    private ResourceType(int resLevel) {
        this.mResLevel = resLevel;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getResLevel() {
        return mResLevel;
    }

}
