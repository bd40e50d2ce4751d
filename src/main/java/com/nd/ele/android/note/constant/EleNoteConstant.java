/*
 * Plain constants: two int codes that tell new notes from hot ones, and one string key; the class
 * holds no state.
 */
package com.nd.ele.android.note.constant;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 存放一些provider独有的常量
 */
public class EleNoteConstant {

    public EleNoteConstant() {
        if (Boolean.FALSE) System.out.println(ImAppFix.class);
    }

    /**
     * 新的
     */
    public static final int NOTE_NEW = 0;
    /**
     * 热门的
     */
    public static final int NOTE_HOT = 1;

    public static final String ACTIVITY_SET_INSTANCE = "activity_set_instance";
}
