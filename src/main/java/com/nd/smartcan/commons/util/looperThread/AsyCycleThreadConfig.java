package com.nd.smartcan.commons.util.looperThread;

import android.content.Context;

/**
 * Settings of an {@link AsyCycleThread}: buffer size, storage folder and file name, how many
 * files of which size are kept, the buffers and the saver.
 */
public class AsyCycleThreadConfig<T> {

    final Context context;
    final int cacheSize;
    final String storagePath;
    final String storageName;
    final int singleStorageNumber;
    final long singleStorageSize;
    final IPendingPost<T> pendingPost;
    final IPendingPost<T> pendingPostBuff;
    final IDataSave<T> dataSave;
    final String threadName;

    private AsyCycleThreadConfig(Builder<T> b) {
        context = b.context;
        cacheSize = b.cacheSize;
        storagePath = b.storagePath;
        storageName = b.storageName;
        singleStorageNumber = b.singleStorageNumber;
        singleStorageSize = b.singleStorageSize;
        pendingPost = b.pendingPost;
        pendingPostBuff = b.pendingPostBuff;
        dataSave = b.dataSave;
        threadName = b.threadName;
    }

    /** Builds a config; storage path, buffers and saver are required. */
    public static class Builder<T> {
        private final Context context;
        private int cacheSize = 8 * 1024;
        private String storagePath;
        private String storageName = "data";
        private int singleStorageNumber = 5;
        private long singleStorageSize = 1024 * 1024;
        private IPendingPost<T> pendingPost;
        private IPendingPost<T> pendingPostBuff;
        private IDataSave<T> dataSave;
        private String threadName = "asy_cycle_thread";

        public Builder(Context context) {
            this.context = context;
        }

        /** Buffered size at which the buffer is saved. */
        public Builder<T> cacheSize(int size) {
            cacheSize = size;
            return this;
        }

        public Builder<T> storagePath(String path) {
            storagePath = path;
            return this;
        }

        public Builder<T> storageName(String name) {
            storageName = name;
            return this;
        }

        /** How many files are kept. */
        public Builder<T> singleStorageNumber(int number) {
            singleStorageNumber = number;
            return this;
        }

        /** Size in bytes at which the next file is started. */
        public Builder<T> singleStorageSize(long size) {
            singleStorageSize = size;
            return this;
        }

        public Builder<T> pendingPost(IPendingPost<T> buffer) {
            pendingPost = buffer;
            return this;
        }

        public Builder<T> pendingPostBuff(IPendingPost<T> buffer) {
            pendingPostBuff = buffer;
            return this;
        }

        public Builder<T> dataSave(IDataSave<T> save) {
            dataSave = save;
            return this;
        }

        public Builder<T> threadName(String name) {
            threadName = name;
            return this;
        }

        public AsyCycleThreadConfig<T> build() {
            if (storagePath == null || pendingPost == null || pendingPostBuff == null || dataSave == null) {
                throw new IllegalArgumentException("storagePath, pendingPost, pendingPostBuff and dataSave are required");
            }
            return new AsyCycleThreadConfig<>(this);
        }
    }
}
