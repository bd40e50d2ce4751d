package com.nd.sdp.ele.android.download.core.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Columns of the ResourceRepository table, for building queries.
 */
public final class ResourceRepository_Table {

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return ResourceRepository_Table.getProperty(name);
        }
    };

    public static final LongProperty _id = new LongProperty(ResourceRepository.class, "_id");

    public static final LongProperty task = new LongProperty(ResourceRepository.class, "task");

    public static final Property<String> name = new Property<String>(ResourceRepository.class, "name");

    public static final Property<String> uri = new Property<String>(ResourceRepository.class, "uri");

    public static final Property<String> extraData = new Property<String>(ResourceRepository.class, "extraData");

    public static final Property<Boolean> consume = new Property<Boolean>(ResourceRepository.class, "consume");

    private ResourceRepository_Table() {
    }

    public static IProperty[] getAllColumnProperties() {
        return new IProperty[]{_id, task, name, uri, extraData, consume};
    }

    public static BaseProperty getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`_id`":
                return _id;
            case "`task`":
                return task;
            case "`name`":
                return name;
            case "`uri`":
                return uri;
            case "`extraData`":
                return extraData;
            case "`consume`":
                return consume;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
