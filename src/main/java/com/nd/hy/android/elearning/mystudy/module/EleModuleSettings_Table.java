package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

/**
 * Column properties of the `ele_module_setting` table.
 */
public final class EleModuleSettings_Table {

    public static final Property<String> user_id = new Property<String>(EleModuleSettings.class, "user_id");
    public static final Property<List<EleMyStudySetting>> module_settings = new Property<List<EleMyStudySetting>>(EleModuleSettings.class, "module_settings");

    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{user_id,module_settings};
    }

    public static BaseProperty getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`user_id`":
                return user_id;
            case "`module_settings`":
                return module_settings;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
