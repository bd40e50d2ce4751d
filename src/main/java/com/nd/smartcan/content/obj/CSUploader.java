/*
 * Validates upload arguments, splits a remote path into a dentry name and parent path, and passes
 * the work either to the DataTransfer queue or directly to an IDataProcessor on the calling
 * thread. The asynchronous methods return a task id, and the Sync methods return a Dentry or null.
 * Each method picks a processor class by two things: whether the call creates, overwrites by path
 * or overwrites by dentry id, and whether an IGetToken is present (checked first) or only an
 * IGetSession. The static mDataProcessListenerMap ties each queued task id to one
 * UploadDataProcessListener, which passes progress to every caller that asked for that task.
 * Sandbox files and byte arrays are first placed in the app cache directory, and getInstance
 * builds the shared instance and runs the one-time platform setup.
 */
package com.nd.smartcan.content.obj;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.utils.GetFileImpl;
import com.nd.smartcan.content.base.utils.IGetFile;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.bean.UploadRequest;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.content.obj.listener.UploadDataProcessListener;
import com.nd.smartcan.content.obj.upload.UploadCoverDataProcessorBySession;
import com.nd.smartcan.content.obj.upload.UploadCoverDataProcessorByToken;
import com.nd.smartcan.content.obj.upload.UploadCoverPathDataProcessorBySession;
import com.nd.smartcan.content.obj.upload.UploadCoverPathDataProcessorByToken;
import com.nd.smartcan.content.obj.upload.UploadDataProcessorBySession;
import com.nd.smartcan.content.obj.upload.UploadDataProcessorByToken;
import com.nd.smartcan.content.obj.upload.UploadDataProcessorWithUploadTokenBySession;
import com.nd.smartcan.content.obj.upload.UploadDataProcessorWithUploadTokenByToken;
import com.nd.smartcan.content.obj.upload.adapter.CreateDentryAdapterBySession;
import com.nd.smartcan.content.obj.upload.adapter.CreateDentryAdapterByToken;
import com.nd.smartcan.content.obj.upload.adapter.PlatformAdapter;
import com.nd.smartcan.content.obj.upload.dao.UploadRestDAO;
import com.nd.smartcan.content.obj.utils.CensorWordUtil;
import com.nd.smartcan.content.obj.utils.FileUtil;
import com.nd.smartcan.datatransfer.DataProcessOptions;
import com.nd.smartcan.datatransfer.DataTransfer;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.assist.keying.IKeyGenerator;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于处理资源上传
 */

public class CSUploader {

    /**
     * Log tag, used by getFileFromBytes when it reports write and close failures.
     */
    public static final String TAG = CSUploader.class.getSimpleName();

    /**
     * Shared instance, built lazily by getInstance. It is volatile so that a thread reading it
     * outside the lock sees a fully built object once the reference is set.
     */
    private volatile static CSUploader instance = null;

    /**
     * File checker built in the constructor. In this class only createUploadTokenSync consults it,
     * to refuse files that isShouldUpLoad rejects.
     */
    private IGetFile iGetFile;

    // 一个map用于存放同一任务的多次进度监听对象，每个任务对应一个UploadDataProcessListener
    // 通过taskId在map中获取对应任务的dataProcessListener
    public static final Map<String, UploadDataProcessListener> mDataProcessListenerMap = Collections
            .synchronizedMap(new HashMap<String, UploadDataProcessListener>());

    /**
     * 构造
     */
    public CSUploader() {
        // 初始化获取文件信息接口
        iGetFile = new GetFileImpl();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Double-checked lazy singleton. The outer check skips the lock once the instance exists. The
     * inner check, inside the lock, stops two racing threads from both running the one-time setup
     * below.
     */
    protected static CSUploader getInstance() {

        if (instance == null) {
            synchronized (CSUploader.class) {
                if (instance == null) {
                    CSUploader uploader = new CSUploader();
                    // Reads the configured content base URL twice; the argument must be present,
                    // or toString throws and no instance is published.
                    if (GlobalHttpConfig.getArgument("ContentBaseUrl")
                            .toString().contains("region-a.storage.example") || GlobalHttpConfig.getArgument(
                            "ContentBaseUrl").toString().contains("region-b.storage.example")) {
                        // Writes a static field of PlatformAdapter, so the limit of 5 * 1024 *
                        // 1024 = 5,242,880 bytes applies to every reader of that field, not only
                        // to this instance. The write runs once, inside the lock, before the
                        // instance is published.
                        PlatformAdapter.DEFAULT_MAX_UPLOAD_LENGTH = 5 * 1024 * 1024;
                    }
                    // 获取上传数据管理，并初始化
                    CsBaseManager.initialize("android/0.0.8.3", null);
                    // Assigned last, after the size limit and CsBaseManager setup, so no thread
                    // can get the instance before that setup has run.
                    instance = uploader;
                }
            }
        }

        return instance;
    }

    /**
     * 指定作用域，异步上传文件
     * 
     * @param localPath
     *            本地文件路径
     * @param remoteDstPath
     *            为上传路径，不能包含敏感关键字，需要用户自己构建完整路径以及文件名
     * @param tag
     * @param listener
     * @param iGetToken
     * @param iNotify
     * @return
     */
    protected String upload(String serviceName, String localPath, String remoteDstPath, String tag, int scope,
            IUploadProcessListener listener, IGetToken iGetToken, IGetSession iGetSession, INotify iNotify) {

        // 判断路径是否是沙盒路径，是则使用缓存目录中的文件路径
        String filePath = localPath;
        // A sandbox file is not uploaded from where it sits; the task works on a path in the cache
        // directory. The copy itself waits until validation passes and no running task claims this
        // id. Any other path goes through resolveLocalFilePath, and that resolved path is what the
        // key and the queue see.
        boolean adaptSandBox = FileUtil.adaptSandBox(localPath);
        if (adaptSandBox) {
            filePath = FileUtil.generateCacheFilePath(AppContextUtils.getContext(), filePath);
        }
        else {
            filePath = FileUtil.resolveLocalFilePath(localPath);
        }

        // 生成任务ID
        IKeyGenerator keyGenerator = new DefaultKeyGenerator();
        // The id is generated before validation so that argument failures below can still be
        // reported to the listener under an id. It is built from the remote path and the resolved
        // or cache path, not from the caller's original localPath.
        String taskId = keyGenerator.generate(remoteDstPath, filePath, false);

        // 参数合法性检查
        if (listener == null) {
            // Without a listener there is nowhere to report failure or progress, so the call is
            // refused silently. Every failure return in this method is the empty string, so an
            // empty result means no task was queued or joined.
            return "";
        }
        if (TextUtils.isEmpty(serviceName)) {
            listener.onNotifyFail(taskId, new Exception("serviceName must not be null"));
            return "";
        }
        if (TextUtils.isEmpty(filePath)) {
            listener.onNotifyFail(taskId, new Exception("localPath must not be null"));
            return "";
        }
        if (iGetToken == null && iGetSession == null) {
            listener.onNotifyFail(taskId, new Exception("iGetToken、iGetSession must not all null"));
            return "";
        }
        if (TextUtils.isEmpty(remoteDstPath)) {
            listener.onNotifyFail(taskId, new Exception("remoteDstPath must not be null"));
            return "";
        }
        // Sensitive-word check on the whole remote path. A match fails the call before any file is
        // copied or any task is queued.
        if (CensorWordUtil.isPathContainSensitive(remoteDstPath)) {
            listener.onNotifyFail(taskId, new Exception("remoteDstPath contains sensitive words"));
            return "";
        }

        // 判断任务是否已存在，若存在，则新的监听回调对象也需要添加进map中
        if (DataTransfer.getInstance().isTaskExist(taskId)) {
            // A task the queue already runs under this id is joined, not started again. The new
            // listener is added to the fan-out listener stored for that id, or a fresh one holding
            // only this listener is stored if the map has no entry. The same id is returned, so
            // the caller can later add or remove listeners.
            if (mDataProcessListenerMap.containsKey(taskId)) {
                mDataProcessListenerMap.get(taskId).addProcessListener(listener);
            }
            else {
                UploadDataProcessListener dataProcessListener = new UploadDataProcessListener();
                dataProcessListener.addProcessListener(listener);
                mDataProcessListenerMap.put(taskId, dataProcessListener);
            }
            // Returning here skips the sandbox copy, so a joining caller never rewrites the cache
            // file that the running task is reading.
            return taskId;
        }

        // 任务未存在，则先删除原来key对应的 dataProcessListener
        if (mDataProcessListenerMap.containsKey(taskId)) {
            // An entry whose task the queue no longer knows is stale. It is removed so the
            // listener of the new task replaces it instead of being mixed with earlier callers.
            mDataProcessListenerMap.remove(taskId);
        }

        if (adaptSandBox) {
            // The only place the sandbox copy happens in this method: after validation and after
            // the duplicate check.
            FileUtil.copyFile(AppContextUtils.getContext(), localPath, filePath);
        }

        // 得到文件名
        String[] temp = remoteDstPath.split("/");
        // The last segment becomes the dentry name and the rest becomes the parent. For example,
        // "docs/img/a:b.txt" splits into ["docs","img","a:b.txt"], giving name "a-b.txt" after
        // strFilter and parent "docs/img". String.split drops trailing empty strings, so "docs/a/"
        // gives name "a" and parent "docs".
        String dentryName = temp[temp.length - 1].toString();
        dentryName = strFilter(dentryName);

        // 得到父目录
        StringBuffer dentryPath = new StringBuffer();
        // Appends a '/' after each parent segment; deleteCharAt then trims the last one. A leading
        // '/' survives as an empty first segment, so "/docs/a.txt" builds "/docs/" and ends as
        // "/docs". With no '/' at all the buffer stays empty and deleteCharAt(-1) throws
        // StringIndexOutOfBoundsException. That exception leaves the method instead of reaching
        // the listener, so remoteDstPath needs at least one '/'.
        for (int i = 0; i < temp.length - 1; i++) {
            dentryPath.append(temp[i]).append("/");
        }

        // 去除父目录最后面多余的"/"
        dentryPath.deleteCharAt(dentryPath.length() - 1);

        // 属性值
        Map<String, Object> requestPropertyHashMap = new HashMap<String, Object>();

        // The processors receive these four keys plus infoJson through DataProcessOptions. The
        // scope int is stored boxed and unchanged.
        requestPropertyHashMap.put("scope", scope);
        requestPropertyHashMap.put("name", dentryName);
        requestPropertyHashMap.put("path", dentryPath.toString());
        requestPropertyHashMap.put("serviceName", serviceName);

        // 把appid放到dentry的infojson中
        addAppIdIntoJsonInfo(requestPropertyHashMap);

        // 处理数据
        IDataProcessor dataProcessor;
        // When both providers are given, the token provider wins. The session branch runs only
        // when iGetToken is null, and the earlier check then guarantees that iGetSession is not
        // null.
        if (iGetToken != null) {
            dataProcessor = new UploadDataProcessorByToken(tag, iGetToken, iNotify);
            DataProcessOptions dataProcessOpts = new DataProcessOptions.Builder().dataProcessor(dataProcessor)
                    .requestPropertyHashMap(requestPropertyHashMap).build();

            // 以上信息相关信息即可生成
            UploadDataProcessListener dataProcessListener = new UploadDataProcessListener();

            // 保存进度监听对象
            dataProcessListener.addProcessListener(listener);

            try {
                // upFile queues the transfer and returns the id the queue actually uses, which
                // replaces the generated one. The map entry below is keyed by that returned id.
                // The fifth argument is false here; this class passes true only for cache files it
                // wrote from bytes.
                taskId = DataTransfer.getInstance().upFile(remoteDstPath, filePath, dataProcessListener,
                        dataProcessOpts, false, true);
            }
            catch (Exception e) {
                listener.onNotifyFail(taskId, e);
                // A queueing failure reaches the listener under the generated id, but the caller
                // gets an empty string, the same as for the argument failures above.
                return "";
            }
            // The listener is registered only after upFile succeeds, so this path never leaves a
            // map entry for a task that failed to queue.
            mDataProcessListenerMap.put(taskId, dataProcessListener);
        }
        else {
            dataProcessor = new UploadDataProcessorBySession(tag, iGetSession, iNotify);
            DataProcessOptions dataProcessOpts = new DataProcessOptions.Builder().dataProcessor(dataProcessor)
                    .requestPropertyHashMap(requestPropertyHashMap).build();

            // 以上信息相关信息即可生成
            UploadDataProcessListener dataProcessListener = new UploadDataProcessListener();

            // 保存进度监听对象
            dataProcessListener.addProcessListener(listener);

            try {
                // Queueing and registration work as in the token branch; only the processor class
                // differs. Keep the two branches in step when changing either one.
                taskId = DataTransfer.getInstance().upFile(remoteDstPath, filePath, dataProcessListener,
                        dataProcessOpts, false, true);
            }
            catch (Exception e) {
                listener.onNotifyFail(taskId, e);
                return "";
            }
            mDataProcessListenerMap.put(taskId, dataProcessListener);
        }

        return taskId;
    }

    /**
     * Stores the SDP app id under "sensitive_word_lib" in a JSON string kept as "infoJson". For
     * example, an app id of "demo" gives {"sensitive_word_lib":"demo"}. If put throws, the stack
     * trace is printed and "{}" is still stored, so the map always gets an infoJson key.
     */
    private void addAppIdIntoJsonInfo(Map<String, Object> requestPropertyHashMap) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sensitive_word_lib", CSObjectManager.getSdpAppId());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        requestPropertyHashMap.put("infoJson", jsonObject.toString());
    }

