package com.nd.hy.android.lesson.core.utils;

import android.content.Context;

/**
 * Opens other components' pages from the lesson (by their cmp address, through the app factory).
 */
public class CmpLaunchUtil {

    private static final String CMP_SPACE_EXAM_PLAYER = "cmp://com.nd.sdp.component.elearning-exam-player/";

    /** The exam player's PK preparation page of the PK. */
    public static void cmpLaunchPkPreparation(Context context, String pkId) {
        ELessonGoPageUtil.goPage(context, CMP_SPACE_EXAM_PLAYER + "pk_prepare?pk_id=" + pkId);
    }
}
