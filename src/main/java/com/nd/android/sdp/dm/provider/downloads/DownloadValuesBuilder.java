/*
 * Gathers column values for a downloads row in the inherited values holder. Each setter stores one
 * column and returns this for chaining. update writes the gathered values through the content
 * resolver to the rows selected by a DownloadQuery.
 */
package com.nd.android.sdp.dm.provider.downloads;

import android.content.ContentResolver;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.nd.android.sdp.dm.provider.base.BaseContentValues;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Date;

public class DownloadValuesBuilder extends BaseContentValues {
    public DownloadValuesBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Uri getUri() {
        return DownloadColumns.contentUri;
    }

    /**
     * Only the query's selection and arguments are used, not its URI or sort order. A null where
     * passes a null selection, which updates every row. Returns the number of rows the provider
     * reports as changed.
     */
    public int update(ContentResolver contentResolver, @Nullable DownloadQuery where) {
        return contentResolver.update(getUri(), values(),
                where == null ? null : where.getSelection(), where == null ? null : where.getSelectionArgs());
    }

    public DownloadValuesBuilder setUrl(@Nullable String url) {
        values.put("url", url);
        return this;
    }

    public DownloadValuesBuilder setFilepath(@Nullable String filepath) {
        values.put("filepath", filepath);
        return this;
    }

    /**
     * Lowercases non-empty hashes, so "ABC123" is stored as "abc123". The isEmpty check also
     * guards null, so null and "" are stored unchanged.
     */
    public DownloadValuesBuilder setMd5(@Nullable String md5) {
        if(!TextUtils.isEmpty(md5)){
            md5 = md5.toLowerCase();
        }
        values.put("md5", md5);
        return this;
    }

    public DownloadValuesBuilder setState(@Nullable Integer state) {
        values.put("state", state);
        return this;
    }
    
    public DownloadValuesBuilder setErrorCode(@Nullable Integer errorCode) {
        values.put("error_code", errorCode);
        return this;
    }
    
    public DownloadValuesBuilder setErrorMsg(@Nullable String errorMsg) {
        values.put("error_msg", errorMsg);
        return this;
    }

    public DownloadValuesBuilder setHttp(@Nullable Integer http) {
        values.put("http", http);
        return this;
    }

    public DownloadValuesBuilder setModuleName(@Nullable String moduleName) {
        values.put("module_name", moduleName);
        return this;
    }

    public DownloadValuesBuilder setCurrentSize(@Nullable Long currentSize) {
        values.put("current_size", currentSize);
        return this;
    }

    public DownloadValuesBuilder setTotalSize(@Nullable Long totalSize) {
        values.put("total_size", totalSize);
        return this;
    }

    /**
     * Stores the date as epoch milliseconds, so a Date one second after the epoch becomes 1000. A
     * null date stays null.
     */
    public DownloadValuesBuilder setCreateTime(@Nullable Date createTime) {
        values.put("create_time", createTime == null ? null : Long.valueOf(createTime.getTime()));
        return this;
    }
    
}