    /**
     * 指定作用域，异步上传字节数据
     * 
     * @param bytes
     *            本地文件字节,null强制不通过
     * @param remoteDstPath
     *            为上传路径，不能包含敏感关键字，需要用户自己构建完整路径以及文件名
     * @param tag
     * @param listener
     * @param iGetToken
     * @param iNotify
     * @return
     */
    protected String upload(String serviceName, byte[] bytes, String remoteDstPath, String tag, int scope,
            IUploadProcessListener listener, IGetToken iGetToken, IGetSession iGetSession, INotify iNotify) {

        // Starts empty because the id can only be built once the bytes are on disk. The two
        // failures below are reported with this empty id.
        String taskId = "";
        // 参数合法性检查
        if (bytes == null) {
            // This listener null check comes before the general listener guard further down.
            // Failures specific to bytes are therefore reported only when a listener exists, and
            // the call still returns an empty id.
            if (listener != null) {
                listener.onNotifyFail(taskId, new Exception("bytes must not be null"));
            }
            return "";
        }

        // 生成本地文件
        String localPath = Utils.getCacheDir(AppContextUtils.getContext())
                + UUID.nameUUIDFromBytes(bytes) + ".tmp";
        // The cache name comes from UUID.nameUUIDFromBytes, an MD5-based name UUID. Identical byte
        // arrays therefore map to the same .tmp path and so to the same task id, which lets a
        // repeated upload join the running one. The file is written before the remaining arguments
        // are checked, so it is created even when a later check fails.
        if (getFileFromBytes(bytes, localPath) == null) {
            if (listener != null) {
                listener.onNotifyFail(taskId, new Exception("failed to write bytes to cache file"));
            }
            return "";
        }

        // 生成任务ID
        IKeyGenerator keyGenerator = new DefaultKeyGenerator();
        // Computed only after the write, because the cache path depends on a hash of the content.
        taskId = keyGenerator.generate(remoteDstPath, localPath, false);

        // 参数合法性检查
        if (listener == null) {
            return "";
        }
        if (TextUtils.isEmpty(serviceName)) {
            listener.onNotifyFail(taskId, new Exception("serviceName must not be null"));
            return "";
        }
        if (iGetToken == null && iGetSession == null) {
            listener.onNotifyFail(taskId, new Exception("iGetToken、iGetSession must not all null"));
            return "";
        }
        if (TextUtils.isEmpty(remoteDstPath)) {
            listener.onNotifyFail(taskId, new Exception("remoteDstPath must not be null"));
            return "";
        }
        if (CensorWordUtil.isPathContainSensitive(remoteDstPath)) {
            listener.onNotifyFail(taskId, new Exception("remoteDstPath contains sensitive words"));
            return "";
        }

        // 判断任务是否已存在，若存在，则新的监听回调对象也需要添加进map中
        if (DataTransfer.getInstance().isTaskExist(taskId)) {
            if (mDataProcessListenerMap.containsKey(taskId)) {
                mDataProcessListenerMap.get(taskId).addProcessListener(listener);
            }
            else {
                UploadDataProcessListener dataProcessListener = new UploadDataProcessListener();
                dataProcessListener.addProcessListener(listener);
                mDataProcessListenerMap.put(taskId, dataProcessListener);
            }
            return taskId;
        }

        // 任务未存在，则先删除原来key对应的 dataProcessListener
        if (mDataProcessListenerMap.containsKey(taskId)) {
            mDataProcessListenerMap.remove(taskId);
        }

        // 得到文件名
        String[] temp = remoteDstPath.split("/");
        // Same name and parent split as the file upload, with the same need for at least one '/'
        // in remoteDstPath.
        String dentryName = temp[temp.length - 1].toString();
        dentryName = strFilter(dentryName);

        // 得到父目录
        StringBuffer dentryPath = new StringBuffer();
        for (int i = 0; i < temp.length - 1; i++) {
            dentryPath.append(temp[i]).append("/");
        }

        // 去除父目录最后面多余的"/"
        dentryPath.deleteCharAt(dentryPath.length() - 1);

        // 属性值
        Map<String, Object> requestPropertyHashMap = new HashMap<String, Object>();

        requestPropertyHashMap.put("scope", scope);
        requestPropertyHashMap.put("name", dentryName);
        requestPropertyHashMap.put("path", dentryPath.toString());
        requestPropertyHashMap.put("serviceName", serviceName);

        // 把appid放到dentry的infojson中
        addAppIdIntoJsonInfo(requestPropertyHashMap);

        // 处理数据
        IDataProcessor dataProcessor;
        if (iGetToken != null) {
            dataProcessor = new UploadDataProcessorByToken(tag, iGetToken, iNotify);
            DataProcessOptions dataProcessOpts = new DataProcessOptions.Builder().dataProcessor(dataProcessor)
                    .requestPropertyHashMap(requestPropertyHashMap).build();

            // 以上信息相关信息即可生成
            UploadDataProcessListener dataProcessListener = new UploadDataProcessListener();

            // 保存进度监听对象
            dataProcessListener.addProcessListener(listener);

            try {
                // The fifth argument is true here, as in the request upload when it works from
                // bytes. The path-based uploads pass false.
                taskId = DataTransfer.getInstance().upFile(remoteDstPath, localPath, dataProcessListener,
                        dataProcessOpts, true, true);
            }
            catch (Exception e) {
                listener.onNotifyFail(taskId, e);
                return "";
            }
            // Keyed by the id that upFile returns, as in the path upload.
            mDataProcessListenerMap.put(taskId, dataProcessListener);
        }
        else {
            dataProcessor = new UploadDataProcessorBySession(tag, iGetSession, iNotify);
            DataProcessOptions dataProcessOpts = new DataProcessOptions.Builder().dataProcessor(dataProcessor)
                    .requestPropertyHashMap(requestPropertyHashMap).build();

            // 以上信息相关信息即可生成
            UploadDataProcessListener dataProcessListener = new UploadDataProcessListener();

            // 保存进度监听对象
            dataProcessListener.addProcessListener(listener);

            try {
                taskId = DataTransfer.getInstance().upFile(remoteDstPath, localPath, dataProcessListener,
                        dataProcessOpts, true, true);
            }
            catch (Exception e) {
                listener.onNotifyFail(taskId, e);
                return "";
            }
            mDataProcessListenerMap.put(taskId, dataProcessListener);
        }

        return taskId;
    }

