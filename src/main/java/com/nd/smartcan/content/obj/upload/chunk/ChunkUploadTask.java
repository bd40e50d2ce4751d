/*
 * Uploads one numbered chunk of a local file as one part of a multipart upload and returns the
 * part's ETag. call first copies the chunk's byte range into a separate file, then sets this
 * object as the executor of the helper's Failover and runs it. As IExecutor, this object supplies
 * failOver, which fetches a part token for a given failure count, and execute, which sends the
 * chunk copy with that token. Uploader progress is tagged with the chunk number and passed to the
 * IChunkProgressChange, and after success the IChunkTask is asked for its next task.
 */
package com.nd.smartcan.content.obj.upload.chunk;

import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.utils.GetFileImpl;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.failover.Failover;
import com.nd.smartcan.content.obj.failover.IExecutor;
import com.nd.smartcan.content.obj.parallel.IChunkProgressChange;
import com.nd.smartcan.content.obj.parallel.IChunkTask;
import com.nd.smartcan.content.obj.upload.helper.IS3MultiUploadHelper;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;
import com.nd.smartcan.content.s3.upload.IProgressListener;
import com.nd.smartcan.content.s3.upload.IUpLoader;
import com.nd.smartcan.content.s3.upload.UpLoaderImpl;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * <p>Title:ChunkUploadTask </p>
 * <p>Description: Chunk上传 </p>
 */

public class ChunkUploadTask implements Callable<String>, IProgressListener, IExecutor<S3UpLoadToken, String> {
    private static final String TAG = ChunkUploadTask.class.getSimpleName();

    private final File mLocalFile;
    private final int mChunkNum;
    private final long mChunkSize;
    private File mChunkFile;

    private final String mRemoteUrl;
    private final String mObjectName;
    private final String mUploadId;
    private final Map mRequestPropertyHashMap;

    private final IChunkProgressChange mIProgressChange;
    private final IChunkTask mNextTask;
    private final IGetToken mIGetToken;
    private final IS3MultiUploadHelper mMultiUploadHelper;
    private final GetFileImpl mIGetFile = new GetFileImpl();
    private final IUpLoader mS3UpLoader = new UpLoaderImpl();

