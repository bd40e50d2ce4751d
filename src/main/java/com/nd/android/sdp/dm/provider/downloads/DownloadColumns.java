/*
 * Names the downloads table columns and holds the content URI that the query and value builders
 * target.
 */
package com.nd.android.sdp.dm.provider.downloads;

import android.net.Uri;
import android.provider.BaseColumns;

import com.nd.sdp.imapp.fix.ImAppFix;

public class DownloadColumns implements BaseColumns {
    
    /**
     * Static and not final. This class never assigns it, so it is null until set.
     */
    public static Uri contentUri;

    /**
     * Lists all twelve columns. error_code and error_msg exist only after the DbMigration upgrade
     * steps have run.
     */
    public static final String[] projection = {
            "_id",
            "url",
            "filepath",
            "md5",
            "state",
            "http",
            "module_name",
            "current_size",
            "total_size",
            "create_time",
            "error_code",
            "error_msg"
        };

    static {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