    /**
     * 指定上传作用域，以同步的形式上传文件
     * 
     * @param serviceName
     *            业务名
     * @param localPath
     *            本地文件路径
     * @param remoteDstPath
     *            远程文件路径,远程文件名, 为上传路径，不能包含敏感关键字，需要用户自己构建完整路径以及文件名
     * @param tag
     *            自定义标签,可空
     * @param scope
     *            要上传到的作用域
     * @param iGetToken
     *            用于获取临时token接口
     * @param iGetSession
     *            用于获取临时session接口
     * @param iNotify
     *            用于获取新token或session
     * @return 返回创建dentry对象
     * @throws Exception
     */
    protected Dentry uploadSync(String serviceName, String localPath, String remoteDstPath, String tag, int scope,
            IGetToken iGetToken, IGetSession iGetSession, INotify iNotify) throws Exception {

        // 判断路径是否是沙盒路径，是则先拷贝文件到缓存目录
        String filePath = localPath;
        // 参数合法性检查

        if (TextUtils.isEmpty(serviceName)) {
            // Failures are thrown instead of being sent to a listener. Validation runs before the
            // sandbox path is resolved, so this emptiness check sees the caller's raw localPath,
            // not the adapted one.
            throw new Exception("serviceName must not be null");
        }
        if (TextUtils.isEmpty(filePath)) {
            throw new Exception("localPath must not be null");
        }
        if (iGetToken == null && iGetSession == null) {
            throw new Exception("iGetToken、iGetSession must mot all null");
        }
        if (TextUtils.isEmpty(remoteDstPath)) {
            throw new Exception("remoteDstPath must not be null");
        }
        if (CensorWordUtil.isPathContainSensitive(remoteDstPath)) {
            throw new Exception("remoteDstPath contains sensitive words");
        }

        // Unlike the asynchronous upload, the sandbox copy here is decided at once, without
        // queueing.
        boolean adaptSandBox = FileUtil.adaptSandBox(localPath);
        if (adaptSandBox) {
            filePath = FileUtil.generateCacheFilePath(AppContextUtils.getContext(), filePath);

            // 生成任务ID
            IKeyGenerator keyGenerator = new DefaultKeyGenerator();
            String taskId = keyGenerator.generate(remoteDstPath, filePath, false);
            // The copy into the cache is skipped when an asynchronous task with the same id is
            // running, so the source file of that task is not rewritten under it. The upload below
            // then reads the copy that already exists.
            if (!DataTransfer.getInstance().isTaskExist(taskId)) {
                FileUtil.copyFile(AppContextUtils.getContext(), localPath, filePath);
            }
        }
        else {
            filePath = FileUtil.resolveLocalFilePath(localPath);
        }

        // 得到文件名
        String[] temp = remoteDstPath.split("/");
        // Name and parent are derived as in the asynchronous upload. A path with no '/' throws
        // StringIndexOutOfBoundsException out of this method.
        String dentryName = temp[temp.length - 1].toString();
        dentryName = strFilter(dentryName);

        // 得到父目录
        StringBuffer dentryPath = new StringBuffer();
        for (int i = 0; i < temp.length - 1; i++) {
            dentryPath.append(temp[i]).append("/");
        }

        // 去除父目录最后面多余的"/"
        dentryPath.deleteCharAt(dentryPath.length() - 1);

        // 属性值
        Map<String, Object> requestPropertyHashMap = new HashMap<String, Object>();

        requestPropertyHashMap.put("scope", scope);
        requestPropertyHashMap.put("name", dentryName);
        requestPropertyHashMap.put("path", dentryPath.toString());
        requestPropertyHashMap.put("serviceName", serviceName);

        // 把appid放到dentry的infojson中
        addAppIdIntoJsonInfo(requestPropertyHashMap);

        // 处理数据
        IDataProcessor dataProcessor;
        // Same processor classes as the asynchronous upload. Here they are run directly instead of
        // through the DataTransfer queue, so no listener map entry is made.
        if (iGetToken != null) {
            dataProcessor = new UploadDataProcessorByToken(tag, iGetToken, iNotify);
        }
        else {
            dataProcessor = new UploadDataProcessorBySession(tag, iGetSession, iNotify);
        }

        // 以上信息相关信息即可生成
        Object retVal = dataProcessor.processData(remoteDstPath, filePath, null, null, requestPropertyHashMap, null);
        // processData runs on the calling thread with no listener or options. Its exceptions
        // propagate to the caller, and any result other than a Dentry, including null, becomes a
        // null return.
        if (retVal instanceof Dentry) {
            return (Dentry) retVal;
        }
        else {
            return null;
        }
    }

    /**
     * 指定上传作用域，以同步的形式上传字节数据
     * 
     * @param serviceName
     *            业务名
     * @param bytes
     *            本地文件字节
     * @param remoteDstPath
     *            远程文件路径名称
     * @param tag
     *            自定义标签，可空
     * @param scope
     *            要上传到的作用域
     * @param iGetToken
     *            用于获取临时token接口
     * @param iGetSession
     *            用于获取临时session接口
     * @param iNotify
     *            用于获取新token或session
     * @return Dentry 上传之后返回的Dentry
     * @throws Exception
     */
    protected Dentry uploadSync(String serviceName, byte[] bytes, String remoteDstPath, String tag, int scope,
            IGetToken iGetToken, IGetSession iGetSession, INotify iNotify) throws Exception {

        // 参数合法性检查
        if (bytes == null) {
            // bytes is checked first because the name of the cache file is derived from its
            // content.
            throw new Exception("bytes must not be null");
        }

        // 生成本地文件
        String localPath = Utils.getCacheDir(AppContextUtils.getContext())
                + UUID.nameUUIDFromBytes(bytes) + ".tmp";
        // A failed write throws here, so processData is never given a path whose file was not
        // written.
        if (getFileFromBytes(bytes, localPath) == null) {
            throw new Exception("failed to write bytes to cache file");
        }

        // 参数合法性检查
        if (TextUtils.isEmpty(serviceName)) {
            // The remaining checks run after the cache file exists, so an invalid call still
            // creates the content-named .tmp file.
            throw new Exception("serviceName must not be null");
        }
        if (iGetToken == null && iGetSession == null) {
            throw new Exception("iGetToken、iGetSession must mot all null");
        }
        if (TextUtils.isEmpty(remoteDstPath)) {
            throw new Exception("remoteDstPath must not be null");
        }
        if (CensorWordUtil.isPathContainSensitive(remoteDstPath)) {
            throw new Exception("remoteDstPath contains sensitive words");
        }

        // 得到文件名
        String[] temp = remoteDstPath.split("/");
        String dentryName = temp[temp.length - 1].toString();
        dentryName = strFilter(dentryName);

        // 得到父目录
        StringBuffer dentryPath = new StringBuffer();
        for (int i = 0; i < temp.length - 1; i++) {
            dentryPath.append(temp[i]).append("/");
        }

        // 去除父目录最后面多余的"/"
        dentryPath.deleteCharAt(dentryPath.length() - 1);

        // 属性值
        Map<String, Object> requestPropertyHashMap = new HashMap<String, Object>();

        requestPropertyHashMap.put("scope", scope);
        requestPropertyHashMap.put("name", dentryName);
        requestPropertyHashMap.put("path", dentryPath.toString());
        requestPropertyHashMap.put("serviceName", serviceName);

        // 把appid放到dentry的infojson中
        addAppIdIntoJsonInfo(requestPropertyHashMap);

        // 处理数据
        IDataProcessor dataProcessor;
        // Both the token and the session processors use the cache path as the local file, and
        // there is no sandbox step because this class wrote the file itself.
        if (iGetToken != null) {
            dataProcessor = new UploadDataProcessorByToken(tag, iGetToken, iNotify);
        }
        else {
            dataProcessor = new UploadDataProcessorBySession(tag, iGetSession, iNotify);
        }

        // 以上信息相关信息即可生成
        Object retVal = dataProcessor.processData(remoteDstPath, localPath, null, null, requestPropertyHashMap, null);
        // As in the other Sync methods, a non-Dentry result turns into null instead of an
        // exception.
        if (retVal instanceof Dentry) {
            return (Dentry) retVal;
        }
        else {
            return null;
        }
    }

