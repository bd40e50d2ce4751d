/*
 * Holds one typed DBFlow property for each PluginExtendInfo column and resolves column names to
 * those properties. The properties are shared static constants. The adapter uses them for its
 * column list, its cursor keys and its primary key clause. getProperty normalizes a name with
 * quoteIfNeeded before matching it against backtick-quoted case labels. PROPERTY_CONVERTER offers
 * the same lookup through the BaseContentProvider.PropertyConverter interface.
 */
package com.nd.sdp.replugin.host.wrapper.internal.repo.bean;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class PluginExtendInfo_Table {

    /**
     * Converts a column name into the {@link IProperty} that corresponds to it.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public IProperty fromName(String name) {
            // Uses getProperty directly, so an unknown name throws instead of returning null.
            return PluginExtendInfo_Table.getProperty(name);
        }
    };

    /**
     * Primary key
     */
    public static final Property<String> name = new Property<String>(PluginExtendInfo.class, "name");

    public static final Property<String> md5 = new Property<String>(PluginExtendInfo.class, "md5");

    public static final Property<String> url = new Property<String>(PluginExtendInfo.class, "url");

    /**
     * version is an IntProperty to match its INTEGER column.
     */
    public static final IntProperty version = new IntProperty(PluginExtendInfo.class, "version");

    public static final Property<String> size = new Property<String>(PluginExtendInfo.class, "size");

    /**
     * preload and forceUpdate are typed as Boolean, although the adapter stores them in INTEGER
     * columns as 1 or 0.
     */
    public static final Property<Boolean> preload = new Property<Boolean>(PluginExtendInfo.class, "preload");

    public static final Property<Boolean> forceUpdate = new Property<Boolean>(PluginExtendInfo.class, "forceUpdate");

    public static final Property<String> patchUrl = new Property<String>(PluginExtendInfo.class, "patchUrl");

    public static final Property<String> patchMd5 = new Property<String>(PluginExtendInfo.class, "patchMd5");

    public static final Property<String> patchSize = new Property<String>(PluginExtendInfo.class, "patchSize");

    public static final Property<String> updateTime = new Property<String>(PluginExtendInfo.class, "updateTime");

    public static final Property<String> oldPackageName = new Property<String>(PluginExtendInfo.class, "oldPackageName");

    public PluginExtendInfo_Table() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static final IProperty[] getAllColumnProperties() {
        // Each call builds a new array, so a caller that changes it does not affect later calls.
        // The order must stay the same as the column order of the adapter's INSERT text.
        return new IProperty[]{name, md5, url, version, size, preload, forceUpdate, patchUrl, patchMd5, patchSize, updateTime, oldPackageName};
    }

    public static BaseProperty getProperty(String columnName) {
        // Names are brought to the backtick-quoted form used by the case labels, so "md5" and
        // "`md5`" select the same property.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        // String switch matching is case-sensitive, so "MD5" does not match "`md5`" and falls
        // through to the default.
        switch (columnName) {
            case "`name`": {
                return name;
            }
            case "`md5`": {
                return md5;
            }
            case "`url`": {
                return url;
            }
            case "`version`": {
                return version;
            }
            case "`size`": {
                return size;
            }
            case "`preload`": {
                return preload;
            }
            case "`forceUpdate`": {
                return forceUpdate;
            }
            case "`patchUrl`": {
                return patchUrl;
            }
            case "`patchMd5`": {
                return patchMd5;
            }
            case "`patchSize`": {
                return patchSize;
            }
            case "`updateTime`": {
                return updateTime;
            }
            case "`oldPackageName`": {
                return oldPackageName;
            }
            default: {
                // Any name that is not one of the twelve columns ends here.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }
}
