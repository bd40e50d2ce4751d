/*
 * Exposes the transfer module through a process-wide singleton. init() stores a
 * DataTransferConfiguration and creates the DataTransferEngine once; destroy() stops the engine
 * and drops both, so init() can be called again. Each downFile or upFile overload ends in the full
 * overload with isForceStop. That overload checks initialisation, storage and network, validates
 * its arguments and derives a task id with DefaultKeyGenerator. It then either reports a duplicate
 * or wraps the request in a DataTransferTask submitted to the engine. The Syn variants do the same
 * under the class lock. stop() and forceStopTask() forward to the engine by task id, and the
 * setters hold optional hooks.
 */
package com.nd.smartcan.datatransfer;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.system.BootStorageUtil;
import com.nd.smartcan.datatransfer.SelfException.DuplicateTaskException;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.assist.keying.IKeyGenerator;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.datatransfer.outerInterface.IEventUtil;
import com.nd.smartcan.datatransfer.outerInterface.ILogger;
import com.nd.smartcan.datatransfer.outerInterface.INetworkException;
import com.nd.smartcan.datatransfer.outerInterface.IThreadPoolExecutor;
import com.nd.smartcan.datatransfer.utils.EvnUtils;
import com.nd.smartcan.datatransfer.utils.L;

/**
 * 数据传输接口实现
 * 传输模块主入口：初始化，开始下载、上传
 */
public class DataTransferImpl {
    public static final String LOG_DESTROY = "Destroy DataTransferImpl";
    public static final String LOG_INIT_CONFIG = "Initialize DataTransferManager with configuration";
    private static final String TAG = "DataTransferImpl";
    public static final String ERROR_DOWN_HANDLER_WITH_NULL = "DataProcessOptions  Handler is null";
    public static final String ERROR_DOWN_IDATAPROCESSOR_WITH_NULL = "DataProcessOptions  IDataProcessor is null";
    public static final String ERROR_DOWN_PARAM_WITH_NULL = "DataTransferManager downFile param is null";
    public static final String ERROR_INIT_CONFIG_WITH_NULL = "DataTransferManager configuration can not be initialized with null";
    public static final String ERROR_NOT_INIT = "DataTransferImpl must be init with configuration before using";
    public static final String ERROR_NOT_NETWORK = "DataTransferImpl can't find net work";
    public static final String WARNING_RE_INIT_CONFIG = "Try to initialize DataTransferManager which had already been initialized before. " + "To re-init DataTransferManager with new configuration call DataTransferManager.destroy() at first.";
    public static final String ERROR_CAN_NOT_WRITE_SDCARD = "DataTransferImpl find  can not wirte or read sdcard";

    /**
     * volatile so that the double-checked getInstance() cannot see a partly constructed instance.
     */
    private static volatile DataTransferImpl instance;
    /**
     * Null until init() runs and null again after destroy(). checkConfiguration() and isInited()
     * test this field rather than engine.
     */
    private DataTransferConfiguration configuration;
    private DataTransferEngine engine;
    /**
     * 事件统计工具
     **/
    private IEventUtil mEventUtil;
    /**
     * 日志记录器
     **/
    private ILogger mLogger;
    /**
     * 线程池
     **/
    private IThreadPoolExecutor mThreadPoolExecutor;
    /**
     * 网络异常
     **/
    private INetworkException mNetworkException;

    /**
     * DataTransferImpl单例模式
     */
    public static DataTransferImpl getInstance() {
        // The unlocked check keeps later calls cheap. The second check inside the lock stops two
        // simultaneous first callers from each creating an instance.
        if (instance == null) {
            synchronized (DataTransferImpl.class) {
                if (instance == null) {
                    instance = new DataTransferImpl();
                }
            }
        }

        return instance;
    }