    /**
     * 根据文件ID，覆盖上传已存在文件
     * 
     * @param localPath
     * @param dentryId
     * @param listener
     * @param iGetToken
     * @param iNotify
     * @return 返回任务id
     */
    protected String uploadCoverById(String serviceName, String localPath, UUID dentryId, String tag, int scope,
            IUploadProcessListener listener, IGetToken iGetToken, IGetSession iGetSession, INotify iNotify) {

        // 判断路径是否是沙盒路径，是则使用缓存目录中的文件路径
        String filePath = localPath;
        // Same sandbox handling as upload: the cache path is used now, and the copy is made only
        // after validation and the duplicate check.
        boolean adaptSandBox = FileUtil.adaptSandBox(localPath);
        if (adaptSandBox) {
            filePath = FileUtil.generateCacheFilePath(AppContextUtils.getContext(), filePath);
        }
        else {
            filePath = FileUtil.resolveLocalFilePath(localPath);
        }

        // 生成任务ID
        IKeyGenerator keyGenerator = new DefaultKeyGenerator();
        // A null dentryId gives an empty id, so the failure from the dentryId check below reaches
        // the listener with "". Otherwise the key is the dentry id string plus the local path, not
        // a remote path.
        String taskId = dentryId == null ? "" : keyGenerator.generate(dentryId.toString(), filePath, false);

        // 参数合法性检查
        if (listener == null) {
            return "";
        }
        // These checks report to the listener and return an empty id, as in upload. No remote path
        // is involved, so there is no sensitive-word check.
        if (TextUtils.isEmpty(serviceName)) {
            listener.onNotifyFail(taskId, new Exception("serviceName must not be null"));
            return "";
        }
        if (TextUtils.isEmpty(filePath)) {
            listener.onNotifyFail(taskId, new Exception("localPath must not be null"));
            return "";
        }
        if (dentryId == null || TextUtils.isEmpty(dentryId.toString())) {
            listener.onNotifyFail(taskId, new Exception("dentryId must not be null"));
            return "";
        }
        if (iGetToken == null && iGetSession == null) {
            listener.onNotifyFail(taskId, new Exception("iGetToken、iGetSession must not all null"));
            return "";
        }

        // 判断任务是否已存在，若存在，则新的监听回调对象也需要添加进map中
        if (DataTransfer.getInstance().isTaskExist(taskId)) {
            // Joining a running overwrite of the same dentry and file works as in upload: the
            // listener is added to the stored fan-out listener and the existing id is returned.
            if (mDataProcessListenerMap.containsKey(taskId)) {
                mDataProcessListenerMap.get(taskId).addProcessListener(listener);
            }
            else {
                UploadDataProcessListener dataProcessListener = new UploadDataProcessListener();
                dataProcessListener.addProcessListener(listener);
                mDataProcessListenerMap.put(taskId, dataProcessListener);
            }
            return taskId;
        }
        else {
            // 任务未存在，则先删除原来key对应的 dataProcessListener
            if (mDataProcessListenerMap.containsKey(taskId)) {
                mDataProcessListenerMap.remove(taskId);
            }
        }

        if (adaptSandBox) {
            // The sandbox copy comes after validation and the running-task check, so a joining
            // caller does not rewrite the file.
            FileUtil.copyFile(AppContextUtils.getContext(), localPath, filePath);
        }

        // 属性值
        Map<String, Object> requestPropertyHashMap = new HashMap<String, Object>();

        requestPropertyHashMap.put("scope", scope);
        // Overwriting by id sends no name or path. The processor gets the UUID object itself under
        // "dentryId".
        requestPropertyHashMap.put("dentryId", dentryId);
        requestPropertyHashMap.put("serviceName", serviceName);

        // 把appid放到dentry的infojson中
        addAppIdIntoJsonInfo(requestPropertyHashMap);

        // 处理数据
        IDataProcessor dataProcessor;
        if (iGetToken != null) {
            // Cover processors are chosen in place of the create processors, with the token
            // provider preferred as elsewhere.
            dataProcessor = new UploadCoverDataProcessorByToken(tag, iGetToken, iNotify);
            DataProcessOptions dataProcessOpts = new DataProcessOptions.Builder().dataProcessor(dataProcessor)
                    .requestPropertyHashMap(requestPropertyHashMap).build();

            // 以上信息相关信息即可生成
            UploadDataProcessListener dataProcessListener = new UploadDataProcessListener();

            // 保存进度监听对象
            dataProcessListener.addProcessListener(listener);

            try {
                // The queue key is the dentry id string, the same string used to generate taskId
                // above, and the fifth argument is false because the file is the caller's path or
                // its sandbox copy.
                taskId = DataTransfer.getInstance().upFile(dentryId.toString(), filePath, dataProcessListener,
                        dataProcessOpts, false, true);
            }
            catch (Exception e) {
                listener.onNotifyFail(taskId, e);
                return "";
            }
            // Keyed by the id returned from upFile, so addUploadProcessListener and
            // removeUploadProcessListener find this task under that id.
            mDataProcessListenerMap.put(taskId, dataProcessListener);
        }
        else {
            dataProcessor = new UploadCoverDataProcessorBySession(tag, iGetSession, iNotify);
            DataProcessOptions dataProcessOpts = new DataProcessOptions.Builder().dataProcessor(dataProcessor)
                    .requestPropertyHashMap(requestPropertyHashMap).build();

            // 以上信息相关信息即可生成
            UploadDataProcessListener dataProcessListener = new UploadDataProcessListener();

            // 保存进度监听对象
            dataProcessListener.addProcessListener(listener);

            try {
                // Same queueing as the token branch, with the session cover processor.
                taskId = DataTransfer.getInstance().upFile(dentryId.toString(), filePath, dataProcessListener,
                        dataProcessOpts, false, true);
            }
            catch (Exception e) {
                listener.onNotifyFail(taskId, e);
                return "";
            }
            mDataProcessListenerMap.put(taskId, dataProcessListener);
        }

        return taskId;
    }

    /**
     * 根据文件路径，覆盖上传已存在文件
     * 
     * @param localPath
     * @param remoteDstPath
     * @param listener
     * @param iGetToken
     * @param iNotify
     * @return
     */
    protected String uploadCoverByPath(String serviceName, String localPath, String remoteDstPath, String tag,
            int scope, IUploadProcessListener listener, IGetToken iGetToken, IGetSession iGetSession,
            INotify iNotify) {

        // 判断路径是否是沙盒路径，是则使用缓存目录中的文件路径
        String filePath = localPath;
        boolean adaptSandBox = FileUtil.adaptSandBox(localPath);
        if (adaptSandBox) {
            filePath = FileUtil.generateCacheFilePath(AppContextUtils.getContext(), filePath);
        }
        else {
            filePath = FileUtil.resolveLocalFilePath(localPath);
        }

        // 生成任务ID
        IKeyGenerator keyGenerator = new DefaultKeyGenerator();
        // A null remoteDstPath gives an empty id, as in uploadCoverById, so the remoteDstPath
        // failure below is reported with "" instead of a generated id.
        String taskId = remoteDstPath == null ? "" : keyGenerator.generate(remoteDstPath.toString(), filePath, false);

        // 参数合法性检查
        if (listener == null) {
            return "";
        }
        if (TextUtils.isEmpty(serviceName)) {
            listener.onNotifyFail(taskId, new Exception("serviceName must not be null"));
            return "";
        }
        if (TextUtils.isEmpty(filePath)) {
            listener.onNotifyFail(taskId, new Exception("localPath must not be null"));
            return "";
        }
        if (iGetToken == null && iGetSession == null) {
            listener.onNotifyFail(taskId, new Exception("iGetToken、iGetSession must not all null"));
            return "";
        }

        if (TextUtils.isEmpty(remoteDstPath)) {
            listener.onNotifyFail(taskId, new Exception("remoteDstPath must not be null"));
            return "";
        }

        // Same sensitive-word rule as upload, applied before the duplicate check and before any
        // file is copied.
        if (CensorWordUtil.isPathContainSensitive(remoteDstPath)) {
            listener.onNotifyFail(taskId, new Exception("remoteDstPath contains sensitive words"));
            return "";
        }

        // 判断任务是否已存在，若存在，则新的监听回调对象也需要添加进map中
        if (DataTransfer.getInstance().isTaskExist(taskId)) {
            // Joins a running task with the same id. Overwriting by path and creating at the same
            // path use the same key inputs, so they share a task id.
            if (mDataProcessListenerMap.containsKey(taskId)) {
                mDataProcessListenerMap.get(taskId).addProcessListener(listener);
            }
            else {
                UploadDataProcessListener dataProcessListener = new UploadDataProcessListener();
                dataProcessListener.addProcessListener(listener);
                mDataProcessListenerMap.put(taskId, dataProcessListener);
            }
            return taskId;
        }
        else {
            // 任务未存在，则先删除原来key对应的 dataProcessListener
            if (mDataProcessListenerMap.containsKey(taskId)) {
                mDataProcessListenerMap.remove(taskId);
            }
        }

        if (adaptSandBox) {
            // The sandbox copy is deferred to this point, after validation and the running-task
            // check.
            FileUtil.copyFile(AppContextUtils.getContext(), localPath, filePath);
        }

        // 得到文件名
        String[] temp = remoteDstPath.split("/");
        // Name and parent are split exactly as in upload, with the same need for a '/' in the
        // path.
        String dentryName = temp[temp.length - 1].toString();
        dentryName = strFilter(dentryName);

        // 得到父目录
        StringBuffer dentryPath = new StringBuffer();
        for (int i = 0; i < temp.length - 1; i++) {
            dentryPath.append(temp[i]).append("/");
        }

        // 去除父目录最后面多余的"/"
        dentryPath.deleteCharAt(dentryPath.length() - 1);

        // 属性值
        Map<String, Object> requestPropertyHashMap = new HashMap<String, Object>();

        // The property map matches a plain upload: scope, name, path, serviceName and infoJson.
        // Only the processor class makes this an overwrite by path.
        requestPropertyHashMap.put("scope", scope);
        requestPropertyHashMap.put("name", dentryName);
        requestPropertyHashMap.put("path", dentryPath.toString());
        requestPropertyHashMap.put("serviceName", serviceName);

        // 把appid放到dentry的infojson中
        addAppIdIntoJsonInfo(requestPropertyHashMap);

        // 处理数据
        IDataProcessor dataProcessor;
        if (iGetToken != null) {
            // Cover-by-path processors, with token before session.
            dataProcessor = new UploadCoverPathDataProcessorByToken(tag, iGetToken, iNotify);
            DataProcessOptions dataProcessOpts = new DataProcessOptions.Builder().dataProcessor(dataProcessor)
                    .requestPropertyHashMap(requestPropertyHashMap).build();

            // 以上信息相关信息即可生成
            UploadDataProcessListener dataProcessListener = new UploadDataProcessListener();

            // 保存进度监听对象
            dataProcessListener.addProcessListener(listener);

            try {
                // Queued under the remote path with the fifth argument false, like upload.
                taskId = DataTransfer.getInstance().upFile(remoteDstPath, filePath, dataProcessListener,
                        dataProcessOpts, false, true);
            }
            catch (Exception e) {
                listener.onNotifyFail(taskId, e);
                return "";
            }
            mDataProcessListenerMap.put(taskId, dataProcessListener);
        }
        else {
            dataProcessor = new UploadCoverPathDataProcessorBySession(tag, iGetSession, iNotify);
            DataProcessOptions dataProcessOpts = new DataProcessOptions.Builder().dataProcessor(dataProcessor)
                    .requestPropertyHashMap(requestPropertyHashMap).build();

            // 以上信息相关信息即可生成
            UploadDataProcessListener dataProcessListener = new UploadDataProcessListener();

            // 保存进度监听对象
            dataProcessListener.addProcessListener(listener);

            try {
                // Same as the token branch, with the session cover-by-path processor.
                taskId = DataTransfer.getInstance().upFile(remoteDstPath, filePath, dataProcessListener,
                        dataProcessOpts, false, true);
            }
            catch (Exception e) {
                listener.onNotifyFail(taskId, e);
                return "";
            }
            mDataProcessListenerMap.put(taskId, dataProcessListener);
        }

        return taskId;
    }