    public ChunkUploadTask(String remoteUrl,
                           File localFile,
                           int chunkNum,
                           long chunkSize,
                           String uploadId,
                           Map<String, Object> requestPropertyHashMap,
                           String objectName,
                           IChunkProgressChange iProgressChange,
                           IChunkTask nextTask,
                           IGetToken iGetToken,
                           IS3MultiUploadHelper multiUploadHelper) {
        mLocalFile = localFile;
        mChunkNum = chunkNum;
        mChunkSize = chunkSize;
        mIProgressChange = iProgressChange;
        mRemoteUrl = remoteUrl;
        mObjectName = objectName;
        mUploadId = uploadId;
        mRequestPropertyHashMap = requestPropertyHashMap;
        mNextTask = nextTask;
        mIGetToken = iGetToken;
        mMultiUploadHelper = multiUploadHelper;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 复制分块文件
     */
    private File copyChunkFile() throws Exception {
        File copyFile;
        RandomAccessFile wantUpLoadAcc = null;
        try {
            wantUpLoadAcc = new RandomAccessFile(mLocalFile.getPath(), "r");
        } catch (FileNotFoundException e) {
            if (e != null) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }

        long fileLength = mLocalFile.length();
        // (mChunkNum - 1) is an int but is widened to long when multiplied by the long chunk size.
        // Example: for a file of 10,485,760 bytes, a chunk size of 4,194,304 and chunk 3, begin is
        // 8,388,608. Only 2,097,152 bytes remain, which is not more than the chunk size, so end is
        // the file length.
        long beginPos = (mChunkNum - 1) * mChunkSize;
        long endPos;
        if (fileLength - beginPos > mChunkSize) {
            endPos = beginPos + mChunkSize;
        } else {
            endPos = fileLength;
        }

        copyFile = mIGetFile.getCopyFileWithName(AppContextUtils.getContext(),
                mMultiUploadHelper.getCopyFileName(),
                wantUpLoadAcc,
                beginPos,
                endPos);

        try {
            wantUpLoadAcc.close();
        } catch (IOException e) {
            if (e != null) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }

        // A null copy is reported as a lack of local storage and fails the chunk before any
        // network call.
        if (copyFile == null) {
            throw new Exception("分包失败，本地存储空间不足");
        }
        return copyFile;
    }


    @Override
    public String call() throws Exception {
        if (mIProgressChange != null) {
            mIProgressChange.onChunkStart(mChunkNum);
        }
        // The copy is made outside the try, so if it throws, the finally block below is not
        // reached.
        mChunkFile = copyChunkFile();
        String result;
        try {
            Failover uploadFailover = mMultiUploadHelper.getFailover();
            uploadFailover.setExecutor(this);
            result = (String) uploadFailover.execute();

            // Completion is reported before nextTask is called, so the receiver learns of this
            // ETag before another chunk is scheduled from this thread.
            if (mIProgressChange != null) {
                mIProgressChange.onChunkComplete(mChunkNum, result);
            }

            if (mNextTask != null) {
                mNextTask.nextTask();
            }
        } catch (Exception e) {
            Log.w(TAG, "分块" + mChunkNum + "停止");
            // The exception is rethrown so that the manager's future or loop sees the failure and
            // stops.
            throw e;
        } finally {
            // Runs after both success and failure, so the chunk copy is handed to
            // dealWithAfterUpLoad once the attempt ends.
            mIGetFile.dealWithAfterUpLoad(mChunkFile);
        }

        return result;
    }

    /**
     * 可以被子类重写
     */
    protected String getMultipartUploadPartToken(String getUploadTokenUrl, String tokenParams, Map<String, Object> requestPropertyHashMap) throws Exception {
        // By default this delegates to the multipart helper with the stored IGetToken; a subclass
        // can obtain the token another way.
        return mMultiUploadHelper.getUploadPartToken(getUploadTokenUrl, tokenParams, requestPropertyHashMap, mIGetToken);
    }

    /**
     * 解决分片上传的Data数据
     */
    private void convertUploadData(S3UpLoadToken upLoadToken, Map<String, Object> uploadData) {

        // If the token, its params or the target map is null, nothing is added, and execute still
        // uploads with an empty map.
        if (upLoadToken != null && upLoadToken.mUpLoadParams != null && uploadData != null) {
            uploadData.put("Date", upLoadToken.mUpLoadParams.getmUploadDate());
            uploadData.put("Authorization", upLoadToken.mUpLoadParams.getmUploadToken());
            uploadData.put("Url", upLoadToken.mUpLoadParams.getmUploadUrl());
            uploadData.put("Host", upLoadToken.mUpLoadParams.getmUploadHost());
            uploadData.put("upload_headers", upLoadToken.mUpLoadParams.getUpLoadHeaders());
            uploadData.put("upload_method", upLoadToken.mUpLoadParams.getUpLoadMethod());
        }
    }

    /**
     * 分块进度回调
     */
    @Override
    public void onProgress(byte[] currBytes, long progress, long bytesBeginPos, long total) {
        if (mIProgressChange != null) {
            // Adds the chunk number so that the receiver can track progress per chunk.
            mIProgressChange.onChunkProgressChange(mChunkNum, currBytes, progress, bytesBeginPos, total);
        }
    }

    /**
     * 获取UploadToken
     */
    private S3UpLoadToken getUploadToken(int failTimes) throws Exception {
        Map<String, String> params = new HashMap<>();
        // The failure count supplied by the Failover goes into the uploadChoiceCDN query
        // parameter, so each token request carries the attempt count.
        params.put("uploadChoiceCDN", "" + failTimes);
        String url = Utils.buildUrl(mRemoteUrl, params);

        // Example: uploadId u1, objectName a.mp4 and chunk 2 produce
        // {"uploadId":"u1","objectName":"a.mp4","chunkNum":2}, with chunkNum written as a bare
        // number.
        String multipartUploadPartTokenParams = "{\"uploadId\":\"" +
                mUploadId + "\",\"objectName\":\"" +
                mObjectName + "\",\"chunkNum\":" +
                mChunkNum +
                "}";
        S3UpLoadToken mUpLoadToken = null;
        String multipartUploadPartToken = getMultipartUploadPartToken(url, multipartUploadPartTokenParams, mRequestPropertyHashMap);
        try {
            // Only a ResourceException from parsing is logged here; it leaves the token null, and
            // the check below turns that into an exception naming the request parameters.
            mUpLoadToken = ClientResourceUtils.stringToObj(multipartUploadPartToken, S3UpLoadToken.class);
        } catch (ResourceException e) {
            if (e != null) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        if (mUpLoadToken == null) {
            throw new Exception("第N个分块上传的Token信息获取失败：" + multipartUploadPartTokenParams);
        }
        return mUpLoadToken;
    }

    /**
     * 自定义的切换逻辑
     */
    @Override
    public S3UpLoadToken failOver(Object param) throws Exception {
        // The parameter must be an Integer failure count; any other type fails the cast, and null
        // fails the unboxing.
        int times = (Integer) param;

        return getUploadToken(times);
    }

    /**
     * 分块上传的逻辑
     */
    @Override
    public String execute(S3UpLoadToken upLoadToken) throws Exception {
        String resultEtag;

        Map<String, Object> multipartUploadPartData = new HashMap<>();
        convertUploadData(upLoadToken, multipartUploadPartData);
        // The uploader reads mChunkFile, the copy made in call, rather than the original file, and
        // it reports progress back through this object's onProgress.
        resultEtag = mS3UpLoader.multipartUploadPartByFile(multipartUploadPartData,
                mUploadId,
                mChunkFile,
                this);

        return resultEtag;
    }
}