    protected DataTransferImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public synchronized void init(DataTransferConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException(ERROR_INIT_CONFIG_WITH_NULL);
        } else {
            // Only the first configuration takes effect. Later ones are logged and dropped without
            // touching the running engine, so destroy() must come first to apply a new
            // configuration.
            if (this.configuration == null) {
                L.d(LOG_INIT_CONFIG);
                engine = new DataTransferEngine(configuration);
                this.configuration = configuration;
            } else {
                L.w(WARNING_RE_INIT_CONFIG);
            }

        }
    }

    /**
     * 清理资源，并且停止线程
     */
    public void destroy() {
        if (configuration != null) {
            L.d(LOG_DESTROY);
        }
        // Stops the engine before the references are cleared, which shuts down a default executor.
        // After this, checkConfiguration() makes every transfer call throw until init() runs
        // again.
        stop();
        this.engine = null;
        this.configuration = null;
    }

    /**
     * 停止所有的线程下载
     */
    public void stop() {
        if (engine != null) {
            engine.stop();
        }
    }

    /**
     * 判断SDK是否完成初始化
     */
    public boolean isInited() {
        return configuration != null;
    }

    /**
     * 验证配置状态
     */
    private void checkConfiguration() {
        if (this.configuration == null) {
            throw new IllegalStateException(ERROR_NOT_INIT);
        }
    }

    /**
     * 验证数据处理的请求环境，主要是否有网络，以及是否可读取写SD
     */
    private boolean checkEvn() {
        // Storage is checked first and fails with an exception, and it is only required when boot
        // storage is not in use. A missing network only returns false, so callers can report it
        // through the listener instead.
        if (!BootStorageUtil.isUseBootStorage() && !EvnUtils.isSdCanWrite()) {
            throw new IllegalStateException(ERROR_CAN_NOT_WRITE_SDCARD);
        } else if (!EvnUtils.isNetworkAvailable(configuration.context)) {//网络不可用
            L.w(TAG, ERROR_NOT_NETWORK);
            return false;
        }
        return true;
    }

    /**
     * 下载文件，如果下载失败，将调用 {@link IDataProcessListener#onNotifyPostFail }
     *
     * @param remoteUrl           远程下载地址
     * @param saveFileLocal       本地存储路径
     * @param iDataProcessListener 下载监控，成功，失败，跟新信息
     * @return 返回下载任务key
     */
    public String downFile(String remoteUrl, String saveFileLocal, final IDataProcessListener iDataProcessListener) {
        return downFile(remoteUrl, saveFileLocal, iDataProcessListener, null, false);
    }

    /**
     * 下载文件，如果下载失败，将调用 {@link IDataProcessListener#onNotifyPostFail }
     */
    public String downFile(String remoteUrl, String saveFileLocal, final IDataProcessListener iDataProcessListener, boolean isSupportInterrupt) {
        return downFile(remoteUrl, saveFileLocal, iDataProcessListener, null, isSupportInterrupt);
    }

    /**
     * 下载文件 同步
     *
     * @param remoteUrl           远程下载地址
     * @param saveFileLocal       本地存储路径
     * @param iDataProcessListener 下载监控，成功，失败，跟新信息
     * @param dataProcessOptions  下载配置参数
     * @return 返回下载任务key
     */
    public String downFileSyn(String remoteUrl, String saveFileLocal, final IDataProcessListener iDataProcessListener, DataProcessOptions dataProcessOptions) {
        // Holds the class lock only while the request is checked and handed to the engine. This is
        // the same monitor getInstance() uses. The transfer itself runs wherever the engine's
        // executor runs it.
        synchronized (DataTransferImpl.class) {
            return downFile(remoteUrl, saveFileLocal, iDataProcessListener, dataProcessOptions);
        }

    }

    /**
     * 下载文件 同步
     *
     * @param remoteUrl           远程下载地址
     * @param saveFileLocal       本地存储路径
     * @param iDataProcessListener 下载监控，成功，失败，跟新信息
     * @param dataProcessOptions  下载配置参数
     * @param isForceStop         是否记录Future，以支持强制停止
     * @return 返回下载任务key
     */
    public String downFileSyn(String remoteUrl, String saveFileLocal, final IDataProcessListener iDataProcessListener, DataProcessOptions dataProcessOptions, boolean isForceStop) {
        synchronized (DataTransferImpl.class) {
            return downFile(remoteUrl, saveFileLocal, iDataProcessListener, dataProcessOptions, isForceStop);
        }

    }

    /**
     * 判断任务是否存在
     *
     * @param taskId 任务标识ID
     * @return 返回任务是否存在
     */
    public boolean isTaskExist(String taskId) {
        checkConfiguration();

        // checkConfiguration() above already throws when init() has not run. A null, empty or
        // whitespace-only id then returns false without asking the engine.
        if (taskId != null && taskId.trim().length() != 0 && engine != null) {
            return engine.haveExist(taskId);
        }
        return false;
    }

    /**
     * 下载文件
     *
     * @param remoteUrl           远程下载地址
     * @param saveFileLocal       本地存储路径
     * @param iDataProcessListener 下载监控，成功，失败，跟新信息
     * @param dataProcessOptions  下载配置参数
     * @return 返回下载任务key
     */
    public String downFile(String remoteUrl, String saveFileLocal, final IDataProcessListener iDataProcessListener, DataProcessOptions dataProcessOptions) {

        return downFile(remoteUrl, saveFileLocal, iDataProcessListener, dataProcessOptions, false);
    }

    /**
     * 下载文件
     *
     * @param remoteUrl           远程下载地址
     * @param saveFileLocal       本地存储路径
     * @param iDataProcessListener 下载监控，成功，失败，跟新信息
     * @param dataProcessOptions  下载配置参数
     * @param isForceStop        是否记录Future，以支持强制停止
     * @return 返回下载任务key
     */
    public String downFile(String remoteUrl, String saveFileLocal, final IDataProcessListener iDataProcessListener, DataProcessOptions dataProcessOptions, boolean isForceStop) {

        // The order matters. A missing init() throws first, then storage and network are checked
        // before the arguments. So without a network, even an empty remoteUrl produces an empty id
        // and a failure callback instead of an exception.
        checkConfiguration();
        String downloadTaskId = "";
        if (!checkEvn()) {//网络不可用
            final String errorMsg = ERROR_NOT_NETWORK;
            if (iDataProcessListener != null) {
                // A registered INetworkException supplies the exception passed to the listener;
                // otherwise a plain Exception carrying ERROR_NOT_NETWORK is used. With a null
                // listener, this failure only shows in the log.
                if (getNetworkException() != null) {
                    iDataProcessListener.onNotifyPostFail(remoteUrl, saveFileLocal, false, getNetworkException().getException(errorMsg));
                }else{
                    iDataProcessListener.onNotifyPostFail(remoteUrl, saveFileLocal, false, new Exception(errorMsg));
                }
            }
            return downloadTaskId;
        }

        if (TextUtils.isEmpty(remoteUrl) || TextUtils.isEmpty(saveFileLocal)) {
            throw new IllegalArgumentException(ERROR_DOWN_PARAM_WITH_NULL);
        }

        DataProcessOptions tempDataProcessOptions = dataProcessOptions;
        // Options are optional for downloads, but options that are supplied must carry a
        // processor. Null options fall back to the simple download option.
        if (tempDataProcessOptions != null && tempDataProcessOptions.getIDataProcessor() == null) {
            throw new IllegalArgumentException(ERROR_DOWN_IDATAPROCESSOR_WITH_NULL);
        }

        if (tempDataProcessOptions == null) {
            tempDataProcessOptions = DataProcessOptions.createSimpleDownOption();
        }

        // 采用默认的key算法，可以用其他的算法替代
        IKeyGenerator keyGenerator = new DefaultKeyGenerator();
        // 生成任务key
        downloadTaskId = keyGenerator.generate(remoteUrl, saveFileLocal, true);
        // 防止同时执行多次相同的下载任务
        if (engine.haveExist(downloadTaskId)) {
            engine.resetStatus(downloadTaskId);

            L.w(TAG, "已经有相同的下载任务还没有执行结束，请不要重复执行相同的任务");
            if (iDataProcessListener != null) {
                iDataProcessListener.onNotifyPostFail(remoteUrl, saveFileLocal, true, new DuplicateTaskException("已经有相同的下载任务还没有执行结束，请不要重复执行相同的任务"));
            }

        } else {
            // The lock is fetched by task id, so this task shares it with any other task built for
            // the same id while that lock entry lives.
            DataProcessInfo dataProcessInfo = new DataProcessInfo(remoteUrl,// 远程地址
                    saveFileLocal,// 本地存储路径
                    iDataProcessListener,// 下载监控，成功，失败，跟新信息
                    tempDataProcessOptions,// 下载配置参数
                    true,// 是否是下载操作
                    engine.getLockForUri(downloadTaskId),// 给当前任务加锁
                    downloadTaskId// 任务的ID
            );
            DataTransferTask downTask = new DataTransferTask(engine, dataProcessInfo);
            engine.submit(downTask, isForceStop);
            downloadTaskId = downTask.getTaskId();
        }

        return downloadTaskId;
    }

    /**
     * 上传文件: 阻塞上传
     *
     * @param requestParam        上传请求参数
     * @param wantUpFilePath      待上传的文件
     * @param iDataProcessListener 上传监控，成功，失败，更新信息
     * @param dataProcessOptions  上传配置参数
     * @param isDeleteAfterUpFile 上传完成后，是否删除源文件
     */
    public String upFileSyn(String requestParam, String wantUpFilePath, final IDataProcessListener iDataProcessListener, DataProcessOptions dataProcessOptions, boolean isDeleteAfterUpFile) {
        // Like downFileSyn, this holds the class lock only while the upload request is checked and
        // handed to the engine.
        synchronized (DataTransferImpl.class) {
            return upFile(requestParam, wantUpFilePath, iDataProcessListener, dataProcessOptions, isDeleteAfterUpFile);
        }
    }

    /**
     * 上传文件: 阻塞上传
     *
     * @param requestParam        上传请求参数
     * @param wantUpFilePath      待上传的文件
     * @param iDataProcessListener 上传监控，成功，失败，更新信息
     * @param dataProcessOptions  上传配置参数
     * @param isDeleteAfterUpFile 上传完成后，是否删除源文件
     * @param isForceStop         是否记录Future，以支持强制停止
     */
    public String upFileSyn(String requestParam, String wantUpFilePath, final IDataProcessListener iDataProcessListener, DataProcessOptions dataProcessOptions, boolean isDeleteAfterUpFile, boolean isForceStop) {
        synchronized (DataTransferImpl.class) {
            return upFile(requestParam, wantUpFilePath, iDataProcessListener, dataProcessOptions, isDeleteAfterUpFile, isForceStop);
        }
    }

    /**
     * 上传文件
     *
     * @param requestParam        上传请求参数
     * @param wantUpFilePath      待上传的文件
     * @param iDataProcessListener 上传监控，成功，失败，更新信息
     * @param dataProcessOptions  上传配置参数
     * @param isDeleteAfterUpFile 上传完成后，是否删除源文件
     */
    public String upFile(String requestParam, String wantUpFilePath, final IDataProcessListener iDataProcessListener, DataProcessOptions dataProcessOptions, boolean isDeleteAfterUpFile) {
        return upFile(requestParam, wantUpFilePath, iDataProcessListener, dataProcessOptions, isDeleteAfterUpFile, false);
    }

    /**
     * 上传文件
     *
     * @param requestParam        上传请求参数
     * @param wantUpFilePath      待上传的文件
     * @param iDataProcessListener 上传监控，成功，失败，更新信息
     * @param dataProcessOptions  上传配置参数
     * @param isDeleteAfterUpFile 上传完成后，是否删除源文件
     * @param isForceStop         是否记录Future，以支持强制停止
     */
    public String upFile(String requestParam, String wantUpFilePath, final IDataProcessListener iDataProcessListener, DataProcessOptions dataProcessOptions, boolean isDeleteAfterUpFile, boolean isForceStop) {
        checkConfiguration();
        String taskId = "";
        // Follows the same order as downFile(): initialisation, storage, network, then arguments.
        if (!checkEvn()) {
            final String errorMsg = ERROR_NOT_NETWORK;
            if (iDataProcessListener != null) {
                if (getNetworkException() != null) {
                    iDataProcessListener.onNotifyPostFail(requestParam, wantUpFilePath, false, getNetworkException().getException(errorMsg));
                } else {
                    iDataProcessListener.onNotifyPostFail(requestParam, wantUpFilePath, false, new Exception(errorMsg));
                }

            }
            return taskId;
        }

        // Unlike downloads, uploads have no default option, so missing options or a missing
        // processor always throw.
        if (dataProcessOptions == null || dataProcessOptions.getIDataProcessor() == null) {
            throw new IllegalArgumentException("上传文件，一定需要自定义option,并且上传处理句柄不能为空");
        }

        // 采用默认的key算法，可以用其他的算法替代
        IKeyGenerator keyGenerator = new DefaultKeyGenerator();
        // 生成任务key
        taskId = keyGenerator.generate(requestParam, wantUpFilePath, false);
        // 防止多次重复上传
        if (engine.haveExist(taskId)) {
            // Same duplicate handling as downFile(), except that the listener's third argument is
            // false here, where the download path passes true.
            engine.resetStatus(taskId);
            L.w(TAG, "已经有相同的上传任务还没有执行结束，请不要重复执行相同的任务");
            if (iDataProcessListener != null) {
                iDataProcessListener.onNotifyPostFail(requestParam, wantUpFilePath, false, new DuplicateTaskException("已经有相同的上传任务还没有执行结束，请不要重复执行相同的任务"));
            }

        } else {
            DataProcessInfo dataProcessInfo = new DataProcessInfo(requestParam,// 远程地址
                    wantUpFilePath,// 本地文件路径
                    iDataProcessListener,// 上传监控，成功，失败，更新信息
                    dataProcessOptions,// 上传配置参数
                    false,// 是否是下载操作
                    engine.getLockForUri(taskId),// 给当前任务加锁
                    taskId// 任务的ID
            );
            // isDeleteAfterUpFile goes only to the task; nothing in this class acts on it.
            DataTransferTask upTask = new DataTransferTask(engine, dataProcessInfo, isDeleteAfterUpFile);
            engine.submit(upTask, isForceStop);
            taskId = upTask.getTaskId();
        }

        return taskId;
    }

    /**
     * 根据任务key进行任务停止,并且删除所有的临时文件内容
     *
     * @param taskId 任务key
     * @return true 表示停止成功， 否则失败
     */
    public boolean stop(String taskId) {
        // Routes to the engine's stop path rather than pause.
        return stop(taskId, true);
    }

    /**
     * 根据任务key进行任务停止
     *
     * @param taskId           任务key
     * @param isDeleteTempFile 是否删除临时文件
     * @return true 表示停止成功， 否则失败
     */
    public boolean stop(String taskId, boolean isDeleteTempFile) {
        boolean isStopSuccess = true;
        // An empty id returns false before checkConfiguration(), so it never throws in that case.
        // For any other id, an uninitialised module throws, and an unknown id still returns true
        // because the engine ignores it.
        if (TextUtils.isEmpty(taskId)) {
            L.w(TAG, "want stop task find taskId is null or empty");
            isStopSuccess = false;
        } else {
            checkConfiguration();
            isStopSuccess = engine.stopTask(taskId, isDeleteTempFile);
        }
        return isStopSuccess;
    }

    /**
     * 根据taskId，强制停止任务线程：通过提交任务时记录的Future取消任务，
     * 会中断正在执行的线程，可能导致业务逻辑异常。提交时未记录Future的任务无法强制停止。
     */
    public boolean forceStopTask(String taskId, boolean isSetStatusStop) {
        // Succeeds only for a task submitted with isForceStop on an ExecutorService, since only
        // those tasks have a Future. An empty id returns false without checking initialisation.
        boolean isStopSuccess = true;
        if (TextUtils.isEmpty(taskId)) {
            L.w(TAG, " forceStopTask want stop task find taskId is null or empty");
            isStopSuccess = false;
        } else {
            checkConfiguration();
            isStopSuccess = engine.forceStopTask(taskId, isSetStatusStop);
        }
        return isStopSuccess;
    }

    /**
     * 设置事件统计工具
     *
     * @param eventUtil 事件统计工具
     */
    public void setEventUtil(IEventUtil eventUtil) {
        // The hooks are plain fields that can be set before or after init(). Within this class,
        // only the network exception hook is read.
        this.mEventUtil = eventUtil;
    }

    /**
     * 设置日志记录工具处理器
     *
     * @param logger 日志记录器
     */
    public void setLogger(ILogger logger) {
        this.mLogger = logger;
    }

    /**
     * 设置线程池
     *
     * @param threadPoolExecutor 线程池
     */
    public void setThreadPoolExecutor(IThreadPoolExecutor threadPoolExecutor) {
        this.mThreadPoolExecutor = threadPoolExecutor;
    }

    /**
     * 设置网络异常拦截器
     * @param networkException 网络异常拦截器
     */
    public void setNetworkException(INetworkException networkException) {
        // Read by downFile() and upFile() on a network failure to build the exception given to the
        // listener. Leaving it null makes them use a plain Exception.
        this.mNetworkException = networkException;
    }

    public IEventUtil getEventUtil() {
        return mEventUtil;
    }

    public ILogger getLogger() {
        return this.mLogger;
    }

    public IThreadPoolExecutor getThreadPoolExecutor() {
        return this.mThreadPoolExecutor;
    }

    public INetworkException getNetworkException() {
        return mNetworkException;
    }

}
