/*
 * Uploads the pending chunks concurrently on the shared ChunkTransferEngine. start submits the
 * smaller of CORE_POOL_SIZE and the number of pending chunks, and each chunk that finishes pulls
 * in another one through nextTask. mUploadingTasks maps chunk number to Future: nextTask adds to
 * it and taskDone removes from it, both under mLock, while start waits on its contents until the
 * map is empty. A failure while waiting cancels everything through stop, and start still returns
 * the ETags gathered so far.
 */
package com.nd.smartcan.content.obj.upload.chunk;

import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.obj.parallel.ChunkTransferEngine;
import com.nd.smartcan.content.obj.parallel.ITransferProgressListener;
import com.nd.smartcan.content.obj.upload.helper.IS3MultiUploadHelper;
import com.nd.smartcan.datatransfer.listener.ITaskOperation;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * <p>Title:ParallelUploadManager </p>
 * <p>Description: 并行Upload Manager,最大并发数：ChunkTransferEngine.CORE_POOL_SIZE </p>
 */

public class ParallelUploadManager extends BaseUploadManager {
    private static final String TAG = ParallelUploadManager.class.getSimpleName();

    private final int MAX_CONCURRENT_NUM = ChunkTransferEngine.CORE_POOL_SIZE;
    private final ChunkTransferEngine mEngine = ChunkTransferEngine.getInstance();
    private Map<Integer, Future> mUploadingTasks = new ConcurrentHashMap<>();
    private final Lock mLock = new ReentrantLock();

    public ParallelUploadManager(@NonNull String remoteUrl,
                                 @NonNull File localFile,
                                 @NonNull long chunkSize,
                                 @NonNull Map<Integer, String> uploadedChunks,
                                 @NonNull String uploadId,
                                 @NonNull Map<String, Object> requestHashMap,
                                 @NonNull String objectName,
                                 ITransferProgressListener listener,
                                 IGetToken iGetToken,
                                 IS3MultiUploadHelper multiUploadHelper,
                                 ITaskOperation taskOperation) {
        super(remoteUrl, localFile, chunkSize, uploadedChunks, uploadId, requestHashMap,
                objectName, listener, iGetToken, multiUploadHelper, taskOperation);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 任务启动
     */
    @Override
    public Map<Integer, String> start() throws Exception {
        int toUploadChunks = mToTransferChunks.size();
        int initUploadChunks;
        // Example: with CORE_POOL_SIZE 4 and 10 pending chunks, four tasks are submitted here;
        // with 2 pending chunks, only two are.
        if (toUploadChunks >= MAX_CONCURRENT_NUM) {
            initUploadChunks = MAX_CONCURRENT_NUM;
        } else {
            initUploadChunks = toUploadChunks;
        }

        for (int i = 0; i < initUploadChunks; i++) {
            nextTask();
        }

        //任务查询
        Map<Integer, Future> currUploadingTasks = new HashMap<>();
        try {
            // Entries leave mUploadingTasks only through taskDone or stop, so this loop ends once
            // every started chunk has been removed by one of them.
            while (mUploadingTasks.size() > 0) {
                if (currUploadingTasks.size() > 0) {
                    currUploadingTasks.clear();
                }

                Log.i(TAG, "任务轮询，当前分块任务数=" + mUploadingTasks.size());
                // Waits on a snapshot because running tasks add and remove entries while this
                // thread is blocked in get; new entries are picked up on the next pass.
                currUploadingTasks.putAll(mUploadingTasks);
                for (Future task : currUploadingTasks.values()) {
                    task.get();
                }
            }
        } catch (Exception e) {
            //上传过程中发生了异常
            Log.e(TAG, "任务停止");
            // Any failure stops all chunks, including an ExecutionException from a chunk or a
            // cancellation; the exception is not rethrown.
            stop();
        }

        return mUploadedEtags;
    }

    /**
     * 停止所有任务
     */
    @Override
    public void stop() throws Exception {
        mLock.lock();
        try {
            // Holds the same lock as nextTask and taskDone, so no entry is added or removed while
            // the futures are cancelled and the map is cleared.
            for (Future future : mUploadingTasks.values()) {
                future.cancel(true);
            }
            mUploadingTasks.clear();
        } finally {
            mLock.unlock();
        }
    }

    @Override
    public void taskDone(int chunkNum, String etag) {
        mLock.lock();
        try {
            Log.i(TAG, "分块任务完成：" + chunkNum + ", etag=" + etag);
            super.taskDone(chunkNum, etag);
            mUploadingTasks.remove(chunkNum);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 下一个分块任务
     */
    @Override
    public Future nextTask() throws Exception {
        Future future = null;
        // Once the upload is paused or stopped nothing is scheduled and null is returned, which
        // ends the chain of chunks calling nextTask.
        if (!isPauseOrStop()) {
            mLock.lock();
            try {
                int nextChunkNum = takeNextChunkNum();
                if (nextChunkNum != -1) {
                    Log.i(TAG, "下一个分块任务：" + nextChunkNum);
                    Callable nextTask = generateTask(nextChunkNum);
                    // Taking the chunk number and recording its Future happen under one lock, so
                    // finishing chunks that call this at the same time never take the same number.
                    future = mEngine.submit(generateTaskKey(nextChunkNum), nextTask);
                    mUploadingTasks.put(nextChunkNum, future);
                }
            } finally {
                mLock.unlock();
            }
        }
        return future;
    }

    private String generateTaskKey(int chunkNum) {
        // Example: uploadId abc and chunk 5 give UPLOAD_abc_CHUNK_5.
        return "UPLOAD_" + mUploadId + "_" + "CHUNK_" + chunkNum;
    }
}
