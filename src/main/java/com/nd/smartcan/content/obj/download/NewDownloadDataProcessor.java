/*
 * Downloads a remote content-service file to a local path, resuming from a persisted task record
 * and a temporary file. process first looks up the remote dentry, and tryGetDownloadedFile returns
 * early when a local or earlier-downloaded file already matches the dentry's MD5. Otherwise it
 * finds the size and reads the service's chunk configuration, and checkOrmAndTmpFile keeps or
 * resets the TaskRecord and the .tmp file before a parallel or serial transfer manager runs. The
 * summed chunk progress then selects pause, stop, failure or renaming the temp file onto the
 * destination, with the record's status saved at each step. processData and syncProcessData both
 * enter through process.
 */
package com.nd.smartcan.content.obj.download;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.TaskType;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.download.chunk.DownloadStatus;
import com.nd.smartcan.content.obj.download.chunk.ParallelDownloadManager;
import com.nd.smartcan.content.obj.download.chunk.SerialDownloadManager;
import com.nd.smartcan.content.obj.download.dao.DownloadRestDAO;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.content.obj.parallel.ITransferManager;
import com.nd.smartcan.content.obj.parallel.ITransferProgressListener;
import com.nd.smartcan.content.obj.parallel.TransferProgressListenerAdapter;
import com.nd.smartcan.content.obj.upload.dao.UploadRestDAO;
import com.nd.smartcan.content.obj.utils.UrlUtils;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.assist.keying.IKeyGenerator;
import com.nd.smartcan.datatransfer.download.IFileDownloader;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.IDataProcessor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the datatransfer IDataProcessor hooks; onPreExecute and onPostExecute do no work, so
 * all effort happens inside processData.
 */
public class NewDownloadDataProcessor implements IDataProcessor {
    private static final String TAG = NewDownloadDataProcessor.class.getSimpleName();

    /**
     * Selects the service for the dentry lookup, the URL base, the service configuration and the
     * task records.
     */
    private String serviceName;
    /**
     * Overwritten by process when the service base is prefixed or an update_time parameter is
     * appended, so the field changes after a call.
     */
    private String downloadUrl;

    private String tag;
    /**
     * Compared with TextUtils.equals() in tryGetDownloadedFile, so a null passed to the
     * constructor is tolerated there.
     */
    private String dentryId = "";
    private String remotePath = "";

    private IGetSession iGetSession;
    private IGetToken iGetToken;
    /**
     * Only processData uses it, to derive the task ID from the source and destination paths.
     */
    private IKeyGenerator keyGenerator = new DefaultKeyGenerator();

    /**
     * 用于下载的Socket缓冲区大小
     */
    private static final int DEFAULT_SOCKET_BUFFER_SIZE = 32 * 1024;

    // 临时文件名后缀
    private static final String TEMP_IMAGE_POSTFIX = ".tmp";


