package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/** Column properties of the `AnswerMarkInfo` table. */
public final class AnswerMarkInfo_Table {

    public static final Property<String> session_id = new Property<String>(AnswerMarkInfo.class, "session_id");

    public static final Property<String> user_id = new Property<String>(AnswerMarkInfo.class, "user_id");

    public static final Property<String> question_id = new Property<String>(AnswerMarkInfo.class, "question_id");

    public static final Property<Boolean> mark = new Property<Boolean>(AnswerMarkInfo.class, "mark");

    private AnswerMarkInfo_Table() {
    }
}
