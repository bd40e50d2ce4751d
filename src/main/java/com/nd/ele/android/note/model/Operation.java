/*
 * Describes one action taken on a note: its id and one of the five operation type constants (add
 * or edit, delete, praise, excerpt, report). The constructors fill none, just the id, or both.
 * Because operationType is a plain String, any value can be stored, not only the constants, and it
 * stays null until it is set.
 */
package com.nd.ele.android.note.model;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 笔记操作
 */
public class Operation {
    /**
     * 动作类型：添加或者编辑
     */
    public static final String TYPE_ADD_EDIT = "type_add_or_edit";

    /**
     * 动作类型：删除
     */
    public static final String TYPE_DELETE = "type_delete";

    /**
     * 动作类型：点赞
     */
    public static final String TYPE_PRAISE = "type_praise";

    /**
     * 动作类型：收录
     */
    public static final String TYPE_EXCERPT = "type_excerpt";
    /**
     * 动作类型：举报
     */
    public static final String TYPE_REPORT = "type_report";

    /**
     * 笔记ID
     */
    private String noteId;

    /**
     * 操作动作类型 添加或编辑：type_add_or_edit，删除：type_delete，点赞：type_praise，收录：type_excerpt，举报：type_report
     */
    private String operationType;

    /**
     * Leaves both noteId and operationType null until the setters are called.
     */
    public Operation() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The operation type stays null until setOperationType is called.
     */
    public Operation(String noteId) {
        this.noteId = noteId;
    }

    public Operation(String noteId, String operationType) {
        this.noteId = noteId;
        this.operationType = operationType;
    }

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }
}
