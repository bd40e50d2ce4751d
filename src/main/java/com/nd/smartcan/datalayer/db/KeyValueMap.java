/*
 * Stores string values in the keymap table keyed by entity, plugin and key, using the database
 * that DbManager returns on each call. Every statement is limited to the one entity id fixed at
 * construction, and defaultInstance shares entity 0. Reads and writes catch any exception and log
 * it as a warning, then fall back to false, an empty string or no change, so callers never see
 * database errors.
 */
package com.nd.smartcan.datalayer.db;

import android.database.Cursor;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.database.ISQLiteDb;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * @ClassName KeyValueMap
 */
public class KeyValueMap {

    private final String TABLE = "keymap";

    private int mEntityId = 0;
    /**
     * Built once as a where-clause fragment, e.g. entity 7 gives " entity_id=7". It is spliced
     * into the SQL text, while plugin and key are bound as parameters.
     */
    private String mEntityWc = null;

    private static volatile KeyValueMap mDefaultInstance = null;

    public KeyValueMap(int entityId) {
        mEntityId = entityId;
        mEntityWc = " entity_id=" + entityId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Lazily creates the shared entity-0 map with double-checked locking on the class, and the
     * volatile field makes the finished object visible to other threads.
     */
    public static KeyValueMap defaultInstance() {
        if(mDefaultInstance == null) {
            synchronized (KeyValueMap.class) {
                if(mDefaultInstance == null) {
                    mDefaultInstance = new KeyValueMap(0);
                }
            }
        }
        return mDefaultInstance;
    }

    private ISQLiteDb getDb() {
        return DbManager.instance().getDb();
    }

    public boolean exist(String key,String plugin) {
        boolean flag = true;
        Cursor res = null;
        try {
            res = getDb().rawQuery("SELECT COUNT(*) FROM keymap where " + mEntityWc + " and " +
                    "plugin=? and key=?", new String[]{plugin, key});
            // Only a readable count of 0 turns the result false here, and an exception below also
            // makes it false.
            if (res != null && res.moveToFirst() && res.getInt(0) == 0) {
                flag = false;
            }
            if (res != null) {
                PlutoSqliteInstrumentation.cursorClose(res);
            }
        } catch (Exception e) {
            Logger.w(getClass(),e.getMessage());
            if (res != null) {
                PlutoSqliteInstrumentation.cursorClose(res);
            }
            flag = false;
        }

        return flag;
    }

    public String get(String key,String plugin) {
        String ret = "";
        Cursor res = null;
        try {
            res = getDb().rawQuery("SELECT value FROM keymap where " + mEntityWc + " and " +
                    "plugin=? and key=?", new String[]{plugin, key});
            // With no matching row the empty string is returned, so a missing key and a stored
            // empty value look the same. exist tells them apart.
            if (res != null && res.moveToFirst()) {
                ret = res.getString(0);
            }
            if (res != null) {
                PlutoSqliteInstrumentation.cursorClose(res);
            }
        } catch (Exception e) {
            Logger.w(getClass(),e.getMessage());
            if (res != null) {
                PlutoSqliteInstrumentation.cursorClose(res);
            }
            ret = "";
        }

        return ret;
    }

    /**
     * Replace relies on keymap's primary key (entity_id, plugin, key) declared in SdkDbDefine, so
     * writing an existing key overwrites its value. Note the argument order, with value first.
     */
    public void set(String value,String key,String plugin) {
        try{
            String sf = " replace into keymap (entity_id, plugin, key, value) values (?,?,?,?) ";
            Object[] vf = {mEntityId,plugin,key,value};
            getDb().execSQL(sf, vf);
        } catch (Exception e) {
            Logger.w(getClass(),e.getMessage());
        }
    }

    public void del(String key,String plugin) {
        try {
            String sf = "delete from keymap where "+mEntityWc+" and plugin=? and key=?";
            getDb().execSQL(sf, new Object[]{plugin, key});
        } catch (Exception e) {
            Logger.w(getClass(),e.getMessage());
        }
    }
}
