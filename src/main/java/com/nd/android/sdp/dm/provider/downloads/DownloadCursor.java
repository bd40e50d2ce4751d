/*
 * Wraps a cursor over downloads rows and reads each column by name through the base cursor's
 * nullable getters. A getter therefore returns null instead of a default value.
 */
package com.nd.android.sdp.dm.provider.downloads;

import android.database.Cursor;
import android.support.annotation.Nullable;

import com.nd.android.sdp.dm.provider.base.BaseCursor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Date;

public class DownloadCursor extends BaseCursor {

    public DownloadCursor(Cursor cursor) {
        super(cursor);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Nullable
    public String getUrl() {
        return getStringOrNull("url");
    }

    @Nullable
    public String getFilepath() {
        return getStringOrNull("filepath");
    }

    @Nullable
    public String getMd5() {
        return getStringOrNull("md5");
    }

    /**
     * The raw integer as stored, compared in the provider against State values.
     */
    @Nullable
    public Integer getState() {
        return getIntegerOrNull("state");
    }
    
    @Nullable
    public Integer getErrorCode(){
        return getIntegerOrNull("error_code");
    }
    
    @Nullable
    public String getErrorMsg(){
        return getStringOrNull("error_msg");
    }

    @Nullable
    public Integer getHttp() {
        return getIntegerOrNull("http");
    }

    @Nullable
    public String getModuleName() {
        return getStringOrNull("module_name");
    }

    @Nullable
    public Long getCurrentSize() {
        return getLongOrNull("current_size");
    }

    @Nullable
    public Long getTotalSize() {
        return getLongOrNull("total_size");
    }

    /**
     * create_time is written by DownloadValuesBuilder as milliseconds from Date.getTime().
     */
    @Nullable
    public Date getCreateTime() {
        return getDateOrNull("create_time");
    }
    
}
