package com.nd.smartcan.datatransfer;

import android.content.Context;

import com.nd.android.smartcan.datacollection.EventUtil;
import com.nd.android.smartcan.network.exception.NetworkException;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datatransfer.download.BaseFileDownLoaderByMaf;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.datatransfer.outerInterface.IEventUtil;
import com.nd.smartcan.datatransfer.outerInterface.ILogger;
import com.nd.smartcan.datatransfer.outerInterface.INetworkException;
import com.nd.smartcan.datatransfer.outerInterface.IThreadPoolExecutor;
import com.nd.smartcan.thread.MAFThreadPoolExecutor;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 数据传输入口代理类，一个单例的类，初始化可调用 init(DataTransferConfiguration) 方法。
 * <LI>常用方法描述：{@link #downFile(String, String, com.nd.smartcan.datatransfer.listener.IDataProcessListener)} 下载文件的方法
 * <LI>{@link #upFile(String, String, com.nd.smartcan.datatransfer.listener.IDataProcessListener, com.nd.smartcan.datatransfer.DataProcessOptions, boolean)} 上传文件的方法
 * <LI>{@link #stop} 暂停执行的任务的方法
 */
public class DataTransfer {

    public static final String LOG_INIT_CONFIG = "Initialize DataTransferManager with configuration";
    public static final String ERROR_INIT_CONFIG_WITH_NULL = "DataTransferManager configuration can not be initialized with null";
    public static final String WARNING_RE_INIT_CONFIG = "Try to initialize DataTransferManager which had already been initialized before. To re-init DataTransferManager with new configuration call DataTransferManager.destroy() at first.";
    public static final String LOG_DESTROY = "Destroy DataTransferImpl";

    public static final String ERROR_NOT_INIT = "DataTransferImpl must be init with configuration before using";
    public static final String ERROR_DOWN_PARAM_WITH_NULL = "DataTransferManager downFile param is null";
    public static final String ERROR_DOWN_HANDLER_WITH_NULL = "DataProcessOptions  Handler is null";
    public static final String ERROR_DOWN_IDATAPROCESSOR_WITH_NULL = "DataProcessOptions  IDataProcessor is null";
    public static final String ERROR_CAN_NOT_WRITE_SDCARD = "DataTransferImpl find  can not wirte or read sdcard";
    public static final String ERROR_NOT_NETWORK = "DataTransferImpl can't find net work";

    /**
     * 实例对象
     */
    private static volatile DataTransfer instance;

    /**
     * @return DataTransfer 实例对象
     */
    public static DataTransfer getInstance() {
        if (instance == null) {
            synchronized (DataTransfer.class) {
                if (instance == null) {
                    instance = new DataTransfer();
                }
            }
        }
        return instance;
    }

    protected DataTransfer() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * 根据配置DataTransferConfiguration初始化数据传输接口。
     *
     * @param configuration 数据传输接口的配置。
     * @see DataTransferConfiguration
     */
    public synchronized void init(DataTransferConfiguration configuration) {
        //设置上报事件工具
        DataTransferImpl.getInstance().setEventUtil(new IEventUtil() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void e(Context context, String tag, String key, Map<String, Object> extras) {
                EventUtil.e(context, tag, key, extras);
            }
        });
        //设置log日志
        DataTransferImpl.getInstance().setLogger(new ILogger() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void w(String tag, String msg) {
                Logger.w(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                Logger.e(tag, msg);
            }
        });
        //设置线程池
        DataTransferImpl.getInstance().setThreadPoolExecutor(new IThreadPoolExecutor() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public ExecutorService getMAFOnlyThreadPool(Class cls,
                                                        int corePoolSize,
                                                        int maximumPoolSize,
                                                        long keepAliveTime,
                                                        TimeUnit unit,
                                                        BlockingQueue<Runnable> workQueue,
                                                        ThreadFactory threadFactory) {
                return MAFThreadPoolExecutor.instance().getMAFOnlyThreadPool(cls, corePoolSize
                        , maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
            }
        });

        //设置当网络不可用时抛出的异常
        DataTransferImpl.getInstance().setNetworkException(new INetworkException() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Exception getException(String message) {
                // The message is ignored; a bare NetworkException is always returned.
                return new NetworkException();
            }
        });


        // 假如下载器没有设置默认使用基于MAF的下载器
        configuration = configuration.mIFileDownloader == null ? configuration.newBuilder().fileDownloader(new BaseFileDownLoaderByMaf()).build() : configuration;
        DataTransferImpl.getInstance().init(configuration);
    }

    /**
     * 注销
     */
    public void destroy() {
        DataTransferImpl.getInstance().destroy();
    }

    /**
     * 停止
     */
    public void stop() {
        DataTransferImpl.getInstance().stop();
    }

    /**
     * @return 是否已被初始化
     */
    public boolean isInited() {
        return DataTransferImpl.getInstance().isInited();
    }

    /**
     * 下载文件
     * 1. 参数都不能为空
     * 2. 开始下载的时候会先清空上一次的内容
     *
     * @param remoteUrl      远程地址
     *                       <LI>格式：http://ip:port/dentryId，如果带参数，一定注意encode
     * @param saveFileLocal  要存放的本地文件路径
     * @param dataProcessExt 数据处理代理类
     * @return 任务ID，不为空表示下载任务启动成功
     * @see IDataProcessListener
     */
    public String downFile(String remoteUrl, String saveFileLocal, IDataProcessListener dataProcessExt) {
        return downFile(remoteUrl, saveFileLocal, dataProcessExt, null, false);
    }

    /**
     * 下载文件
     * 1. 参数都不能为空
     * 2. 开始下载的时候会先清空上一次的内容
     *
     * @param remoteUrl      远程地址
     * @param saveFileLocal  要存放的本地文件路径
     * @param dataProcessExt 数据处理代理类
     * @param isForceStop    是否强制进行下载，如果为true会强制下载，如果为false会看已传输成功或者已下载成功，进行拦截了。
     * @return 任务ID，不为空表示下载任务启动成功
     * @see IDataProcessListener
     */
    public String downFile(String remoteUrl, String saveFileLocal, IDataProcessListener dataProcessExt, boolean isForceStop) {
        return downFile(remoteUrl, saveFileLocal, dataProcessExt, null, isForceStop);
    }

    /**
     * 同一时刻只允许下载/上传一个文件
     * 下载文件，下载指定资源文件并保存到指定路径下
     *
     * @param remoteUrl      远程文件Url
     * @param saveLocalFile  本地路径
     * @param dataProcessExt 监听器
     * @param downOption     可选参数
     * @param isForceStop    是否强制进行下载，如果为true会强制下载，如果为false会看同一时刻只允许下载/上传一个文件，进行拦截了。
     * @return 任务ID，不为空表示下载任务启动成功
     */
    public String downFileSyn(String remoteUrl, String saveLocalFile,
                              IDataProcessListener dataProcessExt, DataProcessOptions downOption,
                              boolean isForceStop) {
        // Locking on the class makes these calls run one at a time among the Syn variants only.
        // Plain downFile and upFile calls do not take this lock.
        synchronized (DataTransfer.class) {
            return downFile(remoteUrl, saveLocalFile, dataProcessExt, downOption, isForceStop);
        }
    }

    /**
     * 同一时刻只允许下载/上传一个文件，开始下载的时候会先清空上一次的内容
     * 下载文件，会返回taskId，如果为空，说明没有下载成功
     *
     * @param remoteUrl      远程地址
     *                       <LI>格式：http://ip:port/dentryId，如果带参数，一定注意encode
     * @param saveLocalFile  要存放的本地文件路径
     * @param dataProcessExt 数据处理代理类
     * @param downOption     下载可选参数
     * @return 任务ID，不为空表示下载任务启动成功
     */
    public String downFileSyn(String remoteUrl, String saveLocalFile,
                              IDataProcessListener dataProcessExt, DataProcessOptions downOption) {
        synchronized (DataTransfer.class) {
            return downFile(remoteUrl, saveLocalFile, dataProcessExt, downOption);
        }
    }

    /**
     * 判断任务是否存在
     *
     * @param TaskId 任务id
     * @return true 代表任务在传输 false 代表没有在传输
     */
    public boolean isTaskExist(String TaskId) {
        return DataTransferImpl.getInstance().isTaskExist(TaskId);
    }

    /**
     * 同一时刻只允许下载/上传一个文件，开始下载的时候会先清空上一次的内容
     * 下载文件
     * 1. 参数都不能为空
     *
     * @param remoteUrl      远程地址
     *                       <LI>格式：http://ip:port/dentryId，如果带参数，一定注意encode
     * @param saveFileLocal  要存放的本地文件路径
     * @param dataProcessExt 数据处理代理类
     * @param downOption     下载可选参数
     * @return 任务ID，不为空表示下载任务启动成功
     * @see com.nd.smartcan.datatransfer.listener.IDataProcessListener
     */
    public String downFile(String remoteUrl, String saveFileLocal, IDataProcessListener dataProcessExt
            , DataProcessOptions downOption) {
        return DataTransferImpl.getInstance().downFile(remoteUrl, saveFileLocal, dataProcessExt, downOption);
    }

    /**
     * 同一时刻只允许下载/上传一个文件，开始下载的时候会先清空上一次的内容
     * 下载文件
     *
     * @param remoteUrl      远程地址
     *                       <LI>格式：http://ip:port/dentryId，如果带参数，一定注意encode
     * @param saveFileLocal  要存放的本地文件路径
     * @param dataProcessExt 数据处理代理类
     * @param downOption     下载可选参数
     * @param isForceStop    是否强制进行下载，如果为true会强制下载，如果为false会看同一时刻只允许下载/上传一个文件，进行拦截了。
     * @return 任务ID，不为空表示下载任务启动成功
     * @see com.nd.smartcan.datatransfer.listener.IDataProcessListener
     */
    public String downFile(String remoteUrl, String saveFileLocal, IDataProcessListener dataProcessExt
            , DataProcessOptions downOption, boolean isForceStop) {
        return DataTransferImpl.getInstance().downFile(remoteUrl, saveFileLocal, dataProcessExt, downOption, isForceStop);
    }

    /**
     * 同一时刻只允许下载/上传一个文件，上传文件，上传指定的文件到指定的服务器
     *
     * @param remoteUrl           远程文件Url
     * @param waitUploadFilePath  上传文件的文件路径
     * @param dataProcessExt      监听器
     * @param option              可选参数
     * @param isDeleteAfterUpFile 上传完成后是否删除本地文件
     * @param isForceStop         是否强制进行上传，如果为true会强制上传，如果为false会看同一时刻只允许下载/上传一个文件，进行拦截了。
     * @return 任务ID，不为空表示上传任务启动成功
     */
    public String upFileSyn(String remoteUrl, String waitUploadFilePath,
                            IDataProcessListener dataProcessExt, DataProcessOptions option,
                            boolean isDeleteAfterUpFile, boolean isForceStop) {
        synchronized (DataTransfer.class) {
            return upFile(remoteUrl, waitUploadFilePath, dataProcessExt, option, isDeleteAfterUpFile, isForceStop);
        }
    }

    /**
     * 同一时刻只允许下载/上传一个文件，上传文件，上传指定的文件到指定的服务器
     *
     * @param remoteUrl           远程文件Url
     * @param waitUploadFilePath  上传文件的文件路径
     * @param dataProcessExt      监听器
     * @param option              可选参数
     * @param isDeleteAfterUpFile 上传完成后是否删除本地文件
     * @return 任务ID，不为空表示上传任务启动成功
     */
    public String upFileSyn(String remoteUrl, String waitUploadFilePath,
                            IDataProcessListener dataProcessExt, DataProcessOptions option,
                            boolean isDeleteAfterUpFile) {
        synchronized (DataTransfer.class) {
            return upFile(remoteUrl, waitUploadFilePath, dataProcessExt, option, isDeleteAfterUpFile);
        }
    }

    /**
     * 上传文件,如果没有成功异步回调监听器里面的failed()方法，调用此方法如果网络有异常，
     * 不会立即回调监听器里面的failed()方法，需要等网络连接超时后,才会回调failed()方法。
     *
     * @param remoteUrl           远程文件Url
     * @param waitUploadFilePath  上传文件的文件路径
     * @param dataProcessExt      监听器
     * @param option              可选参数
     * @param isDeleteAfterUpFile 上传完成后是否删除本地文件
     * @return 任务ID，不为空表示上传任务启动成功
     */
    public String upFile(String remoteUrl, String waitUploadFilePath,
                         IDataProcessListener dataProcessExt, DataProcessOptions option,
                         boolean isDeleteAfterUpFile) {
        return DataTransferImpl.getInstance().upFile(remoteUrl, waitUploadFilePath, dataProcessExt, option, isDeleteAfterUpFile);
    }

    /**
     * 上传文件,如果没有成功异步回调监听器里面的failed()方法，调用此方法如果网络有异常,
     * 不会立即回调监听器里面的failed()方法，需要等网络连接超时后,才会回调failed()方法。
     *
     * @param remoteUrl           远程文件Url
     * @param waitUploadFilePath  上传文件的文件路径
     * @param dataProcessExt      监听器
     * @param option              可选参数
     * @param isDeleteAfterUpFile 上传完成后是否删除本地文件
     * @param isForceStop         是否强制进行上传，如果为true会强制上传，如果为false会看同一时刻只允许下载/上传一个文件，进行拦截了。
     * @return 任务ID，不为空表示上传任务启动成功
     */
    public String upFile(String remoteUrl, String waitUploadFilePath,
                         IDataProcessListener dataProcessExt, DataProcessOptions option,
                         boolean isDeleteAfterUpFile, boolean isForceStop) {
        return DataTransferImpl.getInstance().upFile(remoteUrl, waitUploadFilePath, dataProcessExt, option, isDeleteAfterUpFile, isForceStop);
    }

    /**
     * 停止指定ID的任务, 删除临时下载文件
     *
     * @param taskId 任务ID
     * @return 是否成功
     */
    public boolean stop(String taskId) {
        // The one-argument form always deletes the temporary file.
        return stop(taskId, true);
    }

    /**
     * 停止指定ID的任务
     *
     * @param taskId           任务ID
     * @param deleteTempPrefix 是否删除临时文件
     * @return 是否成功
     */
    public boolean stop(String taskId, boolean deleteTempPrefix) {
        return DataTransferImpl.getInstance().stop(taskId, deleteTempPrefix);
    }


    /**
     * 强制停止，该方法会等待停止的进行成功。
     *
     * @param isSetStatusStop true 才会 设置停止的状态
     * @return 是否成功
     */
    public boolean forceStop(String taskId, boolean isSetStatusStop) {
        return DataTransferImpl.getInstance().forceStopTask(taskId, isSetStatusStop);
    }
}
