/*
 * Uploads the pending chunks one at a time on the calling thread. start takes chunk numbers in
 * ascending order, runs each ChunkUploadTask directly and records its ETag with taskDone. Because
 * that loop does the scheduling, nextTask, which each chunk task calls after it succeeds, does
 * nothing, and stop has no running tasks to cancel.
 */
package com.nd.smartcan.content.obj.upload.chunk;

import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.obj.parallel.ITransferProgressListener;
import com.nd.smartcan.content.obj.upload.helper.IS3MultiUploadHelper;
import com.nd.smartcan.datatransfer.listener.ITaskOperation;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * <p>Title:SerialUploadManager </p>
 * <p>Description: 串行Upload Manager </p>
 */

public class SerialUploadManager extends BaseUploadManager {
    private static final String TAG = SerialUploadManager.class.getSimpleName();

    public SerialUploadManager(@NonNull String remoteUrl,
                               @NonNull File localFile,
                               @NonNull long chunkSize,
                               @NonNull Map<Integer, String> uploadedChunks,
                               @NonNull String uploadId,
                               @NonNull Map<String, Object> requestPropertyHashMap,
                               @NonNull String objectName,
                               ITransferProgressListener listener,
                               IGetToken iGetToken,
                               IS3MultiUploadHelper multiUploadHelper,
                               ITaskOperation taskOperation) {
        super(remoteUrl, localFile, chunkSize, uploadedChunks, uploadId, requestPropertyHashMap,
                objectName, listener, iGetToken, multiUploadHelper, taskOperation);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Map<Integer, String> start() throws Exception {
        try {
            while (true) {
                int nextChunkNum = takeNextChunkNum();
                if (nextChunkNum != -1) {
                    Log.i(TAG, "下一个分块任务：" + nextChunkNum);
                    Callable<String> callable = generateTask(nextChunkNum);
                    String etag = callable.call();
                    // The ETag is recorded before the pause or stop check, so a finished chunk is
                    // kept even if the loop exits right after it; the check runs only between
                    // chunks.
                    taskDone(nextChunkNum, etag);

                    //判断是否已经暂停或者停止
                    if (isPauseOrStop()) {
                        break;
                    }
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            //上传过程中发生了异常
            Log.e(TAG, e + "");
            // A chunk failure ends the loop without rethrowing, so the returned map lacks that
            // chunk and every later one.
            stop();
        }

        return mUploadedEtags;
    }

    @Override
    public Object nextTask() throws Exception {
        // Returns null without acting, because start already moves on to the next chunk itself.
        return null;
    }

    /**
     * Serial无需停止的操作
     */
    @Override
    public void stop() throws Exception {

    }
}
