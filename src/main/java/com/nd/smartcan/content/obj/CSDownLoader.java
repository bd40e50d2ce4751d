/*
 * Starts downloads from a content service, by remote path, by dentry id or from a temporary URL,
 * either as DataTransfer tasks or synchronously, and decrypts downloaded files on background
 * threads. Each asynchronous download derives a task id from its source and local path and reports
 * bad input through the caller's listener. It then either attaches the listener to a task
 * DataTransfer already knows, or builds DataProcessOptions that pair a data processor with a file
 * downloader chosen from the token or session provider supplied. The static listener map ties each
 * task id to one DownloadDataProcessListener, and the add/remove listener methods work only on ids
 * placed there. Synchronous variants bypass DataTransfer and the map, run the processor on the
 * calling thread and return the file or null.
 */
package com.nd.smartcan.content.obj;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.decrypt.DecryptByRangeTask;
import com.nd.smartcan.content.obj.decrypt.DecryptTask;
import com.nd.smartcan.content.obj.decrypt.DecryptorFactory;
import com.nd.smartcan.content.obj.download.DownloadDataProcessorByProtect;
import com.nd.smartcan.content.obj.download.DownloadDataProcessorByRange;
import com.nd.smartcan.content.obj.download.FileDownLoaderByProtect;
import com.nd.smartcan.content.obj.download.FileDownLoaderByPublic;
import com.nd.smartcan.content.obj.download.FileDownLoaderBySession;
import com.nd.smartcan.content.obj.download.FileDownLoaderByToken;
import com.nd.smartcan.content.obj.download.NewDownloadDataProcessor;
import com.nd.smartcan.content.obj.listener.DownloadDataProcessListener;
import com.nd.smartcan.content.obj.listener.IBytesDownLoadProcessListener;
import com.nd.smartcan.content.obj.listener.IDecryptListener;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.datatransfer.DataProcessOptions;
import com.nd.smartcan.datatransfer.DataTransfer;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.assist.keying.IKeyGenerator;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CSDownLoader {

    private static final String TAG = CSDownLoader.class.getSimpleName();

    /**
     * Lazily created singleton; volatile so a thread that sees a non-null value outside the lock
     * in getInstance also sees the fully built object.
     */
    private static volatile CSDownLoader instance = null;
    /**
     * Shared by every asynchronous download method and by the add/remove listener methods, keyed
     * by the task id returned from DataTransfer.downFile. The synchronized wrapper makes each
     * single call atomic, but containsKey followed by get or put is two separate calls, so
     * concurrent callers for the same id can interleave between them.
     */
    public static final Map<String, DownloadDataProcessListener> mDataProcessListenerMap = Collections.synchronizedMap(new HashMap<String, DownloadDataProcessListener>());

    public CSDownLoader() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Double-checked locking. CsBaseManager.initialize runs inside the lock, before the volatile
     * write publishes the instance. So initialization happens once, and no caller receives the
     * instance before that call has returned.
     */
    protected static CSDownLoader getInstance() {
        if (instance == null) {
            synchronized (CSUploader.class) {
                if (instance == null) {
                    CSDownLoader created = new CSDownLoader();
                    CsBaseManager.initialize("android/0.0.8.3", null);
                    instance = created;
                }
            }
        }
        return instance;
    }

    /**
     * Returns the task id of the new or already-running download, or "" when the listener is null,
     * input is invalid or DataTransfer rejects the task. Failures after a non-null listener is
     * given are reported through listener.onNotifyFail rather than thrown.
     */
    protected String downloadByPath(String serviceName, String remotePath, String localPath,
                                    String tag, int size, IDownLoadProcessListener listener, IGetToken iGetToken, IGetSession iGetSession) {

        // 创建，http类型任务
        IKeyGenerator keyGenerator = new DefaultKeyGenerator();
        // Computed before validation so that even failure callbacks carry an id. The existing-task
        // branch below compares this id with DataTransfer's tasks, so a repeated request for the
        // same remotePath and localPath joins the running download instead of starting a second
        // one.
        String taskId = keyGenerator.generate(remotePath, localPath, true);

        // With no listener there is nobody to report to, so nothing is validated, started or
        // registered.
        if (listener == null) {
            return "";
        } else if (TextUtils.isEmpty(serviceName)) {
            // Each validation failure clears taskId, so the caller gets "" while the listener
            // still saw the generated id in its failure callback.
            listener.onNotifyFail(taskId, new Exception("serviceName must not be null"));
            taskId = "";
        } else if (TextUtils.isEmpty(remotePath)) {
            listener.onNotifyFail(taskId, new Exception("remotePath must not be null"));
            taskId = "";
        } else if (TextUtils.isEmpty(localPath)) {
            listener.onNotifyFail(taskId, new Exception("localPath must not be null"));
            taskId = "";
        } else if (DataTransfer.getInstance().isTaskExist(taskId)) {
            // 已有任务，将回调对象加到监听队列
            if (mDataProcessListenerMap.containsKey(taskId)) {
                // The task is already running: the new listener joins its aggregate, and no new
                // options or downloader are built.
                mDataProcessListenerMap.get(taskId).addProcessListener(listener);
            } else {
                // DataTransfer knows the task but no aggregate is registered under its id, so a
                // fresh one is created and stored for later add/remove calls.
                DownloadDataProcessListener dataProcessListener = new DownloadDataProcessListener();
                dataProcessListener.addProcessListener(listener);
                mDataProcessListenerMap.put(taskId, dataProcessListener);
            }
        } else {
            // 构建Params
            if (mDataProcessListenerMap.containsKey(taskId)) {
                // Drops any aggregate left from an earlier task with this id before starting a new
                // one. If downFile then throws, no entry is left behind for this id.
                mDataProcessListenerMap.remove(taskId);
            }
            String remotePath4 = remotePath;
            try {
                // The path goes into a query string, so it is URL-encoded. If encoding throws
                // DaoException, the raw path is used instead of failing the download.
                remotePath4 = Utils.urlEncode(remotePath);
            } catch (DaoException e) {
                // keep the unencoded path
            }
            // Example: serviceName "svc" and size 120 give params "?path=<encoded
            // path>&serviceName=svc&size=120" and params2 "serviceName=svc&size=120". With size 0
            // or negative, both omit the size part.
            String params = "?path=" + remotePath4 + "&serviceName=" + serviceName;
            String params2 = "serviceName=" + serviceName;
            if (size > 0) {
                params = params + "&size=" + size;
                params2 = params2 + "&size=" + size;
            }

            DataProcessOptions dataProcessOptions;
            // The token provider takes precedence over the session provider, and public access is
            // used only when both are null. The data processor receives both providers either way,
            // and only the file downloader differs.
            if (iGetToken != null) {
                // The token-based downloader gets the raw remotePath, a null id and params2, which
                // carries no path, unlike params.
                dataProcessOptions = new DataProcessOptions.Builder()
                        .dataProcessor(new NewDownloadDataProcessor(serviceName, params, tag, "", remotePath, iGetSession, iGetToken))
                        .fileDownloader(new FileDownLoaderByToken(iGetToken, remotePath, null, params2, serviceName))
                        .build();
            } else if (iGetSession != null) {
                dataProcessOptions = new DataProcessOptions.Builder()
                        .dataProcessor(new NewDownloadDataProcessor(serviceName, params, tag, "", remotePath, iGetSession, iGetToken))
                        .fileDownloader(new FileDownLoaderBySession(iGetSession, serviceName))
                        .build();
            } else {
                dataProcessOptions = new DataProcessOptions.Builder()
                        .dataProcessor(new NewDownloadDataProcessor(serviceName, params, tag, "", remotePath, iGetSession, iGetToken))
                        .fileDownloader(new FileDownLoaderByPublic(serviceName))
                        .build();
            }

            // 执行下载任务
            DownloadDataProcessListener dataProcessListener = new DownloadDataProcessListener();
            // The caller's listener goes into a new aggregate. That aggregate is handed to
            // DataTransfer as the progress listener and then stored in the map under the id
            // DataTransfer returns.
            dataProcessListener.addProcessListener(listener);
            try {
                // The id returned here replaces the locally generated one and becomes the map key
                // and the return value. The final true is passed only by the path and dentry-id
                // methods; the temp-URL methods call the four-argument overload.
                taskId = DataTransfer.getInstance().downFile(remotePath, localPath, dataProcessListener,
                        dataProcessOptions, true);
            } catch (Exception e) {
                // Reported with the locally generated id, since DataTransfer produced none.
                // Nothing is stored in the map.
                listener.onNotifyFail(taskId, e);
                return "";
            }
            // Registered only after downFile returns. An addDownloadProcessListener call for this
            // id that runs before this point returns false.
            mDataProcessListenerMap.put(taskId, dataProcessListener);
        }
        return taskId;
    }

    /**
     * Blocking variant: invalid input throws instead of calling back. No DataTransfer task or map
     * entry is created, and the download runs inside syncProcessData on the calling thread. It
     * returns a File only when the processor's result is a File that exists on disk; any other
     * result gives null.
     */
    protected File downloadByPathSync(String serviceName, String remotePath, String localPath,
                                      String tag, int size, IGetToken iGetToken, IGetSession iGetSession) throws Exception {

        // 创建，http类型任务
        IKeyGenerator keyGenerator = new DefaultKeyGenerator();
        // Used only as the id passed to syncProcessData. Unlike the asynchronous path, no check is
        // made for a running task with the same id.
        String taskId = keyGenerator.generate(remotePath, localPath, true);

        if (TextUtils.isEmpty(serviceName)) {
            throw new Exception("serviceName must not be null");
        } else if (TextUtils.isEmpty(remotePath)) {
            throw new Exception("remotePath must not be null");
        } else if (TextUtils.isEmpty(localPath)) {
            throw new Exception("localPath must not be null");
        } else {
            // 构建Params
            String remotePath4 = remotePath;
            try {
                remotePath4 = Utils.urlEncode(remotePath);
            } catch (DaoException e) {
                // keep the unencoded path
            }
            String params = "?path=" + remotePath4 + "&serviceName=" + serviceName;
            String params2 = "serviceName=" + serviceName;
            if (size > 0) {
                params = params + "&size=" + size;
                params2 = params2 + "&size=" + size;
            }

            // Same provider precedence as downloadByPath: token first, then session, then public.
            if (iGetToken != null) {
                Object object = new NewDownloadDataProcessor(serviceName, params, tag, "", remotePath, iGetSession, iGetToken)
                    .syncProcessData(taskId, localPath,
                    new FileDownLoaderByToken(iGetToken, remotePath, null, params2, serviceName),  null);
                // A null result, a non-File result or a file missing from disk all fall through to
                // the null return at the end.
                if (object instanceof File && ((File) object).exists()) {
                    return (File)object;
                }
            } else if (iGetSession != null) {
                Object object = new NewDownloadDataProcessor(serviceName, params, tag, "", remotePath, iGetSession, iGetToken)
                    .syncProcessData(taskId, localPath, new FileDownLoaderBySession(iGetSession, serviceName), null);
                if (object instanceof File && ((File) object).exists()) {
                    return (File)object;
                }
            } else {
                Object object = new NewDownloadDataProcessor(serviceName, params, tag, "", remotePath, iGetSession, iGetToken)
                    .syncProcessData(taskId, localPath, new FileDownLoaderByPublic(serviceName), null);
                if (object instanceof File && ((File) object).exists()) {
                    return (File)object;
                }
            }
        }
        return null;
    }

    /**
     * Same contract as downloadByPath, but the source is a dentry UUID instead of a path. The id
     * string is sent as a "dentryId" query parameter, and the remote path passed to the processor
     * is "".
     */
    protected String downloadById(String serviceName, UUID dentryId, String localPath, String tag, int size,
                                  IDownLoadProcessListener listener, IGetToken iGetToken, IGetSession iGetSession) {

        // 创建，http类型任务
        IKeyGenerator keyGenerator = new DefaultKeyGenerator();
        // The key is made from String.valueOf(dentryId) and localPath, before the validation
        // checks run, so a null dentryId reaches the check below.
        String taskId = keyGenerator.generate(String.valueOf(dentryId), localPath, true);

        if (listener == null) {
            return "";
        } else if (TextUtils.isEmpty(serviceName)) {
            listener.onNotifyFail(taskId, new Exception("serviceName must not be null"));
            taskId = "";
        } else if (dentryId == null || TextUtils.isEmpty(dentryId.toString())) {
            listener.onNotifyFail(taskId, new Exception("dentryId must not be null"));
            taskId = "";
        } else if (TextUtils.isEmpty(localPath)) {
            listener.onNotifyFail(taskId, new Exception("localPath must not be null"));
            taskId = "";
        } else if (DataTransfer.getInstance().isTaskExist(taskId)) {
            // 已有任务，将回调对象加到监听队列
            if (mDataProcessListenerMap.containsKey(taskId)) {
                // The request repeats a running download, so the listener only joins the existing
                // aggregate.
                mDataProcessListenerMap.get(taskId).addProcessListener(listener);
            } else {
                DownloadDataProcessListener dataProcessListener = new DownloadDataProcessListener();
                dataProcessListener.addProcessListener(listener);
                mDataProcessListenerMap.put(taskId, dataProcessListener);
            }
        } else {
            // 构建Params
            if (mDataProcessListenerMap.containsKey(taskId)) {
                // Clears an aggregate left under this id before a new task is registered for it.
                mDataProcessListenerMap.remove(taskId);
            }
            // Example: serviceName "svc", size 0 and a UUID give
            // "?dentryId=<uuid>&serviceName=svc", with no size part. A positive size adds
            // "&size=n" to both strings.
            String params = "?dentryId=" + dentryId.toString() + "&serviceName=" + serviceName;
            String params2 = "serviceName=" + serviceName;
            if (size > 0) {
                params = params + "&size=" + size;
                params2 = params2 + "&size=" + size;
            }

            DataProcessOptions dataProcessOptions;
            // Precedence differs from downloadByPath: a session provider wins whenever it is
            // present, and the token provider is used only when the session provider is null.
            if (iGetToken != null && iGetSession == null) {
                // The token downloader gets a null path and the dentry id string, the reverse of
                // the path-based call.
                dataProcessOptions = new DataProcessOptions.Builder()
                        .dataProcessor(new NewDownloadDataProcessor(serviceName, params, tag, dentryId.toString(), "", iGetSession, iGetToken))
                        .fileDownloader(new FileDownLoaderByToken(iGetToken, null, dentryId.toString(), params2, serviceName))
                        .build();
            } else if (iGetSession != null) {
                dataProcessOptions = new DataProcessOptions.Builder()
                        .dataProcessor(new NewDownloadDataProcessor(serviceName, params, tag, dentryId.toString(), "", iGetSession, iGetToken))
                        .fileDownloader(new FileDownLoaderBySession(iGetSession, serviceName))
                        .build();
            } else {
                dataProcessOptions = new DataProcessOptions.Builder()
                        .dataProcessor(new NewDownloadDataProcessor(serviceName, params, tag, dentryId.toString(), "", iGetSession, iGetToken))
                        .fileDownloader(new FileDownLoaderByPublic(serviceName))
                        .build();
            }

            // 执行下载任务
            DownloadDataProcessListener dataProcessListener = new DownloadDataProcessListener();
            dataProcessListener.addProcessListener(listener);
            try {
                // DataTransfer receives the dentry id string in the remote-source position instead
                // of a path.
                taskId = DataTransfer.getInstance().downFile(dentryId.toString(), localPath, dataProcessListener,
                        dataProcessOptions, true);
            } catch (Exception e) {
                listener.onNotifyFail(taskId, e);
                return "";
            }
            // Stored under the id DataTransfer returned, so listeners can later be added or
            // removed by that id.
            mDataProcessListenerMap.put(taskId, dataProcessListener);
        }
        return taskId;
    }

    /**
     * Blocking dentry-id download. Unlike the asynchronous version, it validates before generating
     * the task id, so a null dentryId throws before any key is made. It returns the file only when
     * it exists after processing.
     */
    protected File downloadByIdSync(String serviceName, UUID dentryId, String localPath, String tag, int size,
                                    IGetToken iGetToken, IGetSession iGetSession) throws Exception {

        if (TextUtils.isEmpty(serviceName)) {
            throw new Exception("serviceName must not be null");
        } else if (dentryId == null || TextUtils.isEmpty(dentryId.toString())) {
            throw new Exception("dentryId must not be null");
        } else if (TextUtils.isEmpty(localPath)) {
            throw new Exception("localPath must not be null");
        } else {

            // 创建，http类型任务
            IKeyGenerator keyGenerator = new DefaultKeyGenerator();
            String taskId = keyGenerator.generate(dentryId.toString(), localPath, true);
            String params = "?dentryId=" + dentryId.toString() + "&serviceName=" + serviceName;
            String params2 = "serviceName=" + serviceName;
            if (size > 0) {
                params = params + "&size=" + size;
                params2 = params2 + "&size=" + size;
            }

            // Same precedence as downloadById: session before token, then public.
            if (iGetToken != null && iGetSession == null) {
                Object object = new NewDownloadDataProcessor(serviceName, params, tag, dentryId.toString(), "", iGetSession, iGetToken)
                    .syncProcessData(taskId, localPath, new FileDownLoaderByToken(iGetToken, null, dentryId.toString(), params2, serviceName), null);
                if (object instanceof File && ((File)object).exists()) {
                    return (File)object;
                }
            } else if (iGetSession != null) {
                Object object = new NewDownloadDataProcessor(serviceName, params, tag, dentryId.toString(), "", iGetSession, iGetToken)
                    .syncProcessData(taskId, localPath, new FileDownLoaderBySession(iGetSession, serviceName), null);
                if (object instanceof File && ((File)object).exists()) {
                    return (File)object;
                }
            } else {
                Object object = new NewDownloadDataProcessor(serviceName, params, tag, dentryId.toString(), "", iGetSession, iGetToken)
                    .syncProcessData(taskId, localPath, new FileDownLoaderByPublic(serviceName), null);
                if (object instanceof File && ((File)object).exists()) {
                    return (File)object;
                }
            }
        }
        return null;
    }

    /**
     * Looks for a record stored under this MD5 and returns its local file only when the path is
     * non-empty, the file exists and its recomputed MD5 equals the argument. Otherwise it returns
     * null. Exceptions from the DAO or from hashing propagate to the caller.
     */
    protected File tryQuickDownload(String md5) throws Exception {

        File file = null;
        TaskRecord taskRecord = TaskOrmDao.queryByMd5(md5);
        if (taskRecord == null) {

        } else if (taskRecord.getLocalFilePath() == null || taskRecord.getLocalFilePath().equals("")) {

        } else {
            file = new File(taskRecord.getLocalFilePath());
            if (file != null && file.exists()) {
                // The whole file is re-hashed on each call, so the cost grows with file size.
                String md5_file = Md5.getFileMD5(file);
                // Plain String.equals: the argument must match Md5.getFileMD5's output exactly,
                // including letter case, or the cached file is rejected.
                if (md5_file.equals(md5)) {

                } else {
                    file = null;
                }
            } else {
                file = null;
            }
        }

        return file;
    }

    /**
     * Works only on ids held in the listener map, that is, asynchronous downloads started through
     * this class. It returns false for unknown ids, including ids of sync downloads.
     */
    protected boolean addDownloadProcessListener(String taskId, IDownLoadProcessListener listener) throws Exception {
        if (listener == null) {
            throw new Exception("listener must not be null");
        }


        // 已有任务，将回调对象加到监听队列
        if (mDataProcessListenerMap.containsKey(taskId)) {
            // The listener joins the task's aggregate, so it receives that task's later events
            // alongside the earlier ones.
            mDataProcessListenerMap.get(taskId).addProcessListener(listener);
            return true;
        }
        return false;
    }

    /**
     * Returns true whenever an aggregate exists for the id, whether or not this listener was in
     * it.
     */
    protected boolean removeDownloadProcessListener(String taskId, IDownLoadProcessListener listener) throws Exception {
        if (listener == null) {
            throw new Exception("listener must not be null");
        }

        // 已有任务，将回调对象从监听队列移除
        if (mDataProcessListenerMap.containsKey(taskId)) {
            // Only the listener is removed; the map entry stays even when the aggregate ends up
            // holding no listeners.
            mDataProcessListenerMap.get(taskId).removeProcessListener(listener);
            return true;
        }
        return false;
    }

    /**
     * Downloads from a temporary URL through the protect downloader, without encryption or a
     * decrypt listener. Blank-after-trim values are rejected. In this overload, validation
     * failures and a null listener leave taskId unchanged, so the generated id is returned even
     * though nothing started.
     */
    protected String downloadByTempUrl(String serviceName, String tempUrl, String localPath, boolean hasBinded, IBytesDownLoadProcessListener downloadListener) {

        // 创建，http类型任务
        IKeyGenerator keyGenerator = new DefaultKeyGenerator();
        String taskId = keyGenerator.generate(tempUrl, localPath, true);

        if (downloadListener == null) {

        } else if (TextUtils.isEmpty(serviceName) || TextUtils.isEmpty(serviceName.trim())) {
            downloadListener.onNotifyFail(taskId, new Exception("serviceName must not be null"));
        } else if (TextUtils.isEmpty(tempUrl) || TextUtils.isEmpty(tempUrl.trim())) {
            downloadListener.onNotifyFail(taskId, new Exception("tempUrl must not be null"));
        } else if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(localPath.trim())) {
            downloadListener.onNotifyFail(taskId, new Exception("localPath must not be null"));
        } else if (DataTransfer.getInstance().isTaskExist(taskId)) {
            // 已有任务，将回调对象加到监听队列
            if (mDataProcessListenerMap.containsKey(taskId)) {
                mDataProcessListenerMap.get(taskId).addProcessListener(downloadListener);
            } else {
                DownloadDataProcessListener dataProcessListener = new DownloadDataProcessListener();
                dataProcessListener.addProcessListener(downloadListener);
                mDataProcessListenerMap.put(taskId, dataProcessListener);
            }
        } else {
            // 构建Params
            if (mDataProcessListenerMap.containsKey(taskId)) {
                mDataProcessListenerMap.remove(taskId);
            }

            // The protect processor gets null encryption, null key and null decrypt listener. The
            // download listener is passed both to the processor and, via the aggregate, to
            // DataTransfer.
            DataProcessOptions dataProcessOptions = new DataProcessOptions.Builder()
                    .dataProcessor(new DownloadDataProcessorByProtect(serviceName, hasBinded, null, null, downloadListener, null))
                    .fileDownloader(new FileDownLoaderByProtect(serviceName))
                    .build();

            // 执行下载任务
            DownloadDataProcessListener dataProcessListener = new DownloadDataProcessListener();
            dataProcessListener.addProcessListener(downloadListener);
            try {
                // Uses the four-argument downFile, without the boolean flag the path and id
                // methods pass.
                taskId = DataTransfer.getInstance().downFile(tempUrl, localPath, dataProcessListener,
                        dataProcessOptions);
            } catch (Exception e) {
                downloadListener.onNotifyFail(taskId, e);
                return "";
            }
            // Stored under DataTransfer's id so add/remove listener calls can find it.
            mDataProcessListenerMap.put(taskId, dataProcessListener);
        }
        return taskId;
    }

    /**
     * Temporary-URL download that also decrypts. Both listeners are required, or "" is returned
     * with no callback. The encryption name must be one DecryptorFactory lists, and every name
     * other than "none" needs a non-blank secretKey. Validation failures are reported but return
     * the generated id.
     */
    protected String downloadByTempUrl(String serviceName, String tempUrl, String localPath, boolean hasBinded,
                                       String encryption, String secretKey, IBytesDownLoadProcessListener downloadListener, IDecryptListener decryptListener) {

        // 创建，http类型任务
        IKeyGenerator keyGenerator = new DefaultKeyGenerator();
        String taskId = keyGenerator.generate(tempUrl, localPath, true);

        if (downloadListener == null || decryptListener == null) {
            return "";
        } else if (TextUtils.isEmpty(serviceName) || TextUtils.isEmpty(serviceName.trim())) {
            downloadListener.onNotifyFail(taskId, new Exception("serviceName must not be null"));
        } else if (TextUtils.isEmpty(tempUrl) || TextUtils.isEmpty(tempUrl.trim())) {
            downloadListener.onNotifyFail(taskId, new Exception("tempUrl must not be null"));
        } else if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(localPath.trim())) {
            downloadListener.onNotifyFail(taskId, new Exception("localPath must not be null"));
        } else if (TextUtils.isEmpty(encryption)) {
            downloadListener.onNotifyFail(taskId, new Exception("encryption isEmpty"));
        } else if (!DecryptorFactory.getInstance().getEncryptions().contains(encryption)) {
            downloadListener.onNotifyFail(taskId, new Exception("encryption has to be one of '" + DecryptorFactory.getInstance().getEncryptions() + "'"));
        } else if (!encryption.equals("none") && (TextUtils.isEmpty(secretKey) || TextUtils.isEmpty(secretKey.trim()))) {
            downloadListener.onNotifyFail(taskId, new Exception("encryption and secretKey mismatching"));
        } else if (DataTransfer.getInstance().isTaskExist(taskId)) {
            // 已有任务，将回调对象加到监听队列
            if (mDataProcessListenerMap.containsKey(taskId)) {
                // An already-running task for this URL and path just gains the listener. The
                // encryption arguments of this call are not applied to it.
                mDataProcessListenerMap.get(taskId).addProcessListener(downloadListener);
            } else {
                DownloadDataProcessListener dataProcessListener = new DownloadDataProcessListener();
                dataProcessListener.addProcessListener(downloadListener);
                mDataProcessListenerMap.put(taskId, dataProcessListener);
            }
        } else {
            // 构建Params
            if (mDataProcessListenerMap.containsKey(taskId)) {
                mDataProcessListenerMap.remove(taskId);
            }
            // Encryption, key and decrypt listener all go to the processor; the downloader itself
            // only knows the service name.
            DataProcessOptions dataProcessOptions = new DataProcessOptions.Builder()
                    .dataProcessor(new DownloadDataProcessorByProtect(serviceName, hasBinded, encryption, secretKey, downloadListener, decryptListener))
                    .fileDownloader(new FileDownLoaderByProtect(serviceName))
                    .build();

            // 执行下载任务
            DownloadDataProcessListener dataProcessListener = new DownloadDataProcessListener();
            dataProcessListener.addProcessListener(downloadListener);
            try {
                taskId = DataTransfer.getInstance().downFile(tempUrl, localPath, dataProcessListener,
                        dataProcessOptions);
            } catch (Exception e) {
                downloadListener.onNotifyFail(taskId, e);
                return "";
            }
            mDataProcessListenerMap.put(taskId, dataProcessListener);
        }
        return taskId;
    }

    /**
     * Like the encrypted overload but with no encryption name or key: both listeners are required,
     * and the processor gets nulls for encryption and key.
     */
    protected String downloadByTempUrl(String serviceName, String tempUrl, String localPath, boolean hasBinded, IBytesDownLoadProcessListener downloadListener, IDecryptListener decryptListener) {

        // 创建，http类型任务
        IKeyGenerator keyGenerator = new DefaultKeyGenerator();
        String taskId = keyGenerator.generate(tempUrl, localPath, true);

        if (downloadListener == null || decryptListener == null) {
            return "";
        } else if (TextUtils.isEmpty(serviceName) || TextUtils.isEmpty(serviceName.trim())) {
            downloadListener.onNotifyFail(taskId, new Exception("serviceName must not be null"));
        } else if (TextUtils.isEmpty(tempUrl) || TextUtils.isEmpty(tempUrl.trim())) {
            downloadListener.onNotifyFail(taskId, new Exception("tempUrl must not be null"));
        } else if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(localPath.trim())) {
            downloadListener.onNotifyFail(taskId, new Exception("localPath must not be null"));
        } else if (DataTransfer.getInstance().isTaskExist(taskId)) {
            // 已有任务，将回调对象加到监听队列
            if (mDataProcessListenerMap.containsKey(taskId)) {
                // An already-running task for the same URL and path gains this listener only; its
                // decrypt listener is not attached.
                mDataProcessListenerMap.get(taskId).addProcessListener(downloadListener);
            } else {
                DownloadDataProcessListener dataProcessListener = new DownloadDataProcessListener();
                dataProcessListener.addProcessListener(downloadListener);
                mDataProcessListenerMap.put(taskId, dataProcessListener);
            }
        } else {
            // 构建Params
            if (mDataProcessListenerMap.containsKey(taskId)) {
                mDataProcessListenerMap.remove(taskId);
            }
            // The decrypt listener is passed even though encryption and key are null.
            DataProcessOptions dataProcessOptions = new DataProcessOptions.Builder()
                    .dataProcessor(new DownloadDataProcessorByProtect(serviceName, hasBinded, null, null, downloadListener, decryptListener))
                    .fileDownloader(new FileDownLoaderByProtect(serviceName))
                    .build();

            // 执行下载任务
            DownloadDataProcessListener dataProcessListener = new DownloadDataProcessListener();
            dataProcessListener.addProcessListener(downloadListener);
            try {
                taskId = DataTransfer.getInstance().downFile(tempUrl, localPath, dataProcessListener,
                        dataProcessOptions);
            } catch (Exception e) {
                downloadListener.onNotifyFail(taskId, e);
                return "";
            }
            mDataProcessListenerMap.put(taskId, dataProcessListener);
        }
        return taskId;
    }

    /**
     * Downloads a byte range from a temporary URL. localPath is set to tempUrl, so the task id
     * depends only on the URL: two calls for the same URL with different ranges get the same id,
     * and while the first runs, the second only attaches its listener.
     */
    protected String downloadByTempUrl(String serviceName, String tempUrl, long rangeBegin, long rangeEnd, IBytesDownLoadProcessListener downloadListener) {

        // 创建，http类型任务
        IKeyGenerator keyGenerator = new DefaultKeyGenerator();
        // The URL doubles as the local path given to DataTransfer, and the range processor gets no
        // separate destination.
        String localPath = tempUrl;
        String taskId = keyGenerator.generate(tempUrl, localPath, true);

        if (downloadListener == null) {

        } else if (TextUtils.isEmpty(serviceName) || TextUtils.isEmpty(serviceName.trim())) {
            downloadListener.onNotifyFail(taskId, new Exception("serviceName must not be null"));
        }else if (TextUtils.isEmpty(tempUrl) || TextUtils.isEmpty(tempUrl.trim())) {
            downloadListener.onNotifyFail(taskId, new Exception("tempUrl must not be null"));
        } else if (rangeBegin < 0) {
            downloadListener.onNotifyFail(taskId, new Exception("rangeBegin has to be greater than or equal to 0"));
        } else if (rangeEnd <= 0) {
            downloadListener.onNotifyFail(taskId, new Exception("rangeEnd has to be greater than 0"));
        } else if (rangeBegin > rangeEnd) {
            downloadListener.onNotifyFail(taskId, new Exception("rangeEnd has to be greater than or equal rangeBegin"));
        } else if (DataTransfer.getInstance().isTaskExist(taskId)) {
            // 已有任务，将回调对象加到监听队列
            if (mDataProcessListenerMap.containsKey(taskId)) {
                // A running task for this URL keeps its own range; the range passed in this call
                // is ignored.
                mDataProcessListenerMap.get(taskId).addProcessListener(downloadListener);
            } else {
                DownloadDataProcessListener dataProcessListener = new DownloadDataProcessListener();
                dataProcessListener.addProcessListener(downloadListener);
                mDataProcessListenerMap.put(taskId, dataProcessListener);
            }
        } else {
            // 构建Params
            if (mDataProcessListenerMap.containsKey(taskId)) {
                mDataProcessListenerMap.remove(taskId);
            }
            // The range processor gets null encryption, key and decrypt listener, with the range
            // bounds as given.
            DataProcessOptions dataProcessOptions = new DataProcessOptions.Builder()
                    .dataProcessor(new DownloadDataProcessorByRange(null, null, rangeBegin, rangeEnd, downloadListener, null))
                    .fileDownloader(new FileDownLoaderByProtect(serviceName))
                    .build();

            // 执行下载任务
            DownloadDataProcessListener dataProcessListener = new DownloadDataProcessListener();
            dataProcessListener.addProcessListener(downloadListener);
            try {
                taskId = DataTransfer.getInstance().downFile(tempUrl, localPath, dataProcessListener,
                        dataProcessOptions);
            } catch (Exception e) {
                downloadListener.onNotifyFail(taskId, e);
                return "";
            }
            mDataProcessListenerMap.put(taskId, dataProcessListener);
        }
        return taskId;
    }

    /**
     * Range download with decryption. Checks run in order: both listeners non-null (else ""),
     * service name, URL, encryption name and key, then the range rules. The first failure is
     * reported through downloadListener. As in the plain range overload, the task id depends only
     * on tempUrl.
     */
    protected String downloadByTempUrl(String serviceName, String tempUrl, String encryption, String secretKey, long rangeBegin, long rangeEnd,
                                       IBytesDownLoadProcessListener downloadListener, IDecryptListener decryptListener) {

        // 创建，http类型任务
        IKeyGenerator keyGenerator = new DefaultKeyGenerator();
        String localPath = tempUrl;
        String taskId = keyGenerator.generate(tempUrl, localPath, true);

        if (downloadListener == null || decryptListener == null) {
            return "";
        } else if (TextUtils.isEmpty(serviceName) || TextUtils.isEmpty(serviceName.trim())) {
            downloadListener.onNotifyFail(taskId, new Exception("serviceName must not be null"));
        }else if (TextUtils.isEmpty(tempUrl) || TextUtils.isEmpty(tempUrl.trim())) {
            downloadListener.onNotifyFail(taskId, new Exception("tempUrl must not be null"));
        } else if (TextUtils.isEmpty(encryption)) {
            downloadListener.onNotifyFail(taskId, new Exception("encryption isEmpty"));
        } else if (!DecryptorFactory.getInstance().getEncryptions().contains(encryption)) {
            downloadListener.onNotifyFail(taskId, new Exception("encryption has to be one of '" + DecryptorFactory.getInstance().getEncryptions() + "'"));
        } else if (!encryption.equals("none") && (TextUtils.isEmpty(secretKey) || TextUtils.isEmpty(secretKey.trim()))) {
            downloadListener.onNotifyFail(taskId, new Exception("encryption and secretKey mismatching"));
        } else if (rangeBegin < 0) {
            downloadListener.onNotifyFail(taskId, new Exception("rangeBegin has to be greater than or equal to 0"));
        } else if (rangeEnd <= 0) {
            downloadListener.onNotifyFail(taskId, new Exception("rangeEnd has to be greater than 0"));
        } else if (rangeBegin > rangeEnd) {
            downloadListener.onNotifyFail(taskId, new Exception("rangeEnd has to be greater than or equal rangeBegin"));
        } else if (DataTransfer.getInstance().isTaskExist(taskId)) {
            // 已有任务，将回调对象加到监听队列
            if (mDataProcessListenerMap.containsKey(taskId)) {
                // A running task for this URL keeps its own encryption, key and range; only the
                // listener is added.
                mDataProcessListenerMap.get(taskId).addProcessListener(downloadListener);
            } else {
                DownloadDataProcessListener dataProcessListener = new DownloadDataProcessListener();
                dataProcessListener.addProcessListener(downloadListener);
                mDataProcessListenerMap.put(taskId, dataProcessListener);
            }
        } else {
            // 构建Params
            if (mDataProcessListenerMap.containsKey(taskId)) {
                mDataProcessListenerMap.remove(taskId);
            }
            // Encryption, key, range and both listeners go to the range processor.
            DataProcessOptions dataProcessOptions = new DataProcessOptions.Builder()
                    .dataProcessor(new DownloadDataProcessorByRange(encryption, secretKey, rangeBegin, rangeEnd, downloadListener, decryptListener))
                    .fileDownloader(new FileDownLoaderByProtect(serviceName))
                    .build();

            // 执行下载任务
            DownloadDataProcessListener dataProcessListener = new DownloadDataProcessListener();
            dataProcessListener.addProcessListener(downloadListener);
            try {
                taskId = DataTransfer.getInstance().downFile(tempUrl, localPath, dataProcessListener,
                        dataProcessOptions);
            } catch (Exception e) {
                downloadListener.onNotifyFail(taskId, e);
                return "";
            }
            mDataProcessListenerMap.put(taskId, dataProcessListener);
        }
        return taskId;
    }

    /**
     * Validates, then runs DecryptTask on a new, unpooled thread and returns at once. Results
     * reach the caller only through decryptListener. Each call starts its own thread, and invalid
     * input throws before any thread starts.
     */
    protected void decryptFile(String localPath, String encryption, String secretKey, IDecryptListener decryptListener)
            throws Exception {

        if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(localPath.trim())) {
            throw new Exception("localPath must not be null");
        }else if (!new File(localPath).exists()) {
            throw new Exception("localPath File no exists");
        }else if (decryptListener == null) {
            throw new Exception("decryptListener must not be null");
        }else if (TextUtils.isEmpty(encryption) || TextUtils.isEmpty(encryption.trim())) {
            throw new Exception("encryption must not be null");
        }else if (!DecryptorFactory.getInstance().getEncryptions().contains(encryption)) {
            throw new Exception("encryption has to be one of '" + DecryptorFactory.getInstance().getEncryptions() + "'");
        }else if (!encryption.equals("none") && (TextUtils.isEmpty(secretKey) || TextUtils.isEmpty(secretKey.trim()))) {
            // Example: "none" needs no key, while a listed name other than "none" with a null or
            // blank key throws here.
            throw new Exception("encryption and secretKey mismatching");
        }

        DecryptTask decryptTask = new DecryptTask(localPath, encryption, secretKey, decryptListener);
        // Decryption runs concurrently with the caller, who must not move or delete localPath
        // until the listener reports.
        new Thread(decryptTask).start();
    }

    /**
     * Same thread-per-call model, but with no encryption name or key: DecryptTask receives nulls
     * for both, so only the path and listener are validated.
     */
    protected void decryptFile(String localPath, IDecryptListener decryptListener) throws Exception {

        if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(localPath.trim())) {
            throw new Exception("localPath must not be null");
        }else if (!new File(localPath).exists()) {
            throw new Exception("localPath File no exists");
        }else if (decryptListener == null) {
            throw new Exception("decryptListener must not be null");
        }

        // Passes nulls for encryption and key; how the task handles them is decided inside
        // DecryptTask.
        DecryptTask decryptTask = new DecryptTask(localPath, null, null, decryptListener);
        new Thread(decryptTask).start();
    }

    /**
     * Range variant of the full decrypt. It checks the file, listener and encryption rules first,
     * then the same range rules as the range downloads, and runs DecryptByRangeTask on a new
     * thread.
     */
    protected void decryptFile(String localPath, String encryption, String secretKey, long rangeBegin, long rangeEnd, IDecryptListener decryptListener) throws Exception {

        if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(localPath.trim())) {
            throw new Exception("localPath must not be null");
        }else if (!new File(localPath).exists()) {
            throw new Exception("localPath file no exists");
        }else if (decryptListener == null) {
            throw new Exception("decryptListener must not be null");
        }else if (TextUtils.isEmpty(encryption) || TextUtils.isEmpty(encryption.trim())) {
            throw new Exception("encryption must not be null");
        }else if (!DecryptorFactory.getInstance().getEncryptions().contains(encryption)) {
            throw new Exception("encryption has to be one of '" + DecryptorFactory.getInstance().getEncryptions() + "'");
        }else if (!encryption.equals("none") && (TextUtils.isEmpty(secretKey) || TextUtils.isEmpty(secretKey.trim()))) {
            throw new Exception("encryption and secretKey mismatching");
        }else if (rangeBegin < 0) {
            throw new Exception("rangeBegin has to be greater than or equal to 0");
        }else if (rangeEnd <= 0) {
            throw new Exception("rangeEnd has to be greater than 0");
        }else if (rangeBegin > rangeEnd) {
            throw new Exception("rangeEnd has to be greater than or equal rangeBegin");
        }

        DecryptByRangeTask decryptTask = new DecryptByRangeTask(localPath, encryption, secretKey, rangeBegin, rangeEnd, decryptListener);
        new Thread(decryptTask).start();
    }

    /**
     * Range decryption with no encryption name or key. It validates only the path, listener and
     * range, then starts DecryptByRangeTask on its own thread with nulls for encryption and key.
     */
    protected void decryptFile(String localPath, long rangeBegin, long rangeEnd, IDecryptListener decryptListener) throws Exception {

        if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(localPath.trim())) {
            throw new Exception("localPath must not be null");
        }else if (!new File(localPath).exists()) {
            throw new Exception("localPath File no exists");
        }else if (decryptListener == null) {
            throw new Exception("decryptListener must not be null");
        }else if (rangeBegin < 0) {
            throw new Exception("rangeBegin has to be greater than or equal to 0");
        }else if (rangeEnd <= 0) {
            throw new Exception("rangeEnd has to be greater than 0");
        }else if (rangeBegin > rangeEnd) {
            throw new Exception("rangeEnd has to be greater than or equal rangeBegin");
        }

        // Runs without waiting for the result; decryptListener receives the outcome.
        DecryptByRangeTask decryptTask = new DecryptByRangeTask(localPath, null, null, rangeBegin, rangeEnd, decryptListener);
        new Thread(decryptTask).start();
    }

}