    /**
     * @param serviceCode   服务名
     * @param downloadUrl   下载服务路径：http://cs.example/.../download/...，不以download开头时会拼接服务地址
     * @param tag           任务记录的标签
     * @param dentryId      远程目录项ID，为空时按remotePath查询
     * @param remotePath    远程路径
     */
    public NewDownloadDataProcessor(String serviceCode, String downloadUrl, String tag, String dentryId,
                                    String remotePath, IGetSession iGetSession, IGetToken iGetToken) {
        this.serviceName = serviceCode;
        this.downloadUrl = downloadUrl;
        this.tag = tag;
        this.dentryId = dentryId;
        this.remotePath = remotePath;
        this.iGetSession = iGetSession;
        this.iGetToken = iGetToken;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 查询dentryId或remotePath对应的dentry @see Dentry，失败时返回null
     */
    private Dentry getDentryFromNet() {
        Object object = null;
        try {
            // A non-empty dentryId takes precedence; remotePath is queried only when dentryId is
            // null or empty.
            if (!TextUtils.isEmpty(dentryId)) {
                object = new DownloadRestDAO().getByDentryId(serviceName, dentryId, iGetSession, iGetToken);
            } else {
                object = new DownloadRestDAO().getByPath(serviceName, remotePath, iGetSession, iGetToken);
            }
        } catch (Exception e) {
            // Any lookup failure is swallowed, so callers see only a null dentry and must handle
            // that case.
            e.printStackTrace();
        }

        if (object != null) {
            return (Dentry) object;
        }

        return null;
    }

    @Override
    public Object onPreExecute() {
        return null;
    }

    @Override
    public Object processData(String sourceFilePath, String destFilePath, IDataProcessListenerForAdapter listener,
                              Object extra,
                              Map<String, Object> requestPropertyHashMap, Object lastDealWith) throws Exception {

        // 生成任务ID
        String taskId = keyGenerator.generate(sourceFilePath, destFilePath, true);

        // The listener supplies the downloader through getDecodeFile, and it is also passed on for
        // progress, pause and stop reporting.
        return process(taskId, destFilePath, requestPropertyHashMap, listener.getDecodeFile(), listener);
    }

    /**
     * Entry point for callers that already have a task ID; with no listener, pause and stop are
     * never detected and an incomplete transfer ends as a plain failure.
     */
    public File syncProcessData(String taskId, String destFilePath, IFileDownloader iFileDownloader,
                                Map<String, Object> requestPropertyHashMap) throws Exception {

        return process(taskId, destFilePath, requestPropertyHashMap, iFileDownloader, null);
    }

    /**
     * 下载文件到destFilePath，本地已有相同MD5的文件时直接返回
     */
    public File process(String taskId, String destFilePath, Map<String, Object> requestPropertyHashMap,
                        IFileDownloader fileDownloader, IDataProcessListenerForAdapter listenerForAdapter) throws Exception {

        // Uses the same key choice as getDentryFromNet, so record lookups in tryGetDownloadedFile
        // match the dentry that was queried.
        String remoteKey = TextUtils.isEmpty(dentryId) ? remotePath : dentryId;

        Dentry dentry = getDentryFromNet();

        // Returns early only when a local file's MD5 equals the dentry's MD5; when the lookup
        // failed the dentry is null, so the download always goes ahead.
        File destFile = tryGetDownloadedFile(remoteKey, destFilePath, taskId, dentry);
        if (destFile != null) {
            Log.i(TAG, "秒下");
            return destFile;
        }

        // A relative path is resolved against the service base URL; a value that already starts
        // with "download" is kept as it is.
        if (!downloadUrl.startsWith("download")) {
            final String baseUrl = UrlUtils.getUrl(serviceName);
            downloadUrl = baseUrl + downloadUrl;
        }

        long size = 0;
        // The downloader must also implement IFileDownload, otherwise this cast throws
        // ClassCastException.
        IFileDownload iFileDownload = (IFileDownload) fileDownloader;
        try {
            // A failure here leaves size at 0, which hands over to the dentry-based fallback
            // below.
            size = iFileDownload.getDownloadFileLength(downloadUrl, requestPropertyHashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fails the download if the dentry lookup also failed, so one of the two size sources
        // must succeed.
        if (size == 0) {
            Dentry dentry1 = dentry;
            if (dentry1 == null) {
                throw new Exception("下载失败!");
            }
            // The dentry's inode size replaces the length the server could not report.
            size = dentry1.getINode().getSize();

            Map<String, String> headerProperties = new HashMap<String, String>();
            // Passes the dentry's update time to Utils.buildUrl as an update_time parameter for
            // the download URL.
            headerProperties.put("update_time", dentry1.getUpdateAt().toString());
            downloadUrl = Utils.buildUrl(downloadUrl, headerProperties);
        }
        // 服务配置
        ServiceConfig serviceConfig = new UploadRestDAO().getServiceConfig(serviceName);
        int chunkSize = serviceConfig.getChunkSize(TaskType.DOWNLOAD, size);
        if (chunkSize <= 0) {
            // Falls back to 5 MiB (5 * 1024 * 1024) when the service configuration gives no
            // positive chunk size.
            chunkSize = 5242880;
        }
        boolean isSupportParallel = serviceConfig.isParallelTransfer(TaskType.DOWNLOAD);

        // 本地目标文件设置
        File destinationFile = new File(destFilePath);
        File tmpFile = new File(getTmpFilePath(destinationFile.getAbsolutePath()));

        // 进度以及状态信息处理回调
        ITransferProgressListener progreListenerAdapter = new TransferProgressListenerAdapter(listenerForAdapter);

        // 开启并行传输时, 如果文件大小不超过分块大小, 依然采用串行传输
        // 并行传输通过分块来实现, 断点的功能通过分块操作来间接实现
        TaskRecord ormTaskRecord;
        // Parallel only pays off with two or more chunks: with 5 MiB chunks a 12 MiB file goes
        // parallel, while a file of exactly 5 MiB goes serial.
        if (isSupportParallel && size > chunkSize) {
            Log.i(TAG, "并行下载，文件大小=" + size + "，分块大小=" + chunkSize);
            // Passing the real chunk size marks this as a parallel task; on this path
            // checkOrmAndTmpFile leaves statusInfo holding a DownloadStatus whose chunk size
            // matches.
            ormTaskRecord = checkOrmAndTmpFile(taskId, destFilePath, size, tmpFile, chunkSize);
            DownloadStatus downloadStatus = getChunkDownloadStatus(ormTaskRecord);
            // Per-chunk offsets saved by an earlier run let the manager resume each chunk rather
            // than start over.
            Map<Integer, Long> progressMap = downloadStatus == null ? null : downloadStatus.getChunkProgresses();
            ITransferManager chunkDownloadTaskWork = new ParallelDownloadManager(
                    serviceName, downloadUrl, size, tmpFile, chunkSize, requestPropertyHashMap,
                    progressMap, iFileDownload, progreListenerAdapter, listenerForAdapter
            );
            // The record is marked in progress and saved before the transfer starts, so a crash
            // during the transfer leaves that status behind.
            ormTaskRecord.setStatus(4);
            TaskOrmDao.updateData(ormTaskRecord);
            Map<Integer, Long> resultMap = (Map<Integer, Long>) chunkDownloadTaskWork.start();

            // The manager returns progress per chunk; the sum becomes the processed length checked
            // below, and the map is saved in statusInfo for the next resume.
            ormTaskRecord.setProcessedLength(countProgress(resultMap));
            downloadStatus.setChunkProgresses(resultMap);
            try {
                ormTaskRecord.setStatusInfo(ClientResourceUtils.turnObjectToJsonParams(downloadStatus));
            } catch (ResourceException e) {
                e.printStackTrace();
            }
        } else {
            Log.i(TAG, "串行下载，文件大小=" + size + "，分块大小=" + chunkSize);
            // -1 marks a serial task, so any stored chunk information forces a reset.
            ormTaskRecord = checkOrmAndTmpFile(taskId, destFilePath, size, tmpFile, -1);
            ITransferManager serialTaskWork = new SerialDownloadManager(
                    serviceName, downloadUrl, size, tmpFile, requestPropertyHashMap, ormTaskRecord.getProcessedLength(),
                    iFileDownload, progreListenerAdapter, listenerForAdapter
            );
            ormTaskRecord.setStatus(4);
            TaskOrmDao.updateData(ormTaskRecord);
            Map<Integer, Long> resultMap = (Map<Integer, Long>) serialTaskWork.start();
            ormTaskRecord.setProcessedLength(countProgress(resultMap));
        }

        // 检查，更新数据库状态，完成文件重命名
        ormTaskRecord.setLastModify(System.currentTimeMillis());
        // A transfer that ended short is classed as pause, stop or failure, and only a full-length
        // result reaches the rename.
        if (ormTaskRecord.getProcessedLength() != ormTaskRecord.getTotalLength()) {
            if (listenerForAdapter != null && listenerForAdapter.isPause()) {
                if (ormTaskRecord != null) {
                    // Pause keeps the record and the temp file so a later call can resume from
                    // them.
                    ormTaskRecord.setStatus(5);
                    TaskOrmDao.updateData(ormTaskRecord);
                }
                throw new TaskPauseException("下载任务暂停");
            } else if (listenerForAdapter != null && listenerForAdapter.isStop()) {
                // Stop drops both the record and the partial data, so the next attempt starts from
                // scratch.
                TaskOrmDao.delete(taskId);
                if (tmpFile != null && tmpFile.exists() && tmpFile.isFile()) {
                    tmpFile.delete();
                }
                throw new TaskStopException("下载任务停止");
            }

            // Anything short of the total that was neither paused nor stopped is saved with status
            // 3 and reported as a failure.
            ormTaskRecord.setStatus(3);
            TaskOrmDao.updateData(ormTaskRecord);
            throw new Exception("下载失败!");
        } else if (destinationFile.exists() && destinationFile.isFile()) {
            // An existing destination file is deleted before the rename so the complete temp file
            // can take its place.
            destinationFile.delete();
        }
        // A failed rename marks the task failed.
        if (!tmpFile.renameTo(destinationFile)) {
            ormTaskRecord.setStatus(3);
            TaskOrmDao.updateData(ormTaskRecord);
            throw new Exception("下载失败!");
        }

        // Status 2 is the same value tryGetDownloadedFile writes for a file it reuses.
        ormTaskRecord.setStatus(2);
        TaskOrmDao.updateData(ormTaskRecord);


        return destinationFile;
    }

    /**
     * 统计当前各个分片已下载的大小和
     */
    private long countProgress(Map<Integer, Long> progressHashMap) {
        // Sums the bytes done per chunk; for example {0: 5242880, 1: 1000} gives 5243880, and a
        // null map gives 0.
        long sumProcessed = 0;
        if (progressHashMap == null) {
            return 0;
        }
        for (Long progress : progressHashMap.values()) {
            sumProcessed += progress;
        }
        return sumProcessed;
    }

    @Override
    public Object onPostExecute(Object object) {
        return object;
    }

    /**
     * Puts the temp file next to the destination, for example /sdcard/a.jpg becomes
     * /sdcard/a.jpg.tmp.
     */
    private String getTmpFilePath(String destFilePath) {
        return destFilePath + TEMP_IMAGE_POSTFIX;
    }

    /**
     * Decides whether the existing record and temp file can be resumed, and resets both when they
     * cannot; a positive chunkSize means parallel mode and -1 means serial mode.
     */
    private TaskRecord checkOrmAndTmpFile(String taskId, String destinationFilePath, long size, File tmpFile,
                                          int chunkSize) throws Exception {
        boolean isNew = false;
        boolean isParallel = chunkSize > 0 ? true : false;
        // The lookup uses the same task type value that a reset record gets, so only download
        // records for this task ID are found.
        TaskRecord ormTaskRecord = TaskOrmDao.queryByTaskId(taskId, 2);
        // A missing temp file or missing record means no progress can be trusted, so the task
        // starts fresh.
        if (!tmpFile.exists() || ormTaskRecord == null) {
            // 待下载任务第一次开始下载，清空工作文件
            isNew = true;
        } else {
            // 如果已经存在工作文件，并且也有数据库任务记录
            if (isParallel) {
                // Parallel records must carry chunk information in statusInfo; an empty value
                // means the earlier run was serial.
                if (TextUtils.isEmpty(ormTaskRecord.getStatusInfo())) {
                    // 配置变更，原本是串行的，现在是并行的
                    isNew = true;
                    Log.i(TAG, "本地记录重置，原因：传输配置变更 串行->并行");
                } else {
                    DownloadStatus downloadStatus = ClientResourceUtils.stringToObj(
                            ormTaskRecord.getStatusInfo(), DownloadStatus.class);
                    // 如果分块信息为空，或者分块大小变化，重置
                    if (downloadStatus == null || downloadStatus.getChunkSize() != chunkSize) {
                        isNew = true;
                        Log.i(TAG, "本地记录重置，原因：分块配置变更 new=" + chunkSize + ", old="
                                + (downloadStatus != null ? downloadStatus.getChunkSize() : "未设置"));
                    }
                }
            } else {
                // Serial records keep statusInfo empty, so any content there means the earlier run
                // was parallel.
                if (!TextUtils.isEmpty(ormTaskRecord.getStatusInfo())) {
                    // 配置变更，并行->串行，重置
                    isNew = true;
                    Log.i(TAG, "本地记录重置，原因：传输配置变更 并行->串行");
                }
            }
        }

        if (isNew) {
            // 清空任务进度
            if (tmpFile.exists()) {
                // Opening a PrintWriter on the file truncates it to zero length, removing the old
                // partial data.
                new PrintWriter(tmpFile).close();
            } else {
                tmpFile.createNewFile();
            }

            // Records whether the reset object must be updated rather than inserted, because
            // ormTaskRecord is replaced when null.
            boolean hasRecord = ormTaskRecord != null;
            if (ormTaskRecord == null) {
                ormTaskRecord = new TaskRecord();
            }
            ormTaskRecord.setTaskId(taskId);
            ormTaskRecord.setTaskType(2);
            ormTaskRecord.setServiceName(serviceName);
            ormTaskRecord.setDentryId(dentryId);
            ormTaskRecord.setRemotePath(remotePath);
            ormTaskRecord.setLocalFilePath(destinationFilePath);
            ormTaskRecord.setLocalTmpFilePath(tmpFile.getAbsolutePath());
            ormTaskRecord.setSignType("md5");
            ormTaskRecord.setSign("");
            ormTaskRecord.setTotalLength(size);
            ormTaskRecord.setThumbSize(0L);
            ormTaskRecord.setTag(tag);
            ormTaskRecord.setStatus(1);
            ormTaskRecord.setAuthType(0);
            ormTaskRecord.setErrorInfo("");
            ormTaskRecord.setLastModify(System.currentTimeMillis());

            // A reset always restarts progress at zero, which the serial manager then uses as its
            // resume offset.
            ormTaskRecord.setProcessedLength(0L);
            if (isParallel) {
                // Saves an empty DownloadStatus tagged with the chunk size, which the next run
                // compares in the check above.
                ormTaskRecord.setStatusInfo(ClientResourceUtils.turnObjectToJsonParams(new DownloadStatus(chunkSize)));
            }

            if (hasRecord) {
                TaskOrmDao.updateData(ormTaskRecord);
            } else {
                TaskOrmDao.create(ormTaskRecord);
            }
        }

        // When the record is not new it comes back unchanged, keeping its saved progress and total
        // length.
        return ormTaskRecord;
    }

    /**
     * Returns null when there is no record or no statusInfo; otherwise it parses the stored JSON.
     */
    private DownloadStatus getChunkDownloadStatus(TaskRecord ormTaskRecord) throws ResourceException {
        DownloadStatus downloadStatus = null;
        if (ormTaskRecord != null) {
            String statusInfo = ormTaskRecord.getStatusInfo();
            if (statusInfo != null) {
                downloadStatus = ClientResourceUtils.stringToObj(statusInfo, DownloadStatus.class);
            }
        }
        return downloadStatus;
    }

    /**
     * Looks for a file whose MD5 matches the dentry, first at localPath and then at the most
     * recent earlier download of the same remote key. A match is copied to localPath and recorded
     * as complete; otherwise null.
     */
    private File tryGetDownloadedFile(String remoteKey, String localPath,
                                      String taskId, Dentry dentry) {
        String newLocalFilePath = null;
        String newSign = null;
        if (null != dentry
                && dentry.getINode() != null) {
            newSign = dentry.getINode().getMd5();
        }
        File tmpfile = new File(localPath);
        // Only when the target path is empty does it fall back to files left by earlier downloads
        // of the same dentry or path.
        if (!tmpfile.exists()) {
            List<TaskRecord> downloadTaskRecoreds = new ArrayList<>();
            if (remoteKey.equals(dentryId)) {
                List<TaskRecord> temp = TaskOrmDao.queryDownloadTaskByDentryId(dentryId);
                if (temp != null && temp.size() > 0) {
                    downloadTaskRecoreds.addAll(temp);
                }
            } else if (remoteKey.equals(remotePath)) {
                List<TaskRecord> temp = TaskOrmDao.queryDownloadTaskByRemotePath(remotePath);
                if (temp != null && temp.size() > 0) {
                    downloadTaskRecoreds.addAll(temp);
                }
            }

            if (downloadTaskRecoreds.size() <= 0) return null;

            // 按最后修改时间降序
            Collections.sort(downloadTaskRecoreds, new Comparator<TaskRecord>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                // Orders records by lastModify in descending order, for example 200 before 100, so
                // index 0 is the newest record.
                @Override
                public int compare(TaskRecord lhs, TaskRecord rhs) {
                    Long left = new Long(lhs.getLastModify() + "");
                    Long right = new Long(rhs.getLastModify() + "");
                    return right.compareTo(left);
                }
            });
            TaskRecord downloadTaskRecord = downloadTaskRecoreds.get(0);
            newLocalFilePath = downloadTaskRecord.getLocalFilePath();
            tmpfile = new File(newLocalFilePath);
            // A newest record whose file has since been deleted ends the search; older records are
            // not tried.
            if (!tmpfile.exists()) {
                return null;
            }
        } else {
            newLocalFilePath = localPath;
        }
        String newFileMD5 = Md5.getFileMD5(tmpfile);
        // A missing dentry gives a null newSign, so this test fails and the download goes ahead.
        if (!TextUtils.isEmpty(newFileMD5)
                && TextUtils.equals(newFileMD5, newSign)) {
            if (!localPath.equals(newLocalFilePath)) {
                // A match found under another record's path is copied so that the caller always
                // gets a file at localPath.
                copyFile(newLocalFilePath, localPath);
            }
            TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 2);
            if (taskRecord == null) {
                taskRecord = new TaskRecord();
                taskRecord.setTaskId(taskId);
                taskRecord.setTaskType(2);
                taskRecord.setServiceName(serviceName);
                if (TextUtils.equals(dentryId, remoteKey)) {
                    taskRecord.setDentryId(dentryId);
                }
                if (remotePath.equals(remoteKey)) {
                    taskRecord.setRemotePath(remotePath);
                }
                taskRecord.setLocalFilePath(localPath);
                taskRecord.setLocalTmpFilePath(getTmpFilePath(localPath));
                taskRecord.setSignType("md5");
                taskRecord.setSign(newSign);
                taskRecord.setTotalLength(tmpfile.length());
                // A reused file counts as fully processed, with processed and total both equal to
                // its byte length.
                taskRecord.setProcessedLength(taskRecord.getTotalLength());
                taskRecord.setThumbSize(0L);
                taskRecord.setTag(tag);
                taskRecord.setStatus(2);
                taskRecord.setAuthType(0);
                taskRecord.setErrorInfo("");
                taskRecord.setLastModify(System.currentTimeMillis());
                TaskOrmDao.create(taskRecord);
            } else {
                taskRecord.setServiceName(serviceName);
                if (TextUtils.equals(dentryId, remoteKey)) {
                    taskRecord.setDentryId(dentryId);
                }
                if (remotePath.equals(remoteKey)) {
                    taskRecord.setRemotePath(remotePath);
                }
                taskRecord.setLocalFilePath(localPath);
                taskRecord.setLocalTmpFilePath(getTmpFilePath(localPath));
                taskRecord.setSignType("md5");
                taskRecord.setSign(newSign);
                taskRecord.setTotalLength(tmpfile.length());
                taskRecord.setProcessedLength(taskRecord.getTotalLength());
                taskRecord.setTag(tag);
                taskRecord.setStatus(2);
                taskRecord.setLastModify(System.currentTimeMillis());
                TaskOrmDao.updateData(taskRecord);
            }
            File file = new File(localPath);
            // Checked again because the copy does not report failure; if nothing exists at
            // localPath the caller downloads normally.
            if (file.exists()) {
                return file;
            }
        }

        return null;
    }

    /**
     * Replaces strNewPath with a byte copy of strOldpath, creating parent directories. Does
     * nothing when the source is missing, and IO errors are logged and the partial copy removed.
     */
    private void copyFile(String strOldpath, String strNewPath) {
        File fNewPath = new File(strNewPath);
        // Creates the destination's directories first so that opening the output stream does not
        // fail on a missing parent.
        if (!fNewPath.getParentFile().exists()) {
            fNewPath.getParentFile().mkdirs();
        }
        if (fNewPath.exists() && fNewPath.isFile()) {
            fNewPath.delete();
        }
        File fOldFile = new File(strOldpath);
        if (fOldFile.exists()) {
            InputStream inStream = null;
            FileOutputStream fs = null;
            try {
                int byteread = 0; // 读取的字节数
                inStream = new FileInputStream(fOldFile); // 读入原文件
                fs = new FileOutputStream(strNewPath);
                byte[] buffer = new byte[1024];
                while ((byteread = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteread);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                fNewPath.delete();
            } finally {
                try {
                    if (inStream != null) {
                        inStream.close();
                    }
                    if (fs != null) {
                        fs.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
