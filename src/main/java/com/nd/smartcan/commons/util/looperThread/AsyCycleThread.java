package com.nd.smartcan.commons.util.looperThread;

import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Collects items in a buffer and saves them on its own thread to rolling files
 * ("name", "name.1", ... up to the configured number), when the buffer is full or on
 * {@link #refreshBuffer()}.
 */
public class AsyCycleThread<T> {

    private static final String TAG = "AsyCycleThread";

    private final AsyCycleThreadConfig<T> mConfig;
    private final ExecutorService mExecutor;
    private IPendingPost<T> mActive;
    private IPendingPost<T> mSpare;

    public AsyCycleThread(final AsyCycleThreadConfig<T> config) {
        mConfig = config;
        mActive = config.pendingPost;
        mSpare = config.pendingPostBuff;
        mExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, config.threadName);
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /** Adds an item; a full buffer is handed to the saving thread. */
    public void sentMessage(T item) {
        boolean full;
        synchronized (this) {
            mActive.add(item);
            full = mActive.size() >= mConfig.cacheSize;
        }
        if (full) {
            refreshBuffer();
        }
    }

    /** Saves what is buffered now. */
    public void refreshBuffer() {
        final List<T> items;
        synchronized (this) {
            items = mActive.drain();
            IPendingPost<T> swap = mActive;
            mActive = mSpare;
            mSpare = swap;
        }
        if (items.isEmpty()) {
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                save(items);
            }
        });
    }

    private void save(List<T> items) {
        File dir = new File(mConfig.storagePath);
        if (!dir.exists() && !dir.mkdirs()) {
            Logger.w(TAG, "mkdirs failed: " + dir);
            return;
        }
        File file = new File(dir, mConfig.storageName);
        if (file.length() >= mConfig.singleStorageSize) {
            roll(dir);
        }
        try {
            mConfig.dataSave.save(items, file);
        } catch (IOException e) {
            Logger.w(TAG, "save: " + e.getMessage());
        }
    }

    /** name.(n-2) -> name.(n-1) ... name -> name.1; the oldest is dropped. */
    private void roll(File dir) {
        int keep = Math.max(1, mConfig.singleStorageNumber);
        String name = mConfig.storageName;
        File oldest = new File(dir, keep == 1 ? name : name + "." + (keep - 1));
        if (oldest.exists() && !oldest.delete()) {
            Logger.w(TAG, "delete failed: " + oldest);
        }
        for (int i = keep - 2; i >= 0; i--) {
            File from = new File(dir, i == 0 ? name : name + "." + i);
            if (from.exists() && !from.renameTo(new File(dir, name + "." + (i + 1)))) {
                Logger.w(TAG, "rename failed: " + from);
            }
        }
    }
}
