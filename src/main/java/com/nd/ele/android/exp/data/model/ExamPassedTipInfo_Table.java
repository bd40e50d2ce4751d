package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/** Column properties of the `ExamPassedTipInfo` table; names match the adapter's SQL. */
public final class ExamPassedTipInfo_Table {

    public static final Property<String> id = new Property<String>(ExamPassedTipInfo.class, "id");
    public static final Property<String> user_id = new Property<String>(ExamPassedTipInfo.class, "user_id");
    public static final Property<Boolean> showed = new Property<Boolean>(ExamPassedTipInfo.class, "showed");

    private ExamPassedTipInfo_Table() {
    }

    public static IProperty[] getAllColumnProperties() {
        return new IProperty[]{id,user_id,showed};
    }

    public static BaseProperty getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`user_id`":
                return user_id;
            case "`showed`":
                return showed;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
