package com.nd.sdp.ele.android.download.core.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Columns of the DownloadTask table, for building queries.
 */
public final class DownloadTask_Table {

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return DownloadTask_Table.getProperty(name);
        }
    };

    public static final LongProperty _id = new LongProperty(DownloadTask.class, "_id");

    public static final Property<String> title = new Property<String>(DownloadTask.class, "title");

    public static final Property<String> description = new Property<String>(DownloadTask.class, "description");

    public static final Property<String> extraData = new Property<String>(DownloadTask.class, "extraData");

    public static final Property<DownloadStatus> status = new Property<DownloadStatus>(DownloadTask.class, "status");

    public static final IntProperty progress = new IntProperty(DownloadTask.class, "progress");

    public static final LongProperty fileSize = new LongProperty(DownloadTask.class, "fileSize");

    public static final Property<String> error = new Property<String>(DownloadTask.class, "error");

    public static final LongProperty createTime = new LongProperty(DownloadTask.class, "createTime");

    private DownloadTask_Table() {
    }

    public static IProperty[] getAllColumnProperties() {
        return new IProperty[]{_id, title, description, extraData, status, progress, fileSize, error, createTime};
    }

    public static BaseProperty getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`_id`":
                return _id;
            case "`title`":
                return title;
            case "`description`":
                return description;
            case "`extraData`":
                return extraData;
            case "`status`":
                return status;
            case "`progress`":
                return progress;
            case "`fileSize`":
                return fileSize;
            case "`error`":
                return error;
            case "`createTime`":
                return createTime;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
