/*
 * Downloads chunks concurrently through the shared ChunkTransferEngine. start() submits an initial
 * batch of up to MAX_CONCURRENT_NUM chunks, and each finished ChunkDownloadTask calls nextTask()
 * to submit one more in its place. mDownloadingTasks maps chunk numbers to futures; taskDone
 * removes entries, and start() waits on snapshots of the map until it is empty. mLock serializes
 * taking and submitting a chunk against removal in taskDone and cancellation in stop.
 */
package com.nd.smartcan.content.obj.download.chunk;

import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.obj.download.IFileDownload;
import com.nd.smartcan.content.obj.parallel.ChunkTransferEngine;
import com.nd.smartcan.content.obj.parallel.ITransferProgressListener;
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
 * 并行下载管理器，并行分块下载，主要用于大文件下载。
 */
public class ParallelDownloadManager extends BaseDownloadManager {

    private static final String TAG = ParallelDownloadManager.class.getSimpleName();
    private final ChunkTransferEngine mEngine;
    /**
     * Size of the initial batch, tied to the engine's core pool size.
     */
    private final int MAX_CONCURRENT_NUM = ChunkTransferEngine.CORE_POOL_SIZE;
    /**
     * A concurrent map because start() reads it while task threads add and remove entries.
     */
    private Map<Integer, Future> mDownloadingTasks;
    private final Lock mLock = new ReentrantLock();

    /**
     * @param serviceName               上传文件的服务名
     * @param downloadUrl               文件在服务端的Url地址
     * @param fileLength                文件总长度
     * @param saveFile                  目标文件，下载后的文件
     * @param chunkSize                 切片大小
     * @param requestPropertyHashMap    请求头
     * @param initProgresses            初始化（已上传）分片与上传进度, key为分片号(从1开始)，value为上传的进度
     * @param fileDownloader            文件下载器
     * @param progressChange            下载进度更新监听器
     * @param taskOperation             文件上传的任务操作
     */
    public ParallelDownloadManager(@NonNull String serviceName
            , @NonNull String downloadUrl
            , long fileLength
            , @NonNull File saveFile
            , @NonNull long chunkSize
            , Map<String, Object> requestPropertyHashMap
            , Map<Integer, Long> initProgresses
            , IFileDownload fileDownloader
            , ITransferProgressListener progressChange
            , ITaskOperation taskOperation) {
        super(serviceName, downloadUrl, fileLength, saveFile, chunkSize, requestPropertyHashMap
                , initProgresses, fileDownloader, progressChange, taskOperation);
        mEngine = ChunkTransferEngine.getInstance();
        // Assigned only after super() returns, so the base init overrides run before this map
        // exists.
        mDownloadingTasks = new ConcurrentHashMap<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Map<Integer, Long> start() throws Exception {
        int toUploadChunks = mToTransferChunks.size();
        // If the limit were 4, 10 pending chunks would submit 4 now and 2 pending chunks would
        // submit 2.
        int initUploadChunks = toUploadChunks >= MAX_CONCURRENT_NUM ? MAX_CONCURRENT_NUM : toUploadChunks;
        for(int i = 0; i < initUploadChunks; i ++) {
            nextTask();
        }
        Map<Integer, Future> currUploadingTasks = new HashMap<>();
        try {
            // The loop ends once no future is recorded; futures added during a wait are picked up
            // by the next snapshot.
            while (mDownloadingTasks.size() > 0) { // 后续分发任务由分块任务完成后调用 nextTask() 触发
                if (currUploadingTasks.size() > 0) { // 清空上次正在进行的任务
                    currUploadingTasks.clear();
                }
                Log.i(TAG, "任务轮询，当前分块任务数=" + mDownloadingTasks.size());
                // Waiting on a copy means futures added or removed meanwhile do not disturb this
                // pass.
                currUploadingTasks.putAll(mDownloadingTasks);
                for (Future task : currUploadingTasks.values()) {
                    // get() rethrows a chunk failure or cancellation, which lands in the catch and
                    // cancels every remaining chunk; the method then returns partial progress
                    // instead of throwing.
                    task.get(); // wait to finish
                }
            }
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            stop();
        }
        return mChunkProgresses;
    }

    @Override
    public void stop() {
        mLock.lock();
        try {
            for (Future future : mDownloadingTasks.values()) {
                // true interrupts chunks that are already running.
                future.cancel(true);
            }
            mDownloadingTasks.clear();
        } finally {
            mLock.unlock();
        }
    }

    @Override
    public void taskDone(int chunkNum, String pResult) {
        mLock.lock();
        try {
            Log.i(TAG, "分块任务完成：" + chunkNum);
            // The base bookkeeping runs before removal, so start() cannot see an empty map while
            // this chunk's bookkeeping is still pending.
            super.taskDone(chunkNum, pResult);
            mDownloadingTasks.remove(chunkNum);
        } finally {
            mLock.unlock();
        }
    }

    @Override
    public Future nextTask() {
        Future future = null;
        // Nothing is submitted once paused or stopped, so finishing tasks stop refilling the pool;
        // in that case, and when no chunk remains, null is returned.
        if (!isPauseOrStop()) {
            mLock.lock();
            try {
                int nextChunkNum = takeNextChunkNum();
                Log.i(TAG, "下一个分块任务：" + nextChunkNum);
                if (nextChunkNum != -1) { // 还有没传输的分片
                    Callable nextTask = generateTask(nextChunkNum);
                    future = mEngine.submit(generateTaskKey(nextChunkNum), nextTask);
                    mDownloadingTasks.put(nextChunkNum, future);
                }
            } finally {
                mLock.unlock();
            }
        }
        return future;
    }

    /**
     * key of task
     */
    private String generateTaskKey(int chunkNum) {
        // The key is distinct for each URL and chunk number.
        return "DOWNLOAD_" + mDownloadUrl + "_CHUNK_" + chunkNum;
    }

}