    /**
     * 根据文件ID，同步覆盖上传已存在文件
     * 
     * @param localPath
     *            文件本地路径
     * @param dentryId
     *            覆盖的dentryId
     * @param tag
     *            自定义标签
     * @param scope
     *            要上传到的作用域
     * @param iGetToken
     *            用于获取临时token接口
     * @param iGetSession
     *            用于获取临时session接口
     * @param iNotify
     *            用于获取新token或session
     * 
     * @return 创建Dentry
     * @throws Exception
     */
    protected Dentry uploadCoverByIdSync(String serviceName, String localPath, UUID dentryId, String tag,
            int scope, IGetToken iGetToken, IGetSession iGetSession, INotify iNotify) throws Exception {

        // 判断路径是否是沙盒路径，是则先拷贝文件到缓存目录
        String filePath = localPath;
        // 参数合法性检查
        if (TextUtils.isEmpty(serviceName)) {
            // Validation throws before any sandbox handling. The dentryId check needs a non-null
            // UUID, because toString is called on it several times below.
            throw new Exception("serviceName must not be null");
        }
        if (TextUtils.isEmpty(filePath)) {
            throw new Exception("localPath must not be null");
        }
        if (dentryId == null || TextUtils.isEmpty(dentryId.toString())) {
            throw new Exception("dentryId must not be null");
        }
        if (iGetToken == null && iGetSession == null) {
            throw new Exception("iGetToken、iGetSession must not all null");
        }

        boolean adaptSandBox = FileUtil.adaptSandBox(localPath);
        if (adaptSandBox) {
            filePath = FileUtil.generateCacheFilePath(AppContextUtils.getContext(), filePath);

            // 生成任务ID
            IKeyGenerator keyGenerator = new DefaultKeyGenerator();
            // The copy-skip check uses the dentry id string as key input, the same as
            // uploadCoverById. A running asynchronous overwrite of the same dentry and file
            // therefore leaves the cache copy alone.
            String taskId = keyGenerator.generate(dentryId.toString(), filePath, false);
            if (!DataTransfer.getInstance().isTaskExist(taskId)) {
                FileUtil.copyFile(AppContextUtils.getContext(), localPath, filePath);
            }
        }
        else {
            filePath = FileUtil.resolveLocalFilePath(localPath);
        }

        // 属性值
        Map<String, Object> requestPropertyHashMap = new HashMap<String, Object>();

        requestPropertyHashMap.put("scope", scope);
        // Stored here as a string, while the asynchronous overwrite by id stores the UUID object.
        requestPropertyHashMap.put("dentryId", dentryId.toString());
        requestPropertyHashMap.put("serviceName", serviceName);

        // 把appid放到dentry的infojson中
        addAppIdIntoJsonInfo(requestPropertyHashMap);

        // 处理数据
        IDataProcessor dataProcessor;
        // Cover-by-id processors, with token before session, run directly below.
        if (iGetToken != null) {
            dataProcessor = new UploadCoverDataProcessorByToken(tag, iGetToken, iNotify);
        }
        else {
            dataProcessor = new UploadCoverDataProcessorBySession(tag, iGetSession, iNotify);
        }

        // 以上信息相关信息即可生成
        Object retVal = dataProcessor.processData(dentryId.toString(), filePath, null, null, requestPropertyHashMap,
                null);
        // The result is a Dentry or null, and exceptions from processData propagate.
        if (retVal instanceof Dentry) {
            return (Dentry) retVal;
        }
        else {
            return null;
        }
    }

    /**
     * 根据dentryPath, 同步上传文件并覆盖已存在的文件,并返回Dentry
     * 
     * @param serviceName
     *            业务名
     * @param localPath
     *            本地文件路径
     * @param remoteDstPath
     *            远程文件路径名称
     * @param tag
     *            客户自定义，可空
     * @param scope
     *            要上传到的作用域
     * @param iGetToken
     *            用于获取临时token接口
     * @param iGetSession
     *            用于获取临时session接口
     * @param iNotify
     *            用于获取新token或session
     * @return 返回创建dentry对象
     * @throws Exception
     */
    protected Dentry uploadCoverByPathSync(String serviceName, String localPath, String remoteDstPath, String tag,
            int scope, IGetToken iGetToken, IGetSession iGetSession, INotify iNotify) throws Exception {

        // 判断路径是否是沙盒路径，是则先拷贝文件到缓存目录
        String filePath = localPath;
        // 参数合法性检查
        if (TextUtils.isEmpty(serviceName)) {
            // Same argument rules as uploadSync for a path, thrown before any file handling.
            throw new Exception("serviceName must not be null");
        }
        if (TextUtils.isEmpty(filePath)) {
            throw new Exception("localPath must not be null");
        }
        if (iGetToken == null && iGetSession == null) {
            throw new Exception("iGetToken、iGetSession must not all null");
        }
        if (TextUtils.isEmpty(remoteDstPath)) {
            throw new Exception("remoteDstPath must not be null");
        }
        if (CensorWordUtil.isPathContainSensitive(remoteDstPath)) {
            throw new Exception("remoteDstPath contains sensitive words");
        }

        boolean adaptSandBox = FileUtil.adaptSandBox(localPath);
        if (adaptSandBox) {
            filePath = FileUtil.generateCacheFilePath(AppContextUtils.getContext(), filePath);

            // 生成任务ID
            IKeyGenerator keyGenerator = new DefaultKeyGenerator();
            // The copy is skipped when a task keyed on this remote path and cache path is already
            // running, as in uploadSync.
            String taskId = keyGenerator.generate(remoteDstPath, filePath, false);
            if (!DataTransfer.getInstance().isTaskExist(taskId)) {
                FileUtil.copyFile(AppContextUtils.getContext(), localPath, filePath);
            }
        }
        else {
            filePath = FileUtil.resolveLocalFilePath(localPath);
        }

        // 得到文件名
        String[] temp = remoteDstPath.split("/");
        // Name and parent are derived as in the other path-based methods.
        String dentryName = temp[temp.length - 1].toString();
        dentryName = strFilter(dentryName);

        // 得到父目录
        StringBuffer dentryPath = new StringBuffer();
        for (int i = 0; i < temp.length - 1; i++) {
            dentryPath.append(temp[i]).append("/");
        }

        // 去除父目录最后面多余的"/"
        dentryPath.deleteCharAt(dentryPath.length() - 1);

        // 属性值
        Map<String, Object> requestPropertyHashMap = new HashMap<String, Object>();

        requestPropertyHashMap.put("scope", scope);
        requestPropertyHashMap.put("name", dentryName);
        requestPropertyHashMap.put("path", dentryPath.toString());
        requestPropertyHashMap.put("serviceName", serviceName);

        // 把appid放到dentry的infojson中
        addAppIdIntoJsonInfo(requestPropertyHashMap);

        // 处理数据
        IDataProcessor dataProcessor;
        if (iGetToken != null) {
            // Cover-by-path processors, as in uploadCoverByPath, but run synchronously.
            dataProcessor = new UploadCoverPathDataProcessorByToken(tag, iGetToken, iNotify);
        }
        else {
            dataProcessor = new UploadCoverPathDataProcessorBySession(tag, iGetSession, iNotify);
        }

        // 以上信息相关信息即可生成
        Object retVal = dataProcessor.processData(remoteDstPath, filePath, null, null, requestPropertyHashMap, null);
        // A non-Dentry result becomes null.
        if (retVal instanceof Dentry) {
            return (Dentry) retVal;
        }
        else {
            return null;
        }
    }

