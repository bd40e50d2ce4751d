/*
 * Shared setup for chunked downloads. The constructor stores the target file and downloader and
 * replaces missing prior progress with an empty map. It then sorts chunk numbers into finished and
 * pending lists and copies the prior progress into mChunkProgresses. Subclasses drive the transfer
 * by calling takeNextChunkNum, which pops the head of the pending list, and generateTask, which
 * builds a ChunkDownloadTask that resumes from that chunk's recorded offset. The manager hands
 * itself to each task as both the progress listener and the next-task trigger.
 */
package com.nd.smartcan.content.obj.download.chunk;

import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.obj.download.IFileDownload;
import com.nd.smartcan.content.obj.parallel.ITransferManager;
import com.nd.smartcan.content.obj.parallel.ITransferProgressListener;
import com.nd.smartcan.datatransfer.listener.ITaskOperation;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 资源下载基类，封装下载的一些基本操作，下载管理实现类都基于此类去拓展
 */
public abstract class BaseDownloadManager extends ITransferManager {

    private static final String TAG = BaseDownloadManager.class.getSimpleName();
    /**
     * Prior progress keyed by 1-based chunk number; never null after construction because a null
     * argument is replaced with an empty map.
     */
    private final Map<Integer, Long> mInitProgresses;
    protected final IFileDownload mFileDownloader;
    protected final String mDownloadUrl;
    protected final File mSaveFile;
    // 上传文件的 service name
    protected final String mServiceName;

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
    public BaseDownloadManager(@NonNull String serviceName
            , @NonNull String downloadUrl
            , @NonNull long fileLength
            , @NonNull File saveFile
            , @NonNull long chunkSize
            , Map<String, Object> requestPropertyHashMap
            , Map<Integer, Long> initProgresses
            , IFileDownload fileDownloader
            , ITransferProgressListener progressChange
            , ITaskOperation taskOperation) {
        super(fileLength, chunkSize, requestPropertyHashMap, progressChange, taskOperation);
        mServiceName = serviceName;
        mSaveFile = saveFile;
        mDownloadUrl = downloadUrl;
        mFileDownloader = fileDownloader;
        if (initProgresses == null) { // 之前没有分片已下载
            initProgresses = new HashMap<>();
        }
        mInitProgresses = initProgresses;
        // Both init steps read mInitProgresses, so they must follow its assignment; as overrides
        // called from a constructor they run before any subclass field initializers.
        initTransferChunks();
        initProgress();
        Log.i(TAG, "待下载分块列表：" + mToTransferChunks);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void initProgress() {
        // When mChunkProgresses exists, prior entries are copied in so generateTask can find each
        // chunk's resume offset.
        if (mChunkProgresses != null) {
            mChunkProgresses.putAll(mInitProgresses);
        }
    }

    @Override
    protected void initTransferChunks() {
        for(int i = 0; i < mChunks; i ++) {
            int chunkNum = i + 1;
            Long chunkProgress = mInitProgresses.get(chunkNum);
            // A chunk counts as done only when its recorded bytes equal its exact length, such as
            // a shorter last chunk's remainder; a partial or missing entry leaves it pending, so
            // an empty map queues every chunk.
            if ((chunkProgress != null) && (chunkProgress == getRealChunkSize(chunkNum))) { // 分片已下载完成
                mTransferredChunks.add(chunkNum);
            } else {
                mToTransferChunks.add(chunkNum);
            }
        }
    }

    @Override
    protected int takeNextChunkNum() {
        // Returns -1 when nothing is pending; removing index 0 hands chunks out in ascending
        // order.
        return mToTransferChunks.size() > 0 ? mToTransferChunks.remove(0) : -1;
    }

    @Override
    public Callable generateTask(int chunkNum) {
        // A chunk with no recorded progress starts at offset 0 within the chunk.
        long uploadedProgress = 0;
        if (mChunkProgresses.containsKey(chunkNum)) {
            uploadedProgress = mChunkProgresses.get(chunkNum).longValue();
        }
        // this is passed twice, as the progress listener and as the IChunkTask whose nextTask the
        // task calls after it finishes.
        return new ChunkDownloadTask(mServiceName, mDownloadUrl, mSaveFile, mTotalLength
                , chunkNum, mChunkSize, uploadedProgress
                , mRequestPropertyHashMap, mFileDownloader, this, this);
    }

}
