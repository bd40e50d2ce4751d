/*
 * Downloads one resource described by mDownloadResource into a local file and keeps that record's
 * fields and persisted state current as it goes. download() first tries to reuse a completed
 * resource with the same MD5. Otherwise it fixes the local path, and if a file already exists
 * there it asks the server with If-Range whether the remote copy changed. When a transfer is
 * needed it checks storage permissions and reads the file size, then streams the body into a
 * ".download" temp file, resuming with a Range header when the server allows it. Finally it moves
 * the temp file to the local path, stamps Last-Modified, records size and MD5, and reports
 * completion through the base class.
 */
package com.nd.sdp.ele.android.download.core.service.thread;

import android.Manifest;
import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.exception.DownloadException;
import com.nd.sdp.ele.android.download.core.exception.FileSizeInvalidException;
import com.nd.sdp.ele.android.download.core.exception.InterruptTaskException;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.service.cache.ServicePrefCache;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsResEmitter;
import com.nd.sdp.ele.android.download.core.service.thread.retrofit.DownloadApi;
import com.nd.sdp.ele.android.download.core.service.thread.retrofit.RetrofitProvider;
import com.nd.sdp.ele.android.download.core.service.thread.strategy.DefaultFileNamingStrategy;
import com.nd.sdp.ele.android.download.core.service.thread.strategy.IFileNamingStrategy;
import com.nd.sdp.ele.android.download.core.utils.FileUtil;
import com.nd.sdp.ele.android.download.core.utils.IOUtils;
import com.nd.sdp.ele.android.download.core.utils.MD5;
import com.nd.sdp.ele.android.download.core.utils.UserAgentUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.apache.commons.io.FileUtils;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Works on the mDownloadResource record held by AbsResEmitter and calls the base class's onNext,
 * onCompleted, onError and checkInterrupt at fixed points of the flow; the speed fields below are
 * per-instance state carried across chunks of one transfer.
 */
public class ResEmitter extends AbsResEmitter {

    /**
     * Static, so one value is shared by every instance; downloadFile fills it lazily on first use.
     */
    protected static String sUserAgent;
    /**
     * Each read pulls at most 30 * 1024 = 30720 bytes, so progress and speed are reported about
     * once per 30 KB.
     */
    protected static final int BUFFER_SIZE = 30 * 1024;
    /**
     * Open-ended Range starting at byte 0, sent with If-Range to test for changes and when only
     * the headers are wanted for a content type.
     */
    protected static final String TEST_RANGE_SUPPORT = "bytes=0-";

    /**
     * Between samples lastSpeed is reported unchanged, so the speed shown moves at most once per
     * interval.
     */
    protected long SPEED_INTERVAL = 1000;// 下载速度统计间隔（毫秒）
    /**
     * Bytes read since the last speed sample; reset to 0 each time a sample is taken.
     */
    protected long dataLength = 0;
    protected long timeTemp = 0;
    protected long timeSpacing = 0;
    /**
     * Starts at 0, so on the first chunk timeSpacing equals the current epoch time, which exceeds
     * the interval and forces an immediate sample.
     */
    protected long lastTime = 0;
    /**
     * Bytes per second from the most recent sample, attached to every status emitted.
     */
    protected long lastSpeed = 0;

    protected DownloadApi mDownloadApi;
    protected IFileNamingStrategy mFileNamingStrategy;