    /**
     * 根据上传请求上传
     * 
     * @param uploadRequest
     * @return 表示加入上传列表，如果加入成功，后续上传仍然可能存在异常但都会回调给 IUploadProcessListener。
     */
    protected String upload(UploadRequest uploadRequest, IUploadProcessListener listener) {

        // 参数合法性检查
        String taskId = "";
        // Failures before the key is built go to the listener with an empty id, because the id
        // depends on the local path resolved later.
        if (listener == null) {
            return taskId;
        }
        if (uploadRequest == null) {
            listener.onNotifyFail(taskId, new Exception("uploadRequest must not be null"));
            return taskId;
        }
        // Either bytes or a local path must be given. When both are, getLocalPath uses the local
        // path and the bytes are not written.
        if (uploadRequest.getBytes() == null && TextUtils.isEmpty(uploadRequest.getLocalPath())) {
            listener.onNotifyFail(taskId, new Exception("bytes and localPath  must not all null"));
            return taskId;
        }
        if (TextUtils.isEmpty(uploadRequest.getServiceName())) {
            listener.onNotifyFail(taskId, new Exception("serviceName must not be null"));
            return taskId;
        }
        if (TextUtils.isEmpty(uploadRequest.getRemotePath())) {
            listener.onNotifyFail(taskId, new Exception("remoteDstPath must not be null"));
            return taskId;
        }
        // Same provider rule as the other methods: at least one provider, with the token preferred
        // when the processor is chosen.
        if (uploadRequest.getiGetToken() == null && uploadRequest.getiGetSession() == null) {
            listener.onNotifyFail(taskId, new Exception("iGetToken、iGetSession must not all null"));
            return taskId;
        }

        // 实际业务处理的文件路径
        String localPath = getLocalPath(uploadRequest);
        // getLocalPath returns null only when bytes were used and the cache write failed, which is
        // why the message names the cache file.
        if (localPath == null) {
            listener.onNotifyFail(taskId, new Exception("failed to write bytes to cache file"));
            return taskId;
        }

        // 标识是否是内部创建的缓存文件
        boolean isTempPath = (TextUtils.isEmpty(uploadRequest.getLocalPath()));

        // 生成任务ID
        IKeyGenerator keyGenerator = new DefaultKeyGenerator();
        // The key path is the remote path with region and bucket added as a query, for example
        // "docs/a.txt?regionName=r1&bucketName=b1". The same file sent to another bucket therefore
        // gets its own task. A null region or bucket is concatenated as the text "null". The
        // isTempPath flag above is true exactly when the request had no local path and bytes were
        // written to the cache.
        String taskIdPath = TextUtils.isEmpty(uploadRequest.getRemotePath()) ? uploadRequest.getDentryId()
                : uploadRequest.getRemotePath();
        taskIdPath += "?regionName=" + uploadRequest.getRegionName() + "&bucketName="
                + uploadRequest.getBucketName();
        // The id comes from the decorated key path and the local path actually uploaded.
        taskId = keyGenerator.generate(taskIdPath, localPath, false);

        // 判断任务是否已存在，若存在，则新的监听回调对象也需要添加进map中
        if (DataTransfer.getInstance().isTaskExist(taskId)) {
            // Joins a running task with the same key, as the other asynchronous methods do.
            if (mDataProcessListenerMap.containsKey(taskId)) {
                mDataProcessListenerMap.get(taskId).addProcessListener(listener);
            }
            else {
                UploadDataProcessListener dataProcessListener = new UploadDataProcessListener();
                dataProcessListener.addProcessListener(listener);
                mDataProcessListenerMap.put(taskId, dataProcessListener);
            }
            return taskId;
        }

        // 任务未存在，则先删除原来key对应的 dataProcessListener
        if (mDataProcessListenerMap.containsKey(taskId)) {
            // A stale listener for an id the queue no longer knows is removed before the new one
            // is stored.
            mDataProcessListenerMap.remove(taskId);
        }

        // 属性值
        Map<String, Object> requestPropertyHashMap = getRequestPropertyMap(uploadRequest);

        // 处理数据
        IDataProcessor dataProcessor = getUploadDataProcessor(uploadRequest);

        // 以上信息相关信息即可生成
        DataProcessOptions dataProcessOpts = new DataProcessOptions.Builder().dataProcessor(dataProcessor)
                .requestPropertyHashMap(requestPropertyHashMap).build();
        UploadDataProcessListener dataProcessListener = new UploadDataProcessListener();
        // 保存进度监听对象
        dataProcessListener.addProcessListener(listener);
        try {
            // The queue receives the decorated taskIdPath, not the bare remote path, and
            // isTempPath as the fifth argument, so requests built from bytes are marked as in the
            // byte upload method.
            taskId = DataTransfer.getInstance().upFile(taskIdPath, localPath, dataProcessListener, dataProcessOpts,
                    isTempPath, true);
        }
        catch (Exception e) {
            listener.onNotifyFail(taskId, e);
            return "";
        }
        // Registered under the id that upFile returns, only after a successful queue.
        mDataProcessListenerMap.put(taskId, dataProcessListener);
        return taskId;
    }

    /**
     * Picks one of six processors from two choices. With a remote path, isCover selects overwrite
     * by path or plain create; without one, the processor overwrites by dentry id. In each case
     * the token provider is used when present, otherwise the session provider. For example,
     * cover=true with both providers gives UploadCoverPathDataProcessorByToken. Every branch
     * assigns, so the result is never null.
     */
    @NonNull
    private IDataProcessor getUploadDataProcessor(UploadRequest uploadRequest) {

        // 处理数据
        IDataProcessor uploadDataProcessor;
        // 远程路径不为空时，按是否覆盖实例化对应的处理对象；否则按dentryId覆盖上传
        if (!TextUtils.isEmpty(uploadRequest.getRemotePath())) {
            if (uploadRequest.isCover()) {
                if (uploadRequest.getiGetToken() != null) {
                    uploadDataProcessor = new UploadCoverPathDataProcessorByToken(uploadRequest);
                }
                else {
                    uploadDataProcessor = new UploadCoverPathDataProcessorBySession(uploadRequest);
                }
            }
            else {
                if (uploadRequest.getiGetToken() != null) {
                    uploadDataProcessor = new UploadDataProcessorByToken(uploadRequest);
                }
                else {
                    uploadDataProcessor = new UploadDataProcessorBySession(uploadRequest);
                }
            }
        }
        else {
            if (uploadRequest.getiGetToken() != null) {
                uploadDataProcessor = new UploadCoverDataProcessorByToken(uploadRequest);
            }
            else {
                uploadDataProcessor = new UploadCoverDataProcessorBySession(uploadRequest);
            }
        }
        return uploadDataProcessor;
    }

    /**
     * Builds the map the processors read. It always holds scope and serviceName, then either
     * dentryId (when the remote path is empty) or name and parent path, and finally infoJson. The
     * name and parent are split as in the other methods, so the remote-path branch needs a '/' in
     * the path too.
     */
    @NonNull
    private Map<String, Object> getRequestPropertyMap(UploadRequest uploadRequest) {
        // 属性值
        Map<String, Object> requestPropertyHashMap = new HashMap<String, Object>();
        requestPropertyHashMap.put("scope", uploadRequest.getScope());
        requestPropertyHashMap.put("serviceName", uploadRequest.getServiceName());

        // 远程路径为空时按dentryId上传，属性值中不含name跟path字段
        if (TextUtils.isEmpty(uploadRequest.getRemotePath())) {
            requestPropertyHashMap.put("dentryId", uploadRequest.getDentryId());
        }
        else {

            // 得到文件名
            String[] temp = uploadRequest.getRemotePath().split("/");
            // For example, "docs/a?.txt" gives name "a-.txt" and parent "docs".
            String dentryName = temp[temp.length - 1].toString();
            dentryName = strFilter(dentryName);

            // 得到父目录
            StringBuffer dentryPath = new StringBuffer();
            for (int i = 0; i < temp.length - 1; i++) {
                dentryPath.append(temp[i]).append("/");
            }

            // 去除父目录最后面多余的"/"
            dentryPath.deleteCharAt(dentryPath.length() - 1);
            requestPropertyHashMap.put("name", dentryName);
            requestPropertyHashMap.put("path", dentryPath.toString());
        }
        // 把appid放到dentry的infojson中
        addAppIdIntoJsonInfo(requestPropertyHashMap);
        return requestPropertyHashMap;
    }

    /**
     * Returns the caller's local path unchanged when it is present. No sandbox adaptation or
     * resolveLocalFilePath is applied here, unlike the path-argument methods. Otherwise it writes
     * the bytes to a content-named .tmp file in the cache directory and returns that path, or null
     * if the write failed.
     */
    private String getLocalPath(UploadRequest uploadRequest) {
        String localPath = uploadRequest.getLocalPath();
        if (TextUtils.isEmpty(localPath)) { // 本地文件为空，表示字节流上传
            localPath = Utils.getCacheDir(AppContextUtils.getContext()) + UUID
                    .nameUUIDFromBytes(uploadRequest.getBytes()) + ".tmp";
            // Identical byte arrays produce the same cache path, and the file is rewritten each
            // time.
            if (getFileFromBytes(uploadRequest.getBytes(), localPath) == null) {
                localPath = null;
            }
        }
        return localPath;
    }

