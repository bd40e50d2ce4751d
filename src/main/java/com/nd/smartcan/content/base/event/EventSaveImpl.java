/*
 * Persists batches of pending events: save drains the given deque into EventBean rows and
 * bulk-inserts them through an EventBeanOrmDao created on first use. Before inserting,
 * getCsLogTraceDataCount counts stored rows whose traceName is appfactoryfile, and the whole batch
 * is dropped once that count exceeds 10000. Count and insert failures are logged as warnings and
 * swallowed, so the caller never sees them.
 */
package com.nd.smartcan.content.base.event;

import android.database.Cursor;

import com.nd.android.smartcan.datacollection.EventSave;
import com.nd.android.smartcan.datacollection.help.EventInfo;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.orm.OrmDatabaseHelper;
import com.nd.smartcan.frame.orm.OrmHandler;

import java.util.Deque;
import java.util.LinkedList;

public class EventSaveImpl implements EventSave {

    /**
     * Created on the first save rather than in the constructor, then reused for every later batch.
     */
    private EventBeanOrmDao mOrmDao = null;

    public EventSaveImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void save(Deque<EventInfo> mPendingPostBuff) {
        if (mOrmDao == null) {
            mOrmDao = new EventBeanOrmDao();
        }

        if (!mPendingPostBuff.isEmpty()) {
            LinkedList<EventBean> beans = new LinkedList<EventBean>();
            // Polling empties the caller's deque even when the insert later fails or is skipped,
            // so those events are not kept for another attempt; null entries are skipped.
            while (!mPendingPostBuff.isEmpty()) {
                EventInfo info = mPendingPostBuff.poll();
                if (info == null) {
                    continue;
                }
                // ua is not copied from the event, so it stays null in the stored row.
                EventBean wantInsert = new EventBean();
                wantInsert.setEventName(info.getEventName());
                wantInsert.setTraceName(info.getTraceName());
                wantInsert.setType(info.getType());
                wantInsert.setExtendInfo(info.getExtendInfo());
                wantInsert.setCurrentTimeMillis(info.getCurrentTimeMillis());
                beans.add(wantInsert);
            }

            try {
                Long count = getCsLogTraceDataCount();
                // The limit is inclusive: at 10000 matching rows the batch is still inserted, at
                // 10001 it is discarded, whatever the batch size or the traceName of its own
                // events.
                if (count <= 10000) {
                    mOrmDao.insert(beans, true);
                } else {
                    Logger.d("CsLogTable", "异常日志超过10000条，不做入库处理");
                }
            } catch (Exception e) {
                Logger.w("CsLogTable", "消息插入数据库异常" + e.getMessage());
            }
        }
    }

    /**
     * Runs a count(*) over rows with traceName appfactoryfile, reads column 0 of the single result
     * row, and closes the cursor before returning.
     */
    public Long getCsLogTraceDataCount() {
        OrmDatabaseHelper dbHelper = OrmHandler.getOrmDatabaseHelper();
        Cursor cursor = PlutoSqliteInstrumentation.rawQuery(dbHelper.getReadableDatabase(), "select count(*) from CsLogTable where traceName = 'appfactoryfile'", null);
        cursor.moveToFirst();
        Long count = cursor.getLong(0);
        if (!cursor.isClosed()) {
            PlutoSqliteInstrumentation.cursorClose(cursor);
        }
        return count;
    }
}
