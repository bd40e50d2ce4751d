package com.nd.smartcan.commons.util.helper;

import android.content.Context;

import com.nd.smartcan.commons.utilsimp.language.JsTempFileManagerImp;

/**
 * Hands web/JS pages ids for local files instead of their paths, and turns the ids back into
 * paths. {@link #instance()} gives the implementation set at start (the default one until then).
 */
public abstract class JsTempFileManager {

    private static volatile JsTempFileManager sInstance;

    public static JsTempFileManager instance() {
        if (sInstance == null) {
            synchronized (JsTempFileManager.class) {
                if (sInstance == null) {
                    sInstance = new JsTempFileManagerImp();
                }
            }
        }
        return sInstance;
    }

    public static void setInstance(JsTempFileManager manager) {
        if (manager != null) {
            sInstance = manager;
        }
    }

    /** Lets the ids be kept across restarts (in the context's preferences). */
    public abstract void initSharedPreferences(Context context);

    /** The id of the path (the same id for the same path), kept in memory only. */
    public abstract String getUUid(String path);

    /** The id of the path; {@code persist} keeps it across restarts. */
    public abstract String getUUid(String path, boolean persist);

    /** The path of the id; the text itself when it is no known id. */
    public abstract String getFilePathByUUid(String uuid);
}