    public ResEmitter(Context context, DownloadResource resource) {
        super(context, resource);
        // The API interface comes from the shared RetrofitProvider instance, so all emitters use
        // the same Retrofit setup.
        mDownloadApi = RetrofitProvider.getInstance().create(DownloadApi.class);
        mFileNamingStrategy = new DefaultFileNamingStrategy();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 下载资源
     */
    @Override
    public void download() throws Exception {
        //检查是否已经存在相同的资源
        if (checkExistMd5File()) {
            // The resource was completed by pointing it at the other resource's file, so nothing
            // is fetched.
            return;
        }
        //生成下载目标文件路径
        generateLocalPath();

        // generateLocalPath must run first because checkLocalFile reads the local path; a true
        // result means completion was already reported or scheduled, so the network transfer is
        // skipped.
        if (!checkLocalFile()) {
            //前置处理，请求网络资源大小
            beforeDownloadFile();
            //下载过程
            downloadFile();
        }
    }

    /**
     * 设置文件命名规则
     *
     * @param namingStrategy 命名规则
     */
    public void setFileNamingStrategy(IFileNamingStrategy namingStrategy) {
        mFileNamingStrategy = namingStrategy;
        // A null argument falls back to the default strategy, so mFileNamingStrategy is never null
        // after this call.
        if (mFileNamingStrategy == null) {
            mFileNamingStrategy = new DefaultFileNamingStrategy();
        }
    }

    /**
     * 已废弃该接口，调用不产生任何效果
     */
    @Deprecated
    public void setLimitSpeed(long speedKb) {
    }

    /**
     * 检查是否已存在相同md5的资源文件
     *
     * @return 若存在，则完成下载；反之不处理
     */
    protected boolean checkExistMd5File() {
        // Without an MD5 there is nothing to match on, so reuse is skipped and false is returned.
        if (!TextUtils.isEmpty(mDownloadResource.getMd5())) {
            // Asks the DAO for a completed record with this MD5, passing this resource's id so
            // that record's own entry is not the match.
            DownloadResource targetResource = DownloadTaskDao.getOtherCompleteResourceWithMd5(mDownloadResource.getResId(), mDownloadResource.getMd5());
            if (targetResource != null) {
                //prevent multiple existence of resources
                if (!TextUtils.isEmpty(mDownloadResource.getLocalPath()) && !DownloadTaskDao.containsOtherResource(mDownloadResource.getResId(), mDownloadResource.getLocalPath())) {
                    Logger.getLogger().info("AbsResourceEmitter", "delete file due to exist md5 file, path ==> " + mDownloadResource.getLocalPath());
                    // Both the partial temp file and the final file are deleted.
                    new File(mDownloadResource.getLocalPath() + ".download").delete();
                    new File(mDownloadResource.getLocalPath()).delete();
                }

                // Only metadata is copied; the resource now points at the other record's file and
                // no bytes are duplicated.
                mDownloadResource.setContentType(targetResource.getContentType());
                mDownloadResource.setFileSize(targetResource.getFileSize());
                mDownloadResource.setLocalPath(targetResource.getLocalPath());

                Logger.getLogger().debug("AbsResourceEmitter", "find same md5 code, complete right now");
                onDownloadCompleted();
                return true;
            }
        }
        return false;
    }

    /**
     * 获取目标本地文件路径名，若尚未设置，则按命名规则生成并保存。
     */
    protected String generateLocalPath() throws DownloadException {
        String localPath;
        // An empty path means none was assigned yet; the strategy builds one under the root
        // directory from ServicePrefCache.
        if (TextUtils.isEmpty(mDownloadResource.getLocalPath())) {
            localPath = mFileNamingStrategy.getFilePath(new ServicePrefCache(mContext).getRootDir(), mDownloadResource);
            mDownloadResource.setLocalPath(localPath);
            // Persisted so later runs reuse the same path and find any partial temp file left
            // behind.
            mDownloadResource.update();
        } else {
            localPath = mDownloadResource.getLocalPath();
        }
        return localPath;
    }

    protected String onConflictLocalPath(String localPath) throws DownloadException{
        // Renames only when a file already sits at the path and the strategy opts in; otherwise
        // the path is returned unchanged.
        if (new File(localPath).exists() && mFileNamingStrategy.isRenameOnConflict()) {
            localPath = mFileNamingStrategy.onConflict(localPath);
            mDownloadResource.setLocalPath(localPath);
            mDownloadResource.update();
        }
        return localPath;
    }

    /**
     * 本地文件是否存在
     *
     * @param localPath 本地文件路径
     * @return true: 本地文件存在
     */
    protected boolean isFileExists(String localPath) {
        File file = new File(localPath);
        return file.exists();
    }

    /**
     * 判断远程文件是否被改变，如果文件被改变，则本地文件重命名后重新下载；反之则完成下载
     *
     * @param localFile 本地文件
     * @return true 远程资源被改变 false 远程资源未改变
     */
    protected boolean isRemoteFileChanged(File localFile, String fileUri) throws DownloadException {
        // With If-Range, a server answers 206 for the requested range when the validator still
        // matches and 200 with the full body when it does not.
        Response response = mDownloadApi.getHttpHeaderWithIfRange(TEST_RANGE_SUPPORT,
                FileUtil.getLastModify(localFile), fileUri).toBlocking().firstOrDefault(null);
        if (response == null) {
            throw new DownloadException(Constants.EXCEPTION_NETWORK_ERROR);
        } else {
            //Http 200: remote resource is changed
            return response.code() == 200;
        }
    }

    /**
     * 获取资源大小
     */
    @Override
    public void getFileSize() throws DownloadException {
        // Runs only while the size is 0, so a size already stored, including the chunked marker
        // -2, skips the request.
        if (mDownloadResource.getFileSize() == 0) {
            Response response = mDownloadApi.getHttpHeader(null, mDownloadResource.getUri()).toBlocking().firstOrDefault(null);
            if (response == null) {
                throw new DownloadException(Constants.EXCEPTION_NETWORK_ERROR);
            } else {
                if (!response.isSuccessful()) {
                    int responseCode = response.code();
                    Logger.getLogger().error("AbsResourceEmitter", "response code = " + responseCode);
                    // Integer division gives the status class, e.g. 503 / 100 = 5 for a server
                    // error, 404 / 100 = 4 for unreachable, 302 / 100 = 3 for an unhandled
                    // redirect.
                    if (responseCode / 100 == 5) {
                        throw new DownloadException(Constants.EXCEPTION_SERVER_ERROR);
                    } else if (responseCode / 100 == 4) {
                        throw new DownloadException(Constants.EXCEPTION_RESOURCE_CANNOT_REACH);
                    } else if (responseCode / 100 == 3) {
                        Logger.getLogger().error("AbsResourceEmitter", "response code = " + responseCode + ", doesn't handle redirect url: " + mDownloadResource.getUri());
                        throw new DownloadException(Constants.EXCEPTION_UNKNOWN_ERROR);
                    } else {
                        throw new DownloadException(Constants.EXCEPTION_UNKNOWN_ERROR);
                    }
                }
                // Despite its name this holds the Transfer-Encoding value that marks a body of
                // unknown length.
                String range = "chunked";
                long contentLength;
                mDownloadResource.setContentType(getContentType(response));
                if (TextUtils.isEmpty(getTransferEncoding(response))) {
                    // getContentLength returns 0 when the header is absent, so a missing or zero
                    // Content-Length ends in FileSizeInvalidException.
                    contentLength = getContentLength(response);
                    if (contentLength <= 0) {
                        throw new FileSizeInvalidException();
                    }
                } else {
                    if (getTransferEncoding(response).equals(range)) {
                        // -2 is stored as the size to mark a chunked body whose length is not
                        // known up front.
                        contentLength = -2;
                    } else {
                        throw new FileSizeInvalidException();
                    }
                }
                mDownloadResource.setFileSize(contentLength);
                mDownloadResource.update();
            }
        }
    }

    protected boolean checkLocalFile() throws DownloadException {
        // Returns true only when a file exists here and the server reports it unchanged; every
        // other case returns false so the caller downloads.
        String localPath = mDownloadResource.getLocalPath();
        //检查本地是否存在下载文件
        if (isFileExists(localPath)) {
            //检查远程文件是否存在变化
            if (isRemoteFileChanged(new File(localPath), mDownloadResource.getUri())) {//远程资源被改变
                // The returned path is not needed here because onConflictLocalPath stores it on
                // the resource, where downloadFile reads it.
                onConflictLocalPath(localPath);
                return false;
            } else {
                Logger.getLogger().info("AbsResourceEmitter", "Complete right not due to remote file isn't changed.");
                // has existed in db
                if (mDownloadResource.getFileSize() > 0 && !TextUtils.isEmpty(mDownloadResource.getContentType())) {
                    onDownloadCompleted();
                } else {
                        // Otherwise another completed record at the same path is looked up; the
                        // filter drops null or typeless results, and firstOrDefault(null) still
                        // emits exactly one item, null when nothing matched.
                        Observable.just(DownloadTaskDao.getOtherCompleteResource(mDownloadResource.getResId(), mDownloadResource.getLocalPath()))
                                .filter(new Func1<DownloadResource, Boolean>() {
                                    @Override
                                    public Boolean call(DownloadResource downloadResource) {
                                        return downloadResource != null && !TextUtils.isEmpty(downloadResource.getContentType());
                                    }
                                })
                                .firstOrDefault(null)
                                .subscribe(new Action1<DownloadResource>() {
                                    @Override
                                    public void call(DownloadResource downloadResource) {
                                        if (downloadResource == null) {//without downloadResource
                                            // No record to copy from, so the content type is read
                                            // from a fresh header request; this runs
                                            // asynchronously, after checkLocalFile may already
                                            // have returned.
                                            mDownloadApi.getHttpHeader(TEST_RANGE_SUPPORT, mDownloadResource.getUri())
                                                    .map(new Func1<Response<Void>, String>() {
                                                        @Override
                                                        public String call(Response<Void> voidResponse) {
                                                            return getContentType(voidResponse);
                                                        }
                                                    })
                                                    .subscribe(new Action1<String>() {
                                                        @Override
                                                        public void call(String contentType) {
                                                            mDownloadResource.setContentType(contentType);
                                                            onDownloadCompleted();
                                                        }
                                                    });
                                        } else {//with downloadResource
                                            mDownloadResource.setContentType(downloadResource.getContentType());
                                            onDownloadCompleted();
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                }, new Action0() {
                                    @Override
                                    public void call() {
                                        // Size and MD5 are taken from the file on disk because
                                        // this path never went through a transfer that would have
                                        // set them.
                                        mDownloadResource.setFileSize(new File(mDownloadResource.getLocalPath()).length());
                                        mDownloadResource.setMd5(MD5.getFileMd5(mDownloadResource.getLocalPath()));
                                        onDownloadCompleted();
                                    }
                                });
                }
                // True even while the asynchronous content-type request may still be pending.
                return true;
            }
        }
        return false;
    }


    protected void beforeDownloadFile() throws DownloadException {
        // Order matters: permission, then size, with interrupt checks between, and onNext only
        // after the size is stored because downloadFile computes progress from it.
        checkPermission();
        checkInterrupt();

        getFileSize();
        checkInterrupt();

        onNext();
    }

    protected void checkPermission() throws DownloadException {
        // Blocks until the permission request answers; an empty result defaults to false and
        // becomes a permission error.
        Boolean hasPermission = RxPermissions.getInstance(mContext)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .toBlocking()
                .firstOrDefault(false);
        if (!hasPermission) {
            throw new DownloadException(Constants.EXCEPTION_PERMISSION_ERROR);
        }
    }

    protected void onDownloadCompleted() {
        // Progress and status are persisted before onCompleted, so listeners see the stored
        // completed state.
        mDownloadResource.setProgress(100);
        mDownloadResource.setStatus(DownloadStatus.STATUS_COMPLETED);
        mDownloadResource.update();
        onCompleted();
    }

    protected void downloadFile() throws DownloadException {
        checkInterrupt();

        // Partial data always goes to the local path plus ".download"; the final path is only
        // written by the move at the end.
        final File gifLastTimeFile = new File(generateTempLocalPath(mDownloadResource.getLocalPath()));
        long range = 0;
        long gifFileLength = 0;
        if (sUserAgent == null) {
            sUserAgent = UserAgentUtils.get(mContext);
        }
        // A temp file from an earlier attempt triggers a resume probe; e.g. a 1048576-byte temp
        // file sends "bytes=1048576-".
        if (gifLastTimeFile.exists()) {
            gifFileLength = gifLastTimeFile.length();
            Response response = mDownloadApi.getHttpHeader(getRange(gifFileLength), mDownloadResource.getUri()).toBlocking().firstOrDefault(null);
            if (response == null) {
                throw new DownloadException(Constants.EXCEPTION_NETWORK_ERROR);
            } else if (!isSupportRange(response) || !isHeaderRangeValid(response)) {
                // The old partial file is deleted now, so the append-mode stream below starts an
                // empty file.
                deleteTempLocalFile(gifLastTimeFile.getPath());
                // Zero means a full download and no Range header.
                range = 0;
            } else {
                // The server honours the offset, so new bytes are appended after the existing
                // partial data.
                range = gifFileLength;
            }
        }
        Logger.getLogger().info("AbsResourceEmitter", "start to download file " + mDownloadResource.getUri());

        // Final copy for the inner class; it offsets progress so a resumed transfer counts bytes
        // fetched earlier.
        final long alreadyDownloadSize = range;
        mDownloadApi.download(sUserAgent, range == 0? null :  getRange(range), mDownloadResource.getUri())
                .flatMap(new Func1<Response<ResponseBody>, Observable<Pair<File, Long>>>() {
                    @Override
                    public Observable<Pair<File, Long>> call(final Response<ResponseBody> response) {
                        // Reading the body inside Observable.create turns IO failures and
                        // interrupts into onError calls instead of exceptions thrown out of
                        // flatMap.
                        return Observable.create(new Observable.OnSubscribe<Pair<File, Long>>() {
                            @Override
                            public void call(Subscriber<? super Pair<File, Long>> filePath) {
                                if (response == null) {
                                    filePath.onError(new DownloadException(Constants.EXCEPTION_NETWORK_ERROR));
                                    return;
                                }

                                // A type stored by getFileSize is kept; the download response
                                // fills it only when empty.
                                if (TextUtils.isEmpty(mDownloadResource.getContentType())) {
                                    mDownloadResource.setContentType(getContentType(response));
                                }

                                InputStream inputStream = null;
                                OutputStream outputStream = null;
                                try {
                                    long size = 0;
                                    long fileSize = mDownloadResource.getFileSize();
                                    byte[] buffer = new byte[BUFFER_SIZE];
                                    inputStream = response.body().byteStream();
                                    try {
                                        // Append mode continues a resumed file; when the partial
                                        // file was deleted, the same mode starts an empty one.
                                        outputStream = new FileOutputStream(gifLastTimeFile, true);
                                    } catch (FileNotFoundException e) {
                                        // Opening fails when the directory is missing; it is
                                        // created and the file opened fresh, and the exception is
                                        // rethrown if creation fails.
                                        File parent = gifLastTimeFile.getParentFile();
                                        if ((parent.exists() && parent.isDirectory()) || parent.mkdirs()) {
                                            outputStream = new FileOutputStream(gifLastTimeFile);
                                        } else {
                                            Logger.getLogger().error("AbsResourceEmitter", "Unable to create directory: " + parent.getAbsolutePath());
                                            throw e;
                                        }
                                    }
                                    for (; ; ) {
                                        // Checked before every read, so cancellation takes effect
                                        // within one buffer; the InterruptTaskException is routed
                                        // to onError below.
                                        checkInterrupt();
                                        int readByte = inputStream.read(buffer);
                                        if (readByte == -1) {
                                            break;
                                        }
                                        timeTemp = System.currentTimeMillis();
                                        outputStream.write(buffer, 0, readByte);
                                        size += readByte;
                                        // The 100L forces long arithmetic; e.g. 400000 bytes
                                        // already present plus 100000 new of 1000000 gives 100 *
                                        // 500000 / 1000000 = 50.
                                        int progress = (int) (100L * (alreadyDownloadSize + size) / fileSize);
                                        mDownloadResource.setProgress(progress);
                                        // The record is persisted on every chunk, so stored
                                        // progress stays current if the process stops.
                                        mDownloadResource.update();

                                        dataLength += readByte;
                                        timeSpacing = timeTemp - lastTime;
                                        ResourceStatus resourceStatus = new ResourceStatus(mDownloadResource);
                                        if (timeSpacing >= SPEED_INTERVAL) {
                                            // Bytes per second; e.g. 61440 bytes over 1200 ms
                                            // gives 61440 * 1000 / 1200 = 51200.
                                            lastSpeed = dataLength * 1000L / timeSpacing;
                                            dataLength = 0;
                                            lastTime = System.currentTimeMillis();
                                        }
                                        resourceStatus.setSpeed(lastSpeed);
                                        mResourceEmitter.onNext(resourceStatus);
                                    }
                                    outputStream.flush();
                                    // Emits the temp file with the server's Last-Modified in epoch
                                    // milliseconds, or the current time when the header is
                                    // missing.
                                    filePath.onNext(new Pair<>(gifLastTimeFile, lastModifyGMTToLong(getLastModify(response))));
                                    filePath.onCompleted();
                                    Logger.getLogger().info("AbsResourceEmitter", "download file complete");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    filePath.onError(e);
                                } catch (InterruptTaskException e) {
                                    filePath.onError(e);
                                } finally {
                                    // Runs on success, error and interrupt, closing both streams
                                    // and the response body.
                                    IOUtils.silentlyClose(inputStream);
                                    IOUtils.silentlyClose(outputStream);
                                    IOUtils.silentlyClose(response.body());
                                }
                            }
                        });
                    }
                })
                .subscribe(new Action1<Pair<File, Long>>() {
                    @Override
                    public void call(Pair<File, Long> filePath) {
                        try {
                            // The move runs in onNext so a failed rename is reported through
                            // onError instead of completion.
                            onFileDownloadCompleted(filePath.first, mDownloadResource.getLocalPath(), filePath.second);
                        } catch (DownloadException e) {
                            onError(e);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Reached when the inner observable completes, after the move in onNext.
                        onDownloadCompleted();
                    }
                });
    }

    protected String generateTempLocalPath(String localPath) {
        // checkExistMd5File builds the same ".download" name directly, so both must agree if the
        // suffix changes.
        return localPath + ".download";
    }

    protected void deleteTempLocalFile(String path) {
        new File(path).delete();
    }

    protected void onFileDownloadCompleted(File tempFile, String localPath, long lastModify) throws DownloadException {
        File localFile = new File(localPath);
        try {
            // FileUtils.moveFile from commons-io renames, or copies and deletes when a rename is
            // not possible.
            FileUtils.moveFile(tempFile, localFile);
            // The file's modified time is set to the server's Last-Modified value.
            localFile.setLastModified(lastModify);
        } catch (IOException e) {
            e.printStackTrace();
            throw new DownloadException("Rename file failed.");
        }
        // Size and MD5 come from the finished file, replacing the -2 marker stored for chunked
        // bodies.
        mDownloadResource.setFileSize(localFile.length());
        mDownloadResource.setMd5(MD5.getFileMd5(localPath));
    }

    protected boolean isSupportRange(Response response) {
        // Resume needs a Content-Range header; getContentLength returns 0, not -1, when
        // Content-Length is absent.
        return !TextUtils.isEmpty(getContentRange(response)) && getContentLength(response) != -1;
    }

    protected boolean isHeaderRangeValid(Response response) {
        // 416 means the requested start offset lies beyond the remote file.
        return response.code() != 416;
    }

    protected String getRange(long start) {
        // Open-ended range, e.g. getRange(2048) gives "bytes=2048-".
        return "bytes=" + start + "-";
    }

    protected String getContentRange(Response response) {
        return response.headers().get("Content-Range");
    }

    protected String getContentType(Response response) {
        return response.headers().get("Content-Type");
    }

    protected long getContentLength(Response response) {
        // A missing header gives 0; a non-numeric value throws NumberFormatException from
        // Long.valueOf.
        return response.headers().get("Content-Length") == null ? 0 : Long.valueOf(response.headers().get("Content-Length"));
    }

    protected String getTransferEncoding(Response response) {
        return response.headers().get("Transfer-Encoding");
    }

    protected String getLastModify(Response response) {
        return response.headers().get("Last-Modified");
    }

    protected long lastModifyGMTToLong(String xxx) {
        long nd = 0;
        // A null or empty header falls back to the current time.
        if (xxx == null || "".equals(xxx)) {
            nd = new Date().getTime();
        } else {
            Date date = null;
            // HTTP date format with English day and month names; Locale.US lets them parse
            // whatever the device locale, and the GMT zone matches the header.
            SimpleDateFormat df = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.US);
            df.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                date = df.parse(xxx);
            } catch (ParseException e) {
                e.printStackTrace();
                Logger.getLogger().warn("AbsResourceEmitter", e.getMessage());
            }
            // unparseable header: fall back to the current time
            nd = date != null ? date.getTime() : new Date().getTime();
        }
        return nd;
    }
}
