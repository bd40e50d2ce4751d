package com.nd.sdp.ele.android.download.core.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Columns of the DownloadResource table, for building queries.
 */
public final class DownloadResource_Table {

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return DownloadResource_Table.getProperty(name);
        }
    };

    public static final LongProperty _id = new LongProperty(DownloadResource.class, "_id");

    public static final LongProperty task = new LongProperty(DownloadResource.class, "task");

    public static final LongProperty repository = new LongProperty(DownloadResource.class, "repository");

    public static final Property<String> title = new Property<String>(DownloadResource.class, "title");

    public static final Property<String> uri = new Property<String>(DownloadResource.class, "uri");

    public static final Property<String> localPath = new Property<String>(DownloadResource.class, "localPath");

    public static final Property<String> md5 = new Property<String>(DownloadResource.class, "md5");

    public static final Property<String> contentType = new Property<String>(DownloadResource.class, "contentType");

    public static final Property<String> extraData = new Property<String>(DownloadResource.class, "extraData");

    public static final Property<DownloadStatus> status = new Property<DownloadStatus>(DownloadResource.class, "status");

    public static final IntProperty progress = new IntProperty(DownloadResource.class, "progress");

    public static final LongProperty fileSize = new LongProperty(DownloadResource.class, "fileSize");

    private DownloadResource_Table() {
    }

    public static IProperty[] getAllColumnProperties() {
        return new IProperty[]{_id, task, repository, title, uri, localPath, md5, contentType, extraData, status, progress, fileSize};
    }

    public static BaseProperty getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`_id`":
                return _id;
            case "`task`":
                return task;
            case "`repository`":
                return repository;
            case "`title`":
                return title;
            case "`uri`":
                return uri;
            case "`localPath`":
                return localPath;
            case "`md5`":
                return md5;
            case "`contentType`":
                return contentType;
            case "`extraData`":
                return extraData;
            case "`status`":
                return status;
            case "`progress`":
                return progress;
            case "`fileSize`":
                return fileSize;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
