/*
 * Holds the fixed string keys that name the four cached note queries: my notes, a user's note
 * list, all notes in a target, and one note by its ID. The private constructor keeps the class
 * constant-only.
 */
package com.nd.ele.android.note.service.cachedao.args.request;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * @description: Ele Note 场景定义
 */
public class EleNoteCacheDaoScene {

    /**
     * 获取我的笔记列表场景
     */
    public static final String SCENE_GET_MY_NOTES = "get_my_notes";

    /**
     * 获取用户笔记列表场景
     */
    public static final String SCENE_GET_NOTES_USER_LIST = "get_notes_user_list";

    /**
     * 获取全部笔记列表场景
     */
    public static final String SCENE_GET_ALL_NOTE_IN_TARGET = "get_all_note_in_target";

    /**
     * 获取笔记详情场景
     */
    public static final String SCENE_GET_NOTE_BY_NOTE_ID = "get_note_by_note_id";

    private EleNoteCacheDaoScene() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
