package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

/**
 * Column properties of the `ele_channel_setting` table.
 */
public final class EleChannelSetting_Table {

    public static final Property<String> type = new Property<String>(EleChannelSetting.class, "type");
    public static final Property<Integer> is_open = new Property<Integer>(EleChannelSetting.class, "is_open");

    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{type,is_open};
    }

    public static BaseProperty getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`type`":
                return type;
            case "`is_open`":
                return is_open;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
