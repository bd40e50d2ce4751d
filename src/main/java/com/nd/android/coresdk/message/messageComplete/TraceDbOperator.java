/*
 * Writes a MessageCompleteTrace row to the default IM database, holding the given tag and the
 * current wall-clock time in milliseconds. When no database instance is available, saveTrace
 * writes nothing.
 */
package com.nd.android.coresdk.message.messageComplete;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.sdp.imapp.fix.ImAppFix;

public class TraceDbOperator {

    public TraceDbOperator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void saveTrace(String tag) {
        DbUtils dbInstance = IMDbUtils.createDefaultIM();
        if (dbInstance != null) {
            try {
                MessageCompleteTrace trace = new MessageCompleteTrace();
                trace.setTag(tag);
                trace.setTime(System.currentTimeMillis());
                // A DbException is printed and swallowed, so callers never learn whether the row
                // was stored.
                dbInstance.saveOrUpdate(trace);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