    /**
     * 根据上传请求同步上传
     * 
     * @param uploadRequest
     * @return 上传后返回的Dentry，结果不是Dentry时返回null
     * @throws Exception
     */
    public Dentry uploadSync(UploadRequest uploadRequest) throws Exception {
        // 参数合法性检查
        if (TextUtils.isEmpty(uploadRequest.getServiceName())) {
            // A null request throws NullPointerException at this first getter, since it is not
            // checked explicitly.
            throw new Exception("serviceName must not be null");
        }
        if (uploadRequest.getBytes() == null && TextUtils.isEmpty(uploadRequest.getLocalPath())) {
            throw new Exception("bytes and localPath  must not all null");
        }
        if (TextUtils.isEmpty(uploadRequest.getRemotePath())) {
            throw new Exception("remoteDstPath must not be null");
        }
        // At least one provider is required, and getUploadDataProcessor prefers the token one.
        if (uploadRequest.getiGetToken() == null && uploadRequest.getiGetSession() == null) {
            throw new Exception("iGetToken、iGetSession must mot all null");
        }

        // 属性值
        Map<String, Object> requestPropertyHashMap = getRequestPropertyMap(uploadRequest);

        // 处理数据
        IDataProcessor dataProcessor = getUploadDataProcessor(uploadRequest);

        // 以上信息相关信息即可生成
        String localPath = getLocalPath(uploadRequest);
        // The cache file is written only after the map and processor are built, so this is the
        // last check before processData.
        if (localPath == null) {
            throw new Exception("failed to write bytes to cache file");
        }
        // processData gets the bare remote path, not the key decorated with region and bucket that
        // the asynchronous request upload uses. A non-Dentry result becomes null.
        Object retVal = dataProcessor.processData(uploadRequest.getRemotePath(), localPath, null,
                null, requestPropertyHashMap, null);
        if (retVal instanceof Dentry) {
            return (Dentry) retVal;
        }
        else {
            return null;
        }
    }

    /**
     * 用于秒传文件
     * 
     * @param md5
     *            MD5
     * @param remoteDstPath
     *            路径名称
     * @param iGetToken
     *            用于获取临时token接口
     * @param iGetSession
     *            用于获取临时session接口
     * @return Dentry对象，null 为秒传失败
     * @throws Exception
     */
    protected Dentry tryQuickUploadByMd5(String serviceName, String md5, String remoteDstPath, int scope,
            IGetToken iGetToken, IGetSession iGetSession) throws Exception {

        // 参数合法性检查
        if (TextUtils.isEmpty(serviceName)) {
            throw new Exception("serviceName must not be null");
        }
        if (TextUtils.isEmpty(md5)) {
            throw new Exception("md5 must not be null");
        }
        if (iGetToken == null && iGetSession == null) {
            throw new Exception("iGetToken、iGetSession must not all null");
        }
        if (TextUtils.isEmpty(remoteDstPath)) {
            throw new Exception("remoteDstPath must not be null");
        }
        if (CensorWordUtil.isPathContainSensitive(remoteDstPath)) {
            throw new Exception("remoteDstPath contains sensitive words");
        }

        // 得到文件名
        String[] temp = remoteDstPath.split("/");
        // Name and parent are split as in the uploads, so the path needs a '/'.
        String dentryName = temp[temp.length - 1].toString();
        dentryName = strFilter(dentryName);

        // 得到父目录
        StringBuffer dentryPath = new StringBuffer();
        for (int i = 0; i < temp.length - 1; i++) {
            dentryPath.append(temp[i]).append("/");
        }

        // 去除父目录最后面多余的"/"
        dentryPath.deleteCharAt(dentryPath.length() - 1);

        if (!TextUtils.isEmpty(md5)) {
            HashMap<String, Object> pram = new HashMap<String, Object>();
            // The parent path is stored as the StringBuffer itself, not as its string, while name,
            // md5 and scope are plain values. infoJson is added as in the uploads.
            pram.put("path", dentryPath);
            pram.put("name", dentryName);
            pram.put("md5", md5);
            pram.put("scope", scope);

            // 把appid放到dentry的infojson中
            addAppIdIntoJsonInfo(pram);

            Object obj = null;
            if (iGetToken != null) {
                // With a token, the DAO gets the provider. With a session, getSession is called
                // now, on the calling thread, and its value is passed.
                obj = new UploadRestDAO().tryQuickUpload(serviceName, pram, iGetToken);
            }
            else {
                obj = new UploadRestDAO().tryQuickUpload(serviceName, pram, iGetSession.getSession());
            }
            // A result whose string form is "CS/SESSION_NOT_FOUND" is treated as a miss. Any other
            // non-Dentry result also ends in null, so null means no Dentry was produced by the
            // quick upload.
            if (obj != null && obj.toString().equals("CS/SESSION_NOT_FOUND")) {
                return null;
            }
            if ((obj != null) && (obj instanceof Dentry)) {
                return (Dentry) obj;
            }
        }
        return null;
    }

    /**
     * 为上传任务增加监听对象
     * 
     * @param taskId
     * @param listener
     * @return 添加成功将返回true，否则返回false
     */
    protected boolean addUploadProcessListener(String taskId, IUploadProcessListener listener) throws Exception {
        boolean ret = false;

        // 判断监听对象是否为null
        if (listener == null) {
            throw new Exception("listener must not be null");
        }

        // True only means the task has an entry in the map, and the listener is added to that
        // entry. An unknown id returns false without creating an entry. Entries exist only for ids
        // that the asynchronous methods registered.
        if (mDataProcessListenerMap.containsKey(taskId)) {
            mDataProcessListenerMap.get(taskId).addProcessListener(listener);
            ret = true;
        }
        return ret;
    }

    /**
     * 为上传任务删除监听对象
     * 
     * @param taskId
     * @param listener
     * @return 删除成功将返回true，否则返回false
     */
    protected boolean removeUploadProcessListener(String taskId, IUploadProcessListener listener) throws Exception {
        boolean ret = false;

        // 判断监听对象是否为null
        if (listener == null) {
            throw new Exception("listener must not be null");
        }

        // Returns true whenever the task has an entry, whether or not this listener was registered
        // on it.
        if (mDataProcessListenerMap.containsKey(taskId)) {
            mDataProcessListenerMap.get(taskId).removeProcessListener(listener);
            ret = true;
        }
        return ret;
    }

