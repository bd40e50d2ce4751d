package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/** Column properties of the `AnswerMarkInfo` table; names match the adapter's SQL. */
public final class AnswerMarkInfo_Table {

    public static final Property<String> session_id = new Property<String>(AnswerMarkInfo.class, "session_id");
    public static final Property<String> user_id = new Property<String>(AnswerMarkInfo.class, "user_id");
    public static final Property<String> question_id = new Property<String>(AnswerMarkInfo.class, "question_id");
    public static final Property<Boolean> mark = new Property<Boolean>(AnswerMarkInfo.class, "mark");

    private AnswerMarkInfo_Table() {
    }

    public static IProperty[] getAllColumnProperties() {
        return new IProperty[]{session_id,user_id,question_id,mark};
    }

    public static BaseProperty getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`session_id`":
                return session_id;
            case "`user_id`":
                return user_id;
            case "`question_id`":
                return question_id;
            case "`mark`":
                return mark;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
