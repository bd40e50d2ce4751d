/*
 * Shared bookkeeping for the chunked upload of one local file. Chunks are numbered from 1 and
 * split into those already uploaded (they have a non-empty ETag in the given map) and those still
 * to send. Progress is preset for the finished chunks, and taskDone adds the ETag of each
 * completed chunk to mUploadedEtags. Subclasses decide the scheduling in start and nextTask; they
 * pull chunk numbers through takeNextChunkNum and build a ChunkUploadTask for each one with
 * generateTask.
 */
package com.nd.smartcan.content.obj.upload.chunk;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.obj.parallel.ITransferManager;
import com.nd.smartcan.content.obj.parallel.ITransferProgressListener;
import com.nd.smartcan.content.obj.upload.helper.IS3MultiUploadHelper;
import com.nd.smartcan.datatransfer.listener.ITaskOperation;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * <p>Title:BaseUploadManager </p>
 * <p>Description: 解决上传相关的Manager </p>
 */

public abstract class BaseUploadManager extends ITransferManager {
    private static final String TAG = BaseUploadManager.class.getSimpleName();
    /**
     * Maps chunk number to ETag; it is seeded from uploadedChunks, extended by taskDone and
     * returned by the subclasses' start.
     */
    protected final Map<Integer, String> mUploadedEtags = new HashMap<>();

    protected final File mLocalFile;
    protected final String mRemoteUrl;
    protected final String mObjectName;
    protected final String mUploadId;
    protected final IGetToken mIGetToken;
    protected final IS3MultiUploadHelper mMultiUploadHelper;

    public BaseUploadManager(@NonNull String remoteUrl,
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
        super(localFile.length(), chunkSize, requestPropertyHashMap, listener, taskOperation);

        mLocalFile = localFile;
        mRemoteUrl = remoteUrl;
        mObjectName = objectName;
        mUploadId = uploadId;
        mIGetToken = iGetToken;
        mMultiUploadHelper = multiUploadHelper;

        // Must run before initTransferChunks, which reads this map; initProgress in turn iterates
        // the list that call fills.
        if (uploadedChunks != null) {
            mUploadedEtags.putAll(uploadedChunks);
        }

        initTransferChunks();
        initProgress();

        Log.i(TAG, "待上传分块列表：" + mToTransferChunks);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initTransferChunks() {
        int chunkNum;
        // Example: with mChunks 3 and uploadedChunks {1:"e1", 3:""}, chunk 1 counts as transferred
        // and chunks 2 and 3 are queued, because an empty ETag counts as missing.
        for (int i = 0; i < mChunks; i++) {
            chunkNum = i + 1;
            String etag = mUploadedEtags.get(chunkNum);
            if (!TextUtils.isEmpty(etag)) {
                mTransferredChunks.add(chunkNum);
            } else {
                mToTransferChunks.add(chunkNum);
            }
        }
    }

    @Override
    protected void initProgress() {
        for (Integer chunkNum : mTransferredChunks) {
            mChunkProgresses.put(chunkNum, getRealChunkSize(chunkNum));
        }
    }

    @Override
    public void taskDone(int chunkNum, String etag) {
        super.taskDone(chunkNum, etag);
        mUploadedEtags.put(chunkNum, etag);
    }

    @Override
    protected int takeNextChunkNum() {
        // Takes from the head of the list, so pending chunks go out in ascending order; -1 signals
        // that none remain.
        return mToTransferChunks.size() > 0 ? mToTransferChunks.remove(0) : -1;
    }

    @Override
    public Callable generateTask(int chunkNum) {
        // This manager is passed twice: once as the sink for chunk progress and once as the object
        // whose nextTask the chunk calls after it succeeds.
        return new ChunkUploadTask(mRemoteUrl, mLocalFile, chunkNum, mChunkSize, mUploadId,
                mRequestPropertyHashMap, mObjectName, this, this, mIGetToken, mMultiUploadHelper);
    }
}
