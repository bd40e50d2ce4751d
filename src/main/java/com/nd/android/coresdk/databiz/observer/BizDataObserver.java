package com.nd.android.coresdk.databiz.observer;

import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.coresdk.common.DefaultMessageObserver;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * Keeps the business index of messages that {@link com.nd.android.coresdk.databiz.BizDataFinder}
 * queries: a message with a "Biz" header gets a row in biz_data (localMsgId, biz, conversationId),
 * and each name/value of its "Biz-Ext" header (a JSON object) a row in biz_ext. Rows go when the
 * message is deleted.
 */
@Keep
public class BizDataObserver extends DefaultMessageObserver {

    public static final String HEADER_BIZ = "Biz";
    public static final String HEADER_BIZ_EXT = "Biz-Ext";

    public BizDataObserver() {
    }

    @Override
    public void onMessageSend(IMessage message) {
        index(message);
    }

    @Override
    public void onMessageReceived(IMessage message) {
        index(message);
    }

    @Override
    public void onMessageDeleted(IMessage message, String conversationId) {
        SQLiteDatabase db = database();
        if (db == null) {
            return;
        }
        if (message != null) {
            db.execSQL("DELETE FROM biz_data WHERE localMsgId = ?", new Object[]{message.getLocalMsgID()});
            db.execSQL("DELETE FROM biz_ext WHERE localMsgId = ?", new Object[]{message.getLocalMsgID()});
        } else if (!TextUtils.isEmpty(conversationId)) {
            db.execSQL("DELETE FROM biz_data WHERE conversationId = ?", new Object[]{conversationId});
            db.execSQL("DELETE FROM biz_ext WHERE conversationId = ?", new Object[]{conversationId});
        }
    }

    private void index(IMessage message) {
        if (!(message instanceof IMMessage)) {
            return;
        }
        IMMessage msg = (IMMessage) message;
        String biz = msg.getHeader(HEADER_BIZ);
        String ext = msg.getHeader(HEADER_BIZ_EXT);
        if (TextUtils.isEmpty(biz) && TextUtils.isEmpty(ext)) {
            return;
        }
        SQLiteDatabase db = database();
        if (db == null) {
            return;
        }
        if (!TextUtils.isEmpty(biz)) {
            db.execSQL("REPLACE INTO biz_data (localMsgId, biz, conversationId) VALUES (?, ?, ?)",
                    new Object[]{msg.getLocalMsgID(), biz, msg.getConversationId()});
        }
        if (!TextUtils.isEmpty(ext)) {
            try {
                JSONObject json = new JSONObject(ext);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String name = keys.next();
                    db.execSQL("REPLACE INTO biz_ext (localMsgId, name, value, conversationId) VALUES (?, ?, ?, ?)",
                            new Object[]{msg.getLocalMsgID(), name, json.optString(name), msg.getConversationId()});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static SQLiteDatabase database() {
        try {
            SQLiteDatabase db = IMDbUtils.createDefaultIM().getDatabase();
            db.execSQL("CREATE TABLE IF NOT EXISTS biz_data (localMsgId TEXT PRIMARY KEY, biz TEXT, conversationId TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS biz_ext (localMsgId TEXT, name TEXT, value TEXT, conversationId TEXT,"
                    + " PRIMARY KEY (localMsgId, name))");
            return db;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
