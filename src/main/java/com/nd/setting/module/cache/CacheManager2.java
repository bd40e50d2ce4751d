package com.nd.setting.module.cache;

import android.content.Context;

import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The app's cache as the settings page shows it: the internal and external cache folders, their
 * size and their clearing.
 */
public final class CacheManager2 {
    private static final String TAG = "CacheManager2";
    private static final CacheManager2 INSTANCE = new CacheManager2();

    private volatile long mCacheSize;
    private final Set<String> mCachePaths = new LinkedHashSet<>();

    /** Told when a background clearing has finished. */
    public interface ClearCompletedListener {
        void onClearCompleted();
    }

    private CacheManager2() {
    }

    public static CacheManager2 getInstance() {
        return INSTANCE;
    }

    private synchronized Set<File> folders(Context context) {
        Set<File> folders = new LinkedHashSet<>();
        folders.add(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            folders.add(external);
        }
        mCachePaths.clear();
        for (File f : folders) {
            if (f != null) {
                mCachePaths.add(f.getAbsolutePath());
            }
        }
        return folders;
    }

    /**
     * Measures the cache folders; read the result with {@link #getCacheSize()}.
     */
    public void calculateCacheSize(Context context) {
        long size = 0;
        for (File folder : folders(context)) {
            size += sizeOf(folder);
        }
        mCacheSize = size;
    }

    public long getCacheSize() {
        return mCacheSize;
    }

    /**
     * @return the cache folders measured last
     */
    public synchronized Set<String> getCachePaths() {
        return new LinkedHashSet<>(mCachePaths);
    }

    /**
     * Empties the cache folders now.
     */
    public void clearCache(Context context) {
        for (File folder : folders(context)) {
            deleteContent(folder);
        }
        mCacheSize = 0;
    }

    /**
     * Empties the cache folders in the background, then tells the listener.
     */
    public void clearCache(final Context context, final ClearCompletedListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                clearCache(context);
                if (listener != null) {
                    listener.onClearCompleted();
                }
            }
        }, TAG).start();
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContent(File folder) {
        File[] children = folder == null ? null : folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContent(child);
            }
            if (!child.delete()) {
                Logger.w(TAG, "can't delete " + child);
            }
        }
    }
}
