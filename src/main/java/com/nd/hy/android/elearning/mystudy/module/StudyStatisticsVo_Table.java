package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

/**
 * Column properties of the `study_statistics_vos` table.
 */
public final class StudyStatisticsVo_Table {

    public static final Property<String> user_id = new Property<String>(StudyStatisticsVo.class, "user_id");
    public static final Property<List<StudyStatisticsConfigVos>> study_statistics_config_vos = new Property<List<StudyStatisticsConfigVos>>(StudyStatisticsVo.class, "study_statistics_config_vos");

    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{user_id,study_statistics_config_vos};
    }

    public static BaseProperty getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`user_id`":
                return user_id;
            case "`study_statistics_config_vos`":
                return study_statistics_config_vos;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
