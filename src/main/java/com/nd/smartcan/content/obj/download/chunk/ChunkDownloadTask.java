/*
 * Downloads one chunk into its place in the local file. call() reports the start, runs execute,
 * and then reports completion. execute derives a byte range from the chunk number, chunk size and
 * bytes already fetched, and sends it as an HTTP Range header. It writes each received buffer in
 * sequence through a RandomAccessFile positioned at the range start. A write error raised inside
 * the downloader callback is held and rethrown after download returns; only when execute succeeds
 * is the next-task hook called so the manager can dispatch another chunk.
 */
package com.nd.smartcan.content.obj.download.chunk;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.obj.download.BaseFailoverFileDownloader;
import com.nd.smartcan.content.obj.download.IFileDownload;
import com.nd.smartcan.content.obj.listener.IFileDownloaderListener;
import com.nd.smartcan.content.obj.parallel.IChunkProgressChange;
import com.nd.smartcan.content.obj.parallel.IChunkTask;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 分片下载任务
 */
public class ChunkDownloadTask implements Callable {
    private static final String TAG = ChunkDownloadTask.class.getSimpleName();
    private final String mDownloadUrl;
    private final long mFileTotalLength;
    private final long mChunkSize;
    /**
     * Bytes of this chunk already on disk; the constructor resets it to 0 when it reaches or
     * exceeds the chunk size.
     */
    private long mChunkUploaded;
    private final File mSaveFile;
    private final int mChunkNum;
    private final IChunkProgressChange mIProgressChange;
    private final IFileDownload mFileDownloader;
    private final Map mRequestPropertyHashMap;
    private final IChunkTask mNextTask;
    private final String mServiceName;

    /**
     * @param downloadPath           文件下载地址
     * @param saveFile               保存的文件
     * @param fileTotalLength        整个文件的总长度
     * @param chunkNum               分片号，startValue = 1
     * @param chunkSize              分片大小
     * @param chunkUploaded          已上传的分片大小
     * @param requestPropertyHashMap 文件上传请求头
     * @param fileDownloader         文件下载器
     * @param iProgressChange        分片下载监听器
     * @param nextTask               下一个分片下载任务
     */
    public ChunkDownloadTask(String serviceName
            , String downloadPath
            , File saveFile
            , long fileTotalLength
            , int chunkNum, long chunkSize
            , long chunkUploaded
            , Map requestPropertyHashMap
            , IFileDownload fileDownloader
            , IChunkProgressChange iProgressChange
            , IChunkTask nextTask) {
        mDownloadUrl = downloadPath;
        mFileTotalLength = fileTotalLength;
        mSaveFile = saveFile;
        mChunkNum = chunkNum;
        mChunkSize = chunkSize;
        // A recorded offset of a full chunk or more is treated as no progress, so the chunk is
        // fetched again from its start.
        mChunkUploaded = chunkUploaded >= mChunkSize ? 0 : chunkUploaded;
        this.mIProgressChange = iProgressChange;
        if (requestPropertyHashMap == null) {
            requestPropertyHashMap = new HashMap();
        }
        this.mRequestPropertyHashMap = requestPropertyHashMap;
        mFileDownloader = fileDownloader;
        mNextTask = nextTask;
        mServiceName = serviceName;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Every chunk is mChunkSize long except the last, which holds the remainder; e.g. total 250
     * and chunk size 100 give 3 pieces, and chunk 3 is 250 - 200 = 50 bytes.
     */
    private long getRealChunkSize() {
        long chunkSize = mChunkSize;
        int filePieces = (int) Math.ceil(mFileTotalLength * 1.0D / mChunkSize);
        if (filePieces == mChunkNum) {
            long startPos = (mChunkNum - 1) * mChunkSize;
            chunkSize = mFileTotalLength - startPos;
        }
        return chunkSize;
    }

    @Override
    public Object call() throws Exception {
        // If execute throws, onChunkComplete is never sent and the exception propagates to whoever
        // runs this Callable.
        if (this.mIProgressChange != null) {
            this.mIProgressChange.onChunkStart(this.mChunkNum);
        }
        execute();
        if (this.mIProgressChange != null) {
            this.mIProgressChange.onChunkComplete(this.mChunkNum, null);
        }
        return null;
    }

    private void execute() throws Exception {
        // Absolute resume position in the file; e.g. chunk 2, size 100, 30 bytes done gives 100 +
        // 30 = 130.
        long startBytes = (mChunkNum - 1) * mChunkSize + mChunkUploaded;
        final long realChunkSize = getRealChunkSize();
        // The last chunk ends at the file length and the others end at chunkNum * chunkSize; e.g.
        // chunk 3 of a 250-byte file ends at 250, not 300.
        final long endBytes = (realChunkSize != mChunkSize) ? (mFileTotalLength) : (mChunkNum * mChunkSize);
        // A chunk already fully on disk sends no request but still falls through to trigger the
        // next task.
        if (startBytes < endBytes) {// 分片未传输完成
            // HTTP ranges are inclusive, hence endBytes - 1; e.g. start 130 and end 200 give
            // bytes=130-199.
            String range = "bytes=" + startBytes + "-" + (endBytes - 1);
            // The Range is set on a per-task copy of the header map, so tasks that share one map
            // do not see each other's Range.
            final Map requestProperties = new HashMap(mRequestPropertyHashMap);
            requestProperties.put("Range", range);
            RandomAccessFile rAccessFile = null;
            try {
                // Mode rw creates the file if it is absent; parallel tasks each open their own
                // handle and write separate regions.
                rAccessFile = new RandomAccessFile(mSaveFile, "rw");
                rAccessFile.seek(startBytes);
                final RandomAccessFile finalRAccessFile = rAccessFile;
                // Single-slot holder, because the anonymous listener cannot assign a local
                // variable, so a write failure can be passed back to this method.
                final IOException[] writeError = new IOException[1];
                // The cast requires the injected downloader to be a BaseFailoverFileDownloader;
                // any other IFileDownload fails here with ClassCastException.
                BaseFailoverFileDownloader fileDownloader = (BaseFailoverFileDownloader) mFileDownloader;
                fileDownloader.download(mDownloadUrl, requestProperties, new IFileDownloaderListener() {
                    // Previous currProgress, sent with each update so the listener can work out
                    // the increment.
                    private long lastProgress = 0L;

                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onDownload(byte[] buffer, long currProgress, long totalLength) {
                        // Once a write has failed, later buffers are dropped so nothing is written
                        // at a shifted offset.
                        if (writeError[0] != null) {
                            return;
                        }
                        try {
                            finalRAccessFile.write(buffer);
                        } catch (IOException e) {
                            e.printStackTrace();
                            writeError[0] = e;
                            return;
                        }
                        if (mIProgressChange != null) {
                            // The reported total is the bytes from earlier runs plus this
                            // request's progress, measured against the chunk's real size.
                            mIProgressChange.onChunkProgressChange(mChunkNum, buffer
                                    , mChunkUploaded + currProgress, lastProgress
                                    , realChunkSize);
                        }
                        lastProgress = currProgress;
                    }
                });
                // Rethrown here so call() fails, while the finally block still closes the file.
                if (writeError[0] != null) {
                    throw writeError[0];
                }
            } finally {
                if (rAccessFile != null) {
                    rAccessFile.close();
                }
            }
        }
        // Reached only when execute has not thrown; this call keeps the parallel manager's
        // pipeline moving.
        if (mNextTask != null) { // 进行下一分块的传输
            mNextTask.nextTask();
        }
    }

}