    /**
     * Write errors are logged and null is returned, so callers can report the failure instead of
     * going on with a partial or missing file.
     */
    private File getFileFromBytes(byte[] b, String localPath) {
        BufferedOutputStream stream = null;
        FileOutputStream fstream = null;
        File file = null;
        try {
            file = new File(localPath);
            // FileOutputStream creates or truncates the file, so writing the same content-named
            // path again replaces the earlier copy. A missing cache directory shows up as
            // FileNotFoundException and gives null.
            fstream = new FileOutputStream(file);

            stream = new BufferedOutputStream(fstream);
            // Goes through a BufferedOutputStream, so the bytes may sit in its buffer until it is
            // closed in the finally block.
            stream.write(b);
        }
        catch (FileNotFoundException e) {
            file = null;
            if (e != null) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        catch (IOException e) {
            file = null;
            if (e != null) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        finally {
            // The buffered stream is closed first so its buffer is flushed to the file. A failure
            // there means bytes may not have reached disk, so file is set to null.
            if (stream != null) {
                try {
                    stream.close();
                }
                catch (IOException e) {
                    file = null;
                    if (e != null) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                }
            }
            // Closing fstream again after a successful buffered close does nothing. A failure here
            // is only logged and does not null the result.
            if (fstream != null) {
                try {
                    fstream.close();
                }
                catch (IOException e) {
                    if (e != null) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                }
            }
        }
        // Non-null only when the write and the buffered close both succeeded.
        return file;
    }

    /**
     * Replaces each of the characters \ / : * ? " < > | with '-' and trims the result. For
     * example, "a:b?.txt" becomes "a-b-.txt" and " x|y " becomes "x-y". Null or empty input is
     * returned unchanged. The pattern is compiled on every call.
     */
    private static String strFilter(String str) {
        if (str != null && !"".equals(str)) {
            try {
                String regEx = "[\\\\/:*?\"<>|]";
                Pattern pattern = Pattern.compile(regEx);

                return pattern.matcher(str).replaceAll("-").trim();

            }
            catch (Exception e) {
            }
        }
        return str;
    }

    /**
     * 根据文件路径，生成UploadToken
     * 
     * @param serviceName
     *            业务支持名
     * @param localPath
     *            本地路径
     * @param remoteDstPath
     *            路径名
     * @param scope
     *            作用域
     * @param iGetToken
     *            token接口
     * @param iGetSession
     *            session接口。与iGetToken二者任选其一
     * @return UploadToken
     */
    public String createUploadTokenSync(String serviceName, String localPath, String remoteDstPath, int scope,
            IGetToken iGetToken, IGetSession iGetSession) throws Exception {
        // 判断路径是否是沙盒路径，是则使用缓存目录中的文件路径
        String filePath = localPath;
        // Resolved before validation, so the emptiness check below tests the adapted path. The
        // copy itself waits until the checks pass.
        boolean adaptSandBox = FileUtil.adaptSandBox(localPath);
        if (adaptSandBox) {
            filePath = FileUtil.generateCacheFilePath(AppContextUtils.getContext(), filePath);
        }
        else {
            filePath = FileUtil.resolveLocalFilePath(localPath);
        }

        // 参数合法性检查
        if (TextUtils.isEmpty(serviceName)) {
            throw new Exception("serviceName must not be null");
        }
        if (TextUtils.isEmpty(filePath)) {
            throw new Exception("localPath must not be null");
        }
        if (iGetToken == null && iGetSession == null) {
            throw new Exception("iGetToken、iGetSession must not all null");
        }
        if (TextUtils.isEmpty(remoteDstPath)) {
            throw new Exception("remoteDstPath must not be null");
        }
        // This method and uploadByUploadToken call CensorWordUtil.isContainSensitive; the other
        // methods call isPathContainSensitive.
        if (CensorWordUtil.isContainSensitive(remoteDstPath)) {
            throw new Exception("remoteDstPath contains sensitive words");
        }

        if (adaptSandBox) {
            // Copied without the running-task check the Sync uploads make, because the steps below
            // read the file itself.
            FileUtil.copyFile(AppContextUtils.getContext(), localPath, filePath);
        }
        File localFile = new File(filePath);
        // isShouldUpLoad decides from the context and the file whether the upload is allowed. A
        // refusal throws before the MD5 is computed.
        if (!iGetFile.isShouldUpLoad(AppContextUtils.getContext(), localFile)) {
            throw new Exception("file is not allow to upload");
        }
        // The MD5 of the whole file is passed to the token request along with the file, so the
        // file is read before any upload starts.
        String md5 = Md5.getFileMD5(localFile);

        // 得到文件名
        String[] temp = remoteDstPath.split("/");
        // Name and parent are split as elsewhere, so the path needs a '/'.
        String dentryName = temp[temp.length - 1].toString();
        dentryName = strFilter(dentryName);

        // 得到父目录
        StringBuffer dentryPath = new StringBuffer();
        for (int i = 0; i < temp.length - 1; i++) {
            dentryPath.append(temp[i]).append("/");
        }

        // 去除父目录最后面多余的"/"
        dentryPath.deleteCharAt(dentryPath.length() - 1);

        // 属性值
        Map<String, Object> requestPropertyHashMap = new HashMap<String, Object>();
        // The property map has no infoJson entry here, unlike the upload methods.
        requestPropertyHashMap.put("scope", scope);
        requestPropertyHashMap.put("name", dentryName);
        requestPropertyHashMap.put("path", dentryPath.toString());
        requestPropertyHashMap.put("serviceName", serviceName);

        String createUploadToken;
        if (iGetToken != null) {
            CreateDentryAdapterByToken createDentryAdapterByToken = new CreateDentryAdapterByToken();
            // The token branch passes the provider. The session branch calls getSession now and
            // passes its value. Both return the token string directly to the caller.
            createUploadToken = createDentryAdapterByToken.createUploadToken(serviceName, iGetToken,
                    dentryName, dentryPath.toString(), requestPropertyHashMap, localFile, md5);

        }
        else {
            CreateDentryAdapterBySession createDentryAdapterBySession = new CreateDentryAdapterBySession();
            createUploadToken = createDentryAdapterBySession.createUploadToken(serviceName,
                    iGetSession.getSession(), dentryName, dentryPath.toString(), requestPropertyHashMap,
                    localFile, md5);
        }
        return createUploadToken;
    }

    /**
     * 指定作用域，通过已存在的UploadToken上传文件
     * 
     * @param uploadTokenStr
     *            上传token
     * @param localPath
     *            本地文件路径
     * @param remoteDstPath
     *            为上传路径，不能包含敏感关键字，需要用户自己构建完整路径以及文件名
     * @param tag
     * @param listener
     * @param iGetToken
     * @param iNotify
     * @return
     */
    protected String uploadByUploadToken(String serviceName, String uploadTokenStr, String localPath,
            String remoteDstPath, String tag, int scope, IUploadProcessListener listener, IGetToken iGetToken,
            IGetSession iGetSession, INotify iNotify) {

        // 判断路径是否是沙盒路径，是则使用缓存目录中的文件路径
        String filePath = localPath;
        // Same sandbox handling as upload: the cache path is computed now, and the copy is made
        // after validation and the duplicate check.
        boolean adaptSandBox = FileUtil.adaptSandBox(localPath);
        if (adaptSandBox) {
            filePath = FileUtil.generateCacheFilePath(AppContextUtils.getContext(), filePath);
        }
        else {
            filePath = FileUtil.resolveLocalFilePath(localPath);
        }

        // 生成任务ID
        IKeyGenerator keyGenerator = new DefaultKeyGenerator();
        String taskId = keyGenerator.generate(remoteDstPath, filePath, false);

        // 参数合法性检查
        if (listener == null) {
            return "";
        }
        if (TextUtils.isEmpty(serviceName)) {
            listener.onNotifyFail(taskId, new Exception("serviceName must not be null"));
            return "";
        }
        if (TextUtils.isEmpty(filePath)) {
            listener.onNotifyFail(taskId, new Exception("localPath must not be null"));
            return "";
        }
        if (iGetToken == null && iGetSession == null) {
            listener.onNotifyFail(taskId, new Exception("iGetToken、iGetSession must not all null"));
            return "";
        }
        if (TextUtils.isEmpty(remoteDstPath)) {
            listener.onNotifyFail(taskId, new Exception("remoteDstPath must not be null"));
            return "";
        }
        if (CensorWordUtil.isContainSensitive(remoteDstPath)) {
            listener.onNotifyFail(taskId, new Exception("remoteDstPath contains sensitive words"));
            return "";
        }
        // The token string is checked last, so a missing token is reported under the id generated
        // from the paths.
        if (TextUtils.isEmpty(uploadTokenStr)) {
            listener.onNotifyFail(taskId, new Exception("uploadTokenStr must not be null"));
            return "";
        }

        // 判断任务是否已存在，若存在，则新的监听回调对象也需要添加进map中
        if (DataTransfer.getInstance().isTaskExist(taskId)) {
            // Joins a running task with the same paths. The upload token does not take part in the
            // key.
            if (mDataProcessListenerMap.containsKey(taskId)) {
                mDataProcessListenerMap.get(taskId).addProcessListener(listener);
            }
            else {
                UploadDataProcessListener dataProcessListener = new UploadDataProcessListener();
                dataProcessListener.addProcessListener(listener);
                mDataProcessListenerMap.put(taskId, dataProcessListener);
            }
            return taskId;
        }

        // 任务未存在，则先删除原来key对应的 dataProcessListener
        if (mDataProcessListenerMap.containsKey(taskId)) {
            mDataProcessListenerMap.remove(taskId);
        }

        if (adaptSandBox) {
            // The sandbox copy comes after validation and the running-task check.
            FileUtil.copyFile(AppContextUtils.getContext(), localPath, filePath);
        }

        // 得到文件名
        String[] temp = remoteDstPath.split("/");
        String dentryName = temp[temp.length - 1].toString();
        dentryName = strFilter(dentryName);

        // 得到父目录
        StringBuffer dentryPath = new StringBuffer();
        for (int i = 0; i < temp.length - 1; i++) {
            dentryPath.append(temp[i]).append("/");
        }

        // 去除父目录最后面多余的"/"
        dentryPath.deleteCharAt(dentryPath.length() - 1);

        // 属性值
        Map<String, Object> requestPropertyHashMap = new HashMap<String, Object>();

        requestPropertyHashMap.put("scope", scope);
        requestPropertyHashMap.put("name", dentryName);
        requestPropertyHashMap.put("path", dentryPath.toString());
        requestPropertyHashMap.put("serviceName", serviceName);
        // The upload token reaches the processor through the property map under "uploadTokenStr".
        // No infoJson is added on this path.
        requestPropertyHashMap.put("uploadTokenStr", uploadTokenStr);

        // 处理数据
        IDataProcessor dataProcessor;
        DataProcessOptions dataProcessOpts;
        if (iGetToken != null) {
            // The processors that take an upload token are chosen, with the token provider
            // preferred as elsewhere.
            dataProcessor = new UploadDataProcessorWithUploadTokenByToken(tag, iGetToken, iNotify);
            dataProcessOpts = new DataProcessOptions.Builder().dataProcessor(dataProcessor)
                    .requestPropertyHashMap(requestPropertyHashMap).build();
        }
        else {
            dataProcessor = new UploadDataProcessorWithUploadTokenBySession(tag, iGetSession, iNotify);
            dataProcessOpts = new DataProcessOptions.Builder().dataProcessor(dataProcessor)
                    .requestPropertyHashMap(requestPropertyHashMap).build();
        }
        // 以上信息相关信息即可生成
        UploadDataProcessListener dataProcessListener = new UploadDataProcessListener();

        // 保存进度监听对象
        dataProcessListener.addProcessListener(listener);
        try {
            // This upFile call uses the five-argument form, without the final true that the other
            // asynchronous methods pass.
            taskId = DataTransfer.getInstance().upFile(remoteDstPath, filePath, dataProcessListener,
                    dataProcessOpts, false);
        }
        catch (Exception e) {
            listener.onNotifyFail(taskId, e);
            return "";
        }
        // Registered under the id that upFile returns, so the listener methods can find the task.
        mDataProcessListenerMap.put(taskId, dataProcessListener);
        return taskId;
    }
}
