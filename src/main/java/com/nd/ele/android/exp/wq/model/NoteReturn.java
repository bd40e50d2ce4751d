package com.nd.ele.android.exp.wq.model;

/**
 * 笔记组件写完笔记后带回的内容：所属错题 Id、笔记 Id 与笔记内容
 */
public class NoteReturn {

    private final String mWrongQuestionId;
    private final String mNoteId;
    private final String mContent;

    public NoteReturn(String wrongQuestionId, String noteId, String content) {
        mWrongQuestionId = wrongQuestionId;
        mNoteId = noteId;
        mContent = content;
    }

    public String getWrongQuestionId() {
        return mWrongQuestionId;
    }

    public String getNoteId() {
        return mNoteId;
    }

    public String getContent() {
        return mContent;
    }
}
