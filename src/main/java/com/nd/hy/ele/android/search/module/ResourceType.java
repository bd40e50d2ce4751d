/*
 * Lists the kinds of lesson resource, each carrying an integer level equal to its position in the
 * declaration, and converts the numeric type codes returned by the interface into these constants.
 * The incoming codes and the levels are different numberings, so an incoming code has to go
 * through convertType() rather than being compared with getResLevel().
 */
package com.nd.hy.ele.android.search.module;

import com.nd.sdp.imapp.fix.ImAppFix;

public enum ResourceType {


    LESSON_UNKNOWN(0),
    LESSON_VIDEO(1),

    LESSON_DOCUMENT(2),
    LESSON_EXERCISE(3),
    LESSON_URL(4),
    LESSON_VR(5),

    //这一段为实体库添加的枚举
    LESSON_NDR_VIDEO(6), LESSON_NDR_DOCUMENT(7), LESSON_NDR_EXERCISE(8), LESSON_NDR_URL(9), LESSON_NDR_VR(10),


    LESSON_PANORAMA(11),         //全景视频

    LESSON_QUIZ(12), //套题

    LESSON_LIVE_NOT_STARTED(13),
    LESSON_LIVE(14),
    LESSON_LIVE_NO_RECORD(15),
    LESSON_LIVE_IN_PREPARATION(16),
    LESSON_LIVE_RECORD_READY(17);

    /**
     * Set once in the constructor and read back by getResLevel().
     */
    private int mResLevel;

    ResourceType(int resLevel) {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
        mResLevel = resLevel;
    }

    public int getResLevel(){
        return mResLevel;
    }

    // 将接口返回的资源类型编号转换为枚举类型
    public static ResourceType convertType(int type) {
        // Incoming codes differ from levels: code 0 gives LESSON_VIDEO, whose level is 1. Codes 2
        // and 9 both give LESSON_EXERCISE, and 101 to 105 give the NDR constants (levels 6 to 10).
        // Any code without a case, such as 5 or 13, gives LESSON_UNKNOWN.
        ResourceType ret;
        switch (type) {
        case 0:
            ret = LESSON_VIDEO;
            break;
        case 1:
            ret = LESSON_DOCUMENT;
            break;
        case 2:
            ret = LESSON_EXERCISE;
            break;
        case 3:
            ret = LESSON_URL;
            break;
        case 4:
            ret = LESSON_VR;
            break;
        case 6:
            ret = LESSON_PANORAMA;
            break;
        case 9:
            ret = LESSON_EXERCISE;
            break;
        case 10:
            ret = LESSON_QUIZ;
            break;

        case 17:
            ret = LESSON_LIVE;
            break;

        // 以下是实体库的类型
        case 101:
            ret = LESSON_NDR_VIDEO;
            break;
        case 102:
            ret = LESSON_NDR_DOCUMENT;
            break;
        case 103:
            ret = LESSON_NDR_EXERCISE;
            break;
        case 104:
            ret = LESSON_NDR_URL;
            break;
        case 105:
            ret = LESSON_NDR_VR;
            break;
        default:
            ret = LESSON_UNKNOWN;
            break;
        }
        return ret;


    }
}
