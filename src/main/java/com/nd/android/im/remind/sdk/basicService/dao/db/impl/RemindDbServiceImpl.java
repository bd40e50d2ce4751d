package com.nd.android.im.remind.sdk.basicService.dao.db.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The reminds in an SQLite database of their own (one table; values always passed as arguments).
 */
public class RemindDbServiceImpl extends SQLiteOpenHelper implements IRemindDbService {

    private static final int VERSION = 1;
    private static final String TABLE = "remind";
    private static final String COLUMNS = "remind_id, biz_code, sender, receivers, data";

    public RemindDbServiceImpl(Context pContext, String pDbPath) {
        super(pContext, pDbPath, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (remind_id TEXT PRIMARY KEY, biz_code TEXT, sender INTEGER,"
                + " receivers TEXT, data TEXT, saved INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    @Override
    public RemindEntity get(String pRemindID) {
        List<RemindEntity> list = query("remind_id = ?", new String[]{pRemindID}, 0, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<RemindEntity> getBySender(String pBizCode, long pUid, int pOffset, int pLimit) {
        return query("biz_code = ? AND sender = ?", new String[]{pBizCode, String.valueOf(pUid)}, pOffset, pLimit);
    }

    @Override
    public List<RemindEntity> getByReceiver(String pBizCode, long pUid, int pOffset, int pLimit) {
        return query("biz_code = ? AND receivers LIKE ?", new String[]{pBizCode, "%," + pUid + ",%"}, pOffset, pLimit);
    }

    private List<RemindEntity> query(String pWhere, String[] pArgs, int pOffset, int pLimit) {
        List<RemindEntity> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS.split(", "), pWhere, pArgs, null, null,
                "saved DESC", pOffset + "," + pLimit);
        try {
            while (cursor.moveToNext()) {
                RemindEntity entity = new RemindEntity();
                entity.setRemindID(cursor.getString(0));
                entity.setBizCode(cursor.getString(1));
                entity.setSender(cursor.getLong(2));
                entity.setReceivers(cursor.getString(3));
                entity.setData(cursor.getString(4));
                list.add(entity);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    @Override
    public void saveOrUpdate(RemindEntity pEntity) {
        if (pEntity == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("remind_id", pEntity.getRemindID());
        values.put("biz_code", pEntity.getBizCode());
        values.put("sender", pEntity.getSender());
        values.put("receivers", pEntity.getReceivers());
        values.put("data", pEntity.getData());
        values.put("saved", System.currentTimeMillis());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void delete(String pRemindID) {
        getWritableDatabase().delete(TABLE, "remind_id = ?", new String[]{pRemindID});
    }

    @Override
    public void deleteBatch(List<String> pRemindIDs) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (String id : pRemindIDs) {
                db.delete(TABLE, "remind_id = ?", new String[]{id});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
