package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.lesson.data.model.ResourceType;

/**
 * Turns the lesson gateway's resource type codes into lesson resource types.
 */
public class ConvertPlatformUtil {

    /**
     * 0 video, 1 document, 2 exercise, 3 url (web page), 4 vr, 5 scorm, 6 panorama, 9 exercise,
     * 10 quiz, 17 live; 101 to 105 are the NDR (resource library) kinds of 0 to 4; others unknown.
     */
    public static ResourceType convertType(int type) {
        switch (type) {
            case 0:
                return ResourceType.LESSON_VIDEO;
            case 1:
                return ResourceType.LESSON_DOCUMENT;
            case 2:
            case 9:
                return ResourceType.LESSON_EXERCISE;
            case 3:
                return ResourceType.LESSON_URL;
            case 4:
                return ResourceType.LESSON_VR;
            case 5:
                return ResourceType.LESSON_SCORM;
            case 6:
                return ResourceType.LESSON_PANORAMA;
            case 10:
                return ResourceType.LESSON_QUIZ;
            case 17:
                return ResourceType.LESSON_LIVE;
            case 101:
                return ResourceType.LESSON_NDR_VIDEO;
            case 102:
                return ResourceType.LESSON_NDR_DOCUMENT;
            case 103:
                return ResourceType.LESSON_NDR_EXERCISE;
            case 104:
                return ResourceType.LESSON_NDR_URL;
            case 105:
                return ResourceType.LESSON_NDR_VR;
            default:
                return ResourceType.LESSON_UNKNOWN;
        }
    }
}
