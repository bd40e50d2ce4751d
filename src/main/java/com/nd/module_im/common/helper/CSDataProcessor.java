/*
 * Downloads a URL into a target file for the download manager by handing the work to a
 * DefaultDataProcessorForDownFile. The manager's listener is bridged into that processor's adapter
 * callbacks for progress and cancellation. A download succeeds only when the processor returns an
 * existing, non-empty File; a null or non-File result gives false. An exception carrying a
 * non-zero HTTP response code is rethrown as DownloadHttpException, and any other exception
 * propagates unchanged. A logger can be injected through setLogger; otherwise a default one is
 * created on first use.
 */
package com.nd.module_im.common.helper;

import android.support.annotation.Keep;

import com.nd.android.sdp.dm.downloader.Downloader;
import com.nd.android.sdp.dm.exception.DownloadHttpException;
import com.nd.android.sdp.dm.processor.DataProcessorListener;
import com.nd.android.sdp.dm.processor.IDMDataProcessor;
import com.nd.smartcan.commons.util.logger.ILoggerStrategy;
import com.nd.smartcan.commons.util.logger.LoggerStrategyDefault;
import com.nd.smartcan.datatransfer.SelfException.SelfIOException;
import com.nd.smartcan.datatransfer.download.BaseFileDownLoader;
import com.nd.smartcan.datatransfer.download.IFileDownloader;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.DefaultDataProcessorForDownFile;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.datatransfer.upload.IFileUpLoader;

import hugo.weaving.DebugLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * CS数据处理器：即从CS下载文件
 */
@Keep
public class CSDataProcessor implements IDMDataProcessor {
    /**
     * Logger injected through setLogger; stays null until then or until getLogger creates the
     * default one.
     */
    private ILoggerStrategy mLogger;

    @SuppressWarnings("SpellCheckingInspection")
    @DebugLog
    @Override
    public boolean processData(String url, File targetFile, Class<? extends Downloader> downloaderClass, Map<String, String> headers, final DataProcessorListener listener) throws Throwable {
        IDataProcessor dataProcessor = new DefaultDataProcessorForDownFile();
        // The processor takes Object-valued headers, so the String map is copied into one; null
        // headers give an empty map rather than null.
        Map<String, Object> headerMap = new HashMap<>();
        if (null != headers) {
            headerMap.putAll(headers);
        }
        boolean bRtn = false;
        try {
            // The adapter links the processor to the manager: it forwards progress, supplies the
            // downloader used to write the file and polls cancellation.
            Object ret = dataProcessor.processData(url, targetFile.getAbsolutePath(), new IDataProcessListenerForAdapter() {
                @Override
                public void onNotifyProgress(long readSize, long totalSize) {
                    listener.onNotifyProgress(readSize, totalSize);
                }

                @Override
                public IFileDownloader getDecodeFile() {
                    return new BaseFileDownLoader();
                }

                @Override
                public IFileUpLoader getEnCodeFile() {
                    // No upload encoder is supplied, because this path only downloads.
                    return null;
                }

                @Override
                public boolean isStop() {
                    return listener.isCanceled();
                }

                @Override
                public boolean isPause() {
                    return listener.isCanceled();
                }
            }, null, headerMap, null);
            if (null == ret) {
                getLogger().w("downloadmanager", "CSDataProcessor processData url=" + url + ",resultfile==null");
                bRtn = false;
            } else if (ret instanceof File) {
                // An empty result counts as a failure: for example, a zero-byte file left at the
                // target path yields false even though the File exists.
                bRtn = ((File) ret).exists() && ((File) ret).length() > 0;
                getLogger().w("downloadmanager", "CSDataProcessor processData url=" + url + ",breturn=" + bRtn);
            } else {
                bRtn = false;
                getLogger().w("downloadmanager", "CSDataProcessor processData url=" + url + ",resultFile is not file class=" + ret.getClass());
            }


        } catch (Exception e) {
            e.printStackTrace();
            getLogger().w("downloadmanager", "CSDataProcessor processData url=" + url + ",Exception=" + e.getClass().getSimpleName() + ",msg=" + e.getMessage() + ",cause=" + e.getCause());
            if (e instanceof SelfIOException) {
                int httpCode = ((SelfIOException) e).getResponseCode();
                // A response code of 0 means no HTTP status was recorded, so the original
                // exception is rethrown below instead of a DownloadHttpException.
                if (httpCode != 0) {
                    getLogger().w("downloadmanager", "CSDataProcessor processData url=" + url + ", httpcode=" + httpCode);
                    throw new DownloadHttpException(httpCode);
                }
            }
            throw e;
        }

        return bRtn;
    }

    @Override
    public void setLogger(ILoggerStrategy logger) {
        // A null logger is ignored, so any logger that was already set or created stays in use.
        if (logger != null) {
            mLogger = logger;
        }
    }

    private ILoggerStrategy getLogger() {
        // Created lazily so that logging still works when setLogger was never called.
        if (mLogger == null) {
            mLogger = new LoggerStrategyDefault();
        }
        return mLogger;
    }
}
