/*
 * Downloads the whole file as a single chunk on the calling thread. The constructor passes the
 * file length as the chunk size and no prior progress, so chunk 1 covers the file and is queued.
 * It then stores the bytes already fetched under chunk 1 so generateTask resumes from there.
 * start() runs each queued task directly and reports it done; a failure is logged and ends the
 * loop, and the progress map is returned either way.
 */
package com.nd.smartcan.content.obj.download.chunk;

import android.support.annotation.NonNull;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.obj.download.IFileDownload;
import com.nd.smartcan.content.obj.parallel.ITransferProgressListener;
import com.nd.smartcan.datatransfer.listener.ITaskOperation;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 串行分块下载管理器，实际上为单文件下载
 */
public class SerialDownloadManager extends BaseDownloadManager {

    private static final String TAG = SerialDownloadManager.class.getSimpleName();

    /**
     * 不进行分片处理，直接将整个文件一次完成下载
     *
     * @param serviceName            上传文件的服务名
     * @param downloadUrl            文件在服务端的Url地址
     * @param fileLength             文件总长度
     * @param saveFile               目标文件，下载后的文件
     * @param requestPropertyHashMap 请求头
     * @param uploaded               已上传大小
     * @param fileDownloader         文件下载器
     * @param progressChange         下载进度更新监听器
     * @param taskOperation          文件上传的任务操作
     */
    public SerialDownloadManager(@NonNull String serviceName
            , @NonNull String downloadUrl
            , long fileLength
            , @NonNull File saveFile
            , Map<String, Object> requestPropertyHashMap
            , long uploaded
            , IFileDownload fileDownloader
            , ITransferProgressListener progressChange
            , ITaskOperation taskOperation) {
        // The resume offset is stored after super() returns, because initProgress has already run
        // inside the base constructor with an empty map.
        super(serviceName, downloadUrl, fileLength, saveFile, fileLength, requestPropertyHashMap, null
                , fileDownloader, progressChange, taskOperation);
        // 将该分块标识为1，方便重用代码
        mChunkProgresses.put(1, uploaded);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Map<Integer, Long> start() throws Exception {
        try {
            int chunkNum;
            while ((chunkNum = takeNextChunkNum()) != -1) {
                Log.i(TAG, "下一个分块任务：" + chunkNum);
                Callable<String> task = generateTask(chunkNum);
                // Runs synchronously; the task's own call to nextTask reaches the no-op override
                // below.
                task.call();
                // task执行完后，通知管理器
                taskDone(chunkNum, null);
            }
        } catch (Exception e) { // 发生异常操作
            Log.e(TAG, "" + e);
            // stop is empty here, so a failure just ends the loop; the error is logged and not
            // rethrown, and callers see only the partial progress.
            stop();
        }
        return mChunkProgresses;
    }

    @Override
    public void stop() throws Exception {
    }

    @Override
    public Object nextTask() throws Exception {
        // There is no follow-on chunk to dispatch, because start() pulls chunks itself in its
        // loop.
        return null;
    }

}
