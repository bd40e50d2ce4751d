package com.nd.smartcan.content.obj;

import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.bean.TaskInfo;
import com.nd.smartcan.content.obj.bean.UploadRequest;
import com.nd.smartcan.content.obj.decrypt.DecryptorFactory;
import com.nd.smartcan.content.obj.listener.IBytesDownLoadProcessListener;
import com.nd.smartcan.content.obj.listener.IDecryptListener;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * cs客户端接口入口类
 *
 */
public class CSClient {

    /**
     * The constructor does no setup; every public entry point of this class is static and forwards
     * to a singleton or to TasksManager, so no instance is needed to use it.
     */
    public CSClient() {
        // 条件恒为假，仅保留对 ImAppFix 类的引用
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 上传文件到云知寸
     * <p>
     * 如果是通用组件，需要把cs的服务名{$serviceName}添加到应用的权限管理平台里 参见
     * {@link CSClient#addGlobalServiceName(String)}
     * </p>
     *
     * @param serviceName              文件服务名
     * @param localFilePath            需要上传的文件路径
     * @param remoteFilePathOnCS       需要上传到CS的文件路径
     * @param tag                      上传标签，用于获取上传时候设置的
     * @param overwriteSameFilePathNum 上传成功后，处理和上传路径相同文件的方式(-1:自动重命名, 0:覆盖相同名字, 1:返回错误)
     * @param iUploadProcessListener   上传进度监听
     * @param iGetTokenH2              token服务（版本2）回调接口
     * @param iGetSessionH2            session服务（版本2）回调接口
     * @return taskId-实际是tempFileId, 可以根据此id 获取上传任务，停止/取消上传任务， 可以根据此id 绑定/解绑上传进度监听器
     */
    public static String upload(String serviceName, String localFilePath, String remoteFilePathOnCS, String tag,
                                int overwriteSameFilePathNum, IUploadProcessListener iUploadProcessListener, IGetToken iGetTokenH2,
                                IGetSession iGetSessionH2) {
        // Delegates to the 9-argument form with a null INotify, so callers of this overload get no
        // notify callbacks.
        return upload(serviceName, localFilePath, remoteFilePathOnCS, tag, overwriteSameFilePathNum,
                iUploadProcessListener, iGetTokenH2, iGetSessionH2, null);
    }

    /**
     * 上传文件到云知寸
     * <p>
     * 如果是通用组件，需要把cs的服务名{$serviceName}添加到应用的权限管理平台里 参见
     * {@link CSClient#addGlobalServiceName(String)}
     * </p>
     *
     * @param serviceName              文件服务名
     * @param localFilePath            需要上传的文件路径
     * @param remoteFilePathOnCS       需要上传到CS的文件路径
     * @param tag                      上传标签，用于获取上传时候设置的
     * @param overwriteSameFilePathNum 上传成功后，处理和上传路径相同文件的方式(-1:自动重命名, 0:覆盖相同名字, 1:返回错误)
     * @param iUploadProcessListener   上传进度监听
     * @param iGetTokenH2              token服务（版本2）回调接口
     * @param iGetSessionH2            session服务（版本2）回调接口
     * @param iNotify                  通知回调接口
     * @return taskId-实际是tempFileId, 可以根据此id 获取上传任务，停止/取消上传任务， 可以根据此id 绑定/解绑上传进度监听器
     */
    public static String upload(String serviceName, String localFilePath, String remoteFilePathOnCS, String tag,
                                int overwriteSameFilePathNum, IUploadProcessListener iUploadProcessListener, IGetToken iGetTokenH2,
                                IGetSession iGetSessionH2, INotify iNotify) {
        // Both file-path upload overloads reach CSUploader here; the returned task id is the key
        // for stop, pause, getTaskInfo and listener binding.
        return CSUploader.getInstance().upload(serviceName, localFilePath, remoteFilePathOnCS, tag,
                overwriteSameFilePathNum, iUploadProcessListener, iGetTokenH2, iGetSessionH2, iNotify);
    }

    /**
     * 上传字节数据到云知寸
     *
     * @param serviceName              文件服务名
     * @param fileBody                 需要上传的文件内容
     * @param remoteFilePathOnCS       需要上传到CS的文件路径
     * @param tag                      上传标签，用于获取上传时候设置的
     * @param overwriteSameFilePathNum 上传成功后，处理和上传路径相同文件的方式(-1:自动重命名, 0:覆盖相同名字, 1:返回错误)
     * @param iUploadProcessListener   上传进度监听
     * @param iGetTokenH2              token服务（版本2）回调接口
     * @param iGetSessionH2            session服务（版本2）回调接口
     * @return taskId-实际是tempFileId, 可以根据此id 获取上传任务，停止/取消上传任务， 可以根据此id 绑定/解绑上传进度监听器
     */
    public static String upload(String serviceName, byte[] fileBody, String remoteFilePathOnCS, String tag,
                                int overwriteSameFilePathNum, IUploadProcessListener iUploadProcessListener, IGetToken iGetTokenH2,
                                IGetSession iGetSessionH2) {
        // The byte-array upload has no INotify overload; null is always passed for it.
        return CSUploader.getInstance().upload(serviceName, fileBody, remoteFilePathOnCS, tag, overwriteSameFilePathNum,
                iUploadProcessListener, iGetTokenH2, iGetSessionH2, null);
    }

    /**
     * 上传文件到云知寸
     * <p>
     * 如果是通用组件，需要把cs的服务名{$serviceName}添加到应用的权限管理平台里 参见
     * {@link CSClient#addGlobalServiceName(String)}
     * </p>
     *
     * @param serviceName              文件服务名
     * @param localFilePath            需要上传的文件路径
     * @param remoteFilePathOnCS       需要上传到CS的文件路径
     * @param tag                      上传标签，用于获取上传时候设置的
     * @param overwriteSameFilePathNum 上传成功后，处理和上传路径相同文件的方式(-1:自动重命名, 0:覆盖相同名字, 1:返回错误)
     * @param iGetTokenH2              token服务（版本2）回调接口
     * @param iGetSessionH2            session服务（版本2）回调接口
     * @return Dentry 文件信息
     * @throws Exception 传入参数错误
     */
    public static Dentry uploadSync(String serviceName, String localFilePath, String remoteFilePathOnCS, String tag,
                                    int overwriteSameFilePathNum, IGetToken iGetTokenH2, IGetSession iGetSessionH2) throws Exception {
        // The sync file-path form without INotify passes null for it.
        return uploadSync(serviceName, localFilePath, remoteFilePathOnCS, tag, overwriteSameFilePathNum, iGetTokenH2,
                iGetSessionH2, null);
    }

    /**
     * 上传文件到云知寸
     * <p>
     * 如果是通用组件，需要把cs的服务名{$serviceName}添加到应用的权限管理平台里 参见
     * {@link CSClient#addGlobalServiceName(String)}
     * </p>
     *
     * @param serviceName              文件服务名
     * @param localFilePath            需要上传的文件路径
     * @param remoteFilePathOnCS       需要上传到CS的文件路径
     * @param tag                      上传标签，用于获取上传时候设置的
     * @param overwriteSameFilePathNum 上传成功后，处理和上传路径相同文件的方式(-1:自动重命名, 0:覆盖相同名字, 1:返回错误)
     * @param iGetTokenH2              token服务（版本2）回调接口
     * @param iGetSessionH2            session服务（版本2）回调接口
     * @param iNotify                  通知回调接口
     * @return Dentry 文件信息
     * @throws Exception 传入参数错误
     */
    public static Dentry uploadSync(String serviceName, String localFilePath, String remoteFilePathOnCS, String tag,
                                    int overwriteSameFilePathNum, IGetToken iGetTokenH2, IGetSession iGetSessionH2,
                                    INotify iNotify) throws Exception {
        return CSUploader.getInstance().uploadSync(serviceName, localFilePath, remoteFilePathOnCS, tag,
                overwriteSameFilePathNum, iGetTokenH2, iGetSessionH2, iNotify);
    }

    /**
     * 同步上传字节数据到云知寸
     *
     * @param serviceName              文件服务名
     * @param fileBody                 需要上传的文件内容
     * @param remoteFilePathOnCS       需要上传到CS的文件路径
     * @param tag                      上传标签，用于获取上传时候设置的
     * @param overwriteSameFilePathNum 上传成功后，处理和上传路径相同文件的方式(-1:自动重命名, 0:覆盖相同名字, 1:返回错误)
     * @param iGetTokenH2              token服务（版本2）回调接口
     * @param iGetSessionH2            session服务（版本2）回调接口
     * @return Dentry 文件信息
     * @throws Exception 传入参数错误
     */
    public static Dentry uploadSync(String serviceName, byte[] fileBody, String remoteFilePathOnCS, String tag,
                                    int overwriteSameFilePathNum, IGetToken iGetTokenH2, IGetSession iGetSessionH2) throws Exception {
        // The sync byte-array upload always passes a null INotify.
        return CSUploader.getInstance().uploadSync(serviceName, fileBody, remoteFilePathOnCS, tag,
                overwriteSameFilePathNum, iGetTokenH2, iGetSessionH2, null);
    }

    /**
     * 替换文件
     *
     * @param serviceName            文件服务名
     * @param localFilePath          需要上传的文件路径
     * @param dentryId               替换的目标文件id
     * @param tag                    上传标签，用于获取上传时候设置的
     * @param iUploadProcessListener 上传进度监听
     * @param iGetTokenH2            token服务（版本2）回调接口
     * @param iGetSessionH2          session服务（版本2）回调接口
     * @return taskId-实际是tempFileId, 可以根据此id 获取上传任务，停止/取消上传任务， 可以根据此id 绑定/解绑上传进度监听器
     */
    public static String uploadCover(String serviceName, String localFilePath, UUID dentryId, String tag,
                                     int overwriteSameFilePathNum, IUploadProcessListener iUploadProcessListener, IGetToken iGetTokenH2,
                                     IGetSession iGetSessionH2) {
        // The cover-by-id form without INotify passes null for it.
        return uploadCover(serviceName, localFilePath, dentryId, tag, overwriteSameFilePathNum, iUploadProcessListener,
                iGetTokenH2, iGetSessionH2, null);
    }

    /**
     * 替换文件
     *
     * @param serviceName            文件服务名
     * @param localFilePath          需要上传的文件路径
     * @param dentryId               替换的目标文件id
     * @param tag                    上传标签，用于获取上传时候设置的
     * @param iUploadProcessListener 上传进度监听
     * @param iGetTokenH2            token服务（版本2）回调接口
     * @param iGetSessionH2          session服务（版本2）回调接口
     * @param iNotify                通知回调接口
     * @return taskId-实际是tempFileId, 可以根据此id 获取上传任务，停止/取消上传任务， 可以根据此id 绑定/解绑上传进度监听器
     */
    public static String uploadCover(String serviceName, String localFilePath, UUID dentryId, String tag,
                                     int overwriteSameFilePathNum, IUploadProcessListener iUploadProcessListener, IGetToken iGetTokenH2,
                                     IGetSession iGetSessionH2, INotify iNotify) {
        // Cover by id maps to uploadCoverById, not to upload.
        return CSUploader.getInstance().uploadCoverById(serviceName, localFilePath, dentryId, tag,
                overwriteSameFilePathNum, iUploadProcessListener, iGetTokenH2, iGetSessionH2, iNotify);
    }

    /**
     * 替换文件
     *
     * @param serviceName            文件服务名
     * @param localFilePath          需要上传的文件路径
     * @param remoteFilePathOnCS     替换目标文件的在云存储的路径
     * @param tag                    上传标签，用于获取上传时候设置的
     * @param iUploadProcessListener 上传进度监听
     * @param iGetTokenH2            token服务（版本2）回调接口
     * @param iGetSessionH2          session服务（版本2）回调接口
     * @return taskId-实际是tempFileId, 可以根据此id 获取上传任务，停止/取消上传任务， 可以根据此id 绑定/解绑上传进度监听器
     */
    public static String uploadCoverByPath(String serviceName, String localFilePath, String remoteFilePathOnCS,
                                           String tag, int overwriteSameFilePathNum, IUploadProcessListener iUploadProcessListener, IGetToken iGetTokenH2,
                                           IGetSession iGetSessionH2) {
        // The cover-by-path form without INotify passes null for it.
        return uploadCoverByPath(serviceName, localFilePath, remoteFilePathOnCS, tag, overwriteSameFilePathNum,
                iUploadProcessListener, iGetTokenH2, iGetSessionH2, null);
    }

    /**
     * 替换文件
     *
     * @param serviceName            文件服务名
     * @param localFilePath          需要上传的文件路径
     * @param remoteFilePathOnCS     替换目标文件的在云存储的路径
     * @param tag                    上传标签，用于获取上传时候设置的
     * @param iUploadProcessListener 上传进度监听
     * @param iGetTokenH2            token服务（版本2）回调接口
     * @param iGetSessionH2          session服务（版本2）回调接口
     * @param iNotify                通知回调接口
     * @return taskId-实际是tempFileId, 可以根据此id 获取上传任务，停止/取消上传任务， 可以根据此id 绑定/解绑上传进度监听器
     */
    public static String uploadCoverByPath(String serviceName, String localFilePath, String remoteFilePathOnCS,
                                           String tag, int overwriteSameFilePathNum, IUploadProcessListener iUploadProcessListener, IGetToken iGetTokenH2,
                                           IGetSession iGetSessionH2, INotify iNotify) {
        // Cover by path maps to uploadCoverByPath on the uploader singleton.
        return CSUploader.getInstance().uploadCoverByPath(serviceName, localFilePath, remoteFilePathOnCS, tag,
                overwriteSameFilePathNum, iUploadProcessListener, iGetTokenH2, iGetSessionH2, iNotify);
    }

    /**
     * 替换文件
     *
     * @param serviceName   文件服务名
     * @param localFilePath 需要上传的文件路径
     * @param dentryId      替换的目标文件id
     * @param tag           上传标签，用于获取上传时候设置的
     * @param iGetTokenH2   token服务（版本2）回调接口
     * @param iGetSessionH2 session服务（版本2）回调接口
     * @return Dentry 文件信息
     * @throws Exception 传入参数错误
     */
    public static Dentry uploadCoverSync(String serviceName, String localFilePath, UUID dentryId, String tag,
                                         int overwriteSameFilePathNum, IGetToken iGetTokenH2, IGetSession iGetSessionH2) throws Exception {
        // The sync cover-by-id form without INotify passes null for it.
        return uploadCoverSync(serviceName, localFilePath, dentryId, tag, overwriteSameFilePathNum, iGetTokenH2,
                iGetSessionH2, null);
    }

    /**
     * 替换文件
     *
     * @param serviceName   文件服务名
     * @param localFilePath 需要上传的文件路径
     * @param dentryId      替换的目标文件id
     * @param tag           上传标签，用于获取上传时候设置的
     * @param iGetTokenH2   token服务（版本2）回调接口
     * @param iGetSessionH2 session服务（版本2）回调接口
     * @param iNotify       通知回调接口
     * @return Dentry 文件信息
     * @throws Exception 传入参数错误
     */
    public static Dentry uploadCoverSync(String serviceName, String localFilePath, UUID dentryId, String tag,
                                         int overwriteSameFilePathNum, IGetToken iGetTokenH2, IGetSession iGetSessionH2, INotify iNotify) throws Exception {
        // Sync cover by id maps to uploadCoverByIdSync.
        return CSUploader.getInstance().uploadCoverByIdSync(serviceName, localFilePath, dentryId, tag,
                overwriteSameFilePathNum, iGetTokenH2, iGetSessionH2, iNotify);
    }

    /**
     * 替换文件
     *
     * @param serviceName        文件服务名
     * @param localFilePath      需要上传的文件路径
     * @param remoteFilePathOnCS 替换目标文件的在云存储的路径
     * @param tag                上传标签，用于获取上传时候设置的
     * @param iGetTokenH2        token服务（版本2）回调接口
     * @param iGetSessionH2      session服务（版本2）回调接口
     * @return Dentry 文件信息
     * @throws Exception 传入参数错误
     */
    public static Dentry uploadCoverByPathSync(String serviceName, String localFilePath, String remoteFilePathOnCS,
                                               String tag, int overwriteSameFilePathNum,  IGetToken iGetTokenH2, IGetSession iGetSessionH2) throws Exception {
        // The sync cover-by-path form without INotify passes null for it.
        return uploadCoverByPathSync(serviceName, localFilePath, remoteFilePathOnCS, tag,
                 overwriteSameFilePathNum, iGetTokenH2, iGetSessionH2, null);
    }

    /**
     * 替换文件
     *
     * @param serviceName        文件服务名
     * @param localFilePath      需要上传的文件路径
     * @param remoteFilePathOnCS 替换目标文件的在云存储的路径
     * @param tag                上传标签，用于获取上传时候设置的
     * @param iGetTokenH2        token服务（版本2）回调接口
     * @param iGetSessionH2      session服务（版本2）回调接口
     * @param iNotify            通知回调接口
     * @return Dentry 文件信息
     * @throws Exception 传入参数错误
     */
    public static Dentry uploadCoverByPathSync(String serviceName, String localFilePath, String remoteFilePathOnCS,
                                               String tag, int overwriteSameFilePathNum, IGetToken iGetTokenH2, IGetSession iGetSessionH2, INotify iNotify)
            throws Exception {
        // Sync cover by path maps to uploadCoverByPathSync.
        return CSUploader.getInstance().uploadCoverByPathSync(serviceName, localFilePath, remoteFilePathOnCS, tag,
                overwriteSameFilePathNum, iGetTokenH2, iGetSessionH2, iNotify);
    }

    /**
     * 上传文件
     *
     * @param uploadRequest          上传请求参数对象
     * @param iUploadProcessListener 上传进度监听
     * @return taskId-实际是tempFileId, 可以根据此id 获取上传任务，停止/取消上传任务， 可以根据此id 绑定/解绑上传进度监听器
     */
    public static String upload(UploadRequest uploadRequest, IUploadProcessListener iUploadProcessListener) {
        return CSUploader.getInstance().upload(uploadRequest, iUploadProcessListener);
    }

    /**
     * 同步上传文件
     *
     * @param uploadRequest 上传请求参数对象
     * @return 当前CS实现中，当快上成功此处返回dentry，非快上成功此处返回空值
     * @throws Exception 传入参数错误
     */
    public static Dentry uploadSync(UploadRequest uploadRequest) throws Exception {
        // Per the javadoc, a null return means the quick upload did not succeed, not that the
        // upload failed, so callers must not treat null as an error.
        return CSUploader.getInstance().uploadSync(uploadRequest);
    }

    /**
     * 尝试快上文件
     *
     * @param serviceName      文件服务名
     * @param md5              文件的md5值
     * @param remoteFilePathId 文件上传到CS的路径
     * @param overwriteType    上传成功后，处理和上传路径相同文件的方式(-1:自动重命名, 0:覆盖相同名字, 1:返回错误)
     * @param iGetTokenH2      token服务（版本2）回调接口
     * @param iGetSessionH2    session服务（版本2）回调接口
     * @return Dentry 文件信息
     * @throws Exception 传入参数错误
     */
    public static Dentry tryQuickUploadByMd5(String serviceName, String md5, String remoteFilePathId,
                                             int overwriteType, IGetToken iGetTokenH2, IGetSession iGetSessionH2) throws Exception {
        // Only the md5 is sent, so no local file is needed for this call.
        return CSUploader.getInstance().tryQuickUploadByMd5(serviceName, md5, remoteFilePathId, overwriteType,
                iGetTokenH2, iGetSessionH2);
    }

    /**
     * 添加一个上传过程中监听器, 不可以和品台提供的接口同时使用
     *
     * @param taskId                 任务id
     * @param iUploadProcessListener 上传状态监听器
     * @return 是否添加成功
     * @throws Exception 参数错误
     */
    public static boolean addUploadProcessListener(String taskId, IUploadProcessListener iUploadProcessListener)
            throws Exception {
        // Listener registration is keyed by the task id that upload returned.
        return CSUploader.getInstance().addUploadProcessListener(taskId, iUploadProcessListener);
    }

    /**
     * 删除一个上传过程中监听器,不可以和品台提供的接口同时使用
     *
     * @param taskId                 任务id
     * @param iUploadProcessListener 上传状态监听器
     * @return 是否删除成功
     * @throws Exception 参数错误
     */
    public static boolean removeUploadProcessListener(String taskId, IUploadProcessListener iUploadProcessListener)
            throws Exception {
        // Removal uses the same task-id key as addUploadProcessListener.
        return CSUploader.getInstance().removeUploadProcessListener(taskId, iUploadProcessListener);
    }

    /**
     * 下载文件
     * <p>
     * 如果是通用组件，需要把cs的服务名{$serviceName}添加到应用的权限管理平台里 参见
     * {@link CSClient#addGlobalServiceName(String)}
     * </p>
     *
     * @param serviceName            文件服务名
     * @param remoteFilePath         云知寸服务器文件路径
     * @param localFilePath          需要保存的本地路径
     * @param tag                    其它参数，业务标签
     * @param downloadThreadCount    下载线程数，默认为1个线程
     * @param iDownLoadProcessListener 下载状态监听器
     * @param iGetTokenH2            token服务（版本2）回调接口
     * @param iGetSessionH2          session服务（版本2）回调接口
     * @return taskId, SDK实际就用taskId当做fileId标识下载任务，其他接口要用到时需要传taskId,
     */
    public static String downloadByPath(String serviceName, String remoteFilePath, String localFilePath, String tag,
                                        int downloadThreadCount, IDownLoadProcessListener iDownLoadProcessListener, IGetToken iGetTokenH2,
                                        IGetSession iGetSessionH2) {
        // The returned taskId doubles as the download file id for the listener, stop and pause
        // calls.
        return CSDownLoader.getInstance().downloadByPath(serviceName, remoteFilePath, localFilePath, tag,
                downloadThreadCount, iDownLoadProcessListener, iGetTokenH2, iGetSessionH2);
    }

    /**
     * 同步下载一个指定的的文件
     *
     * @param serviceName         文件服务名
     * @param remoteFilePathOnCS  云存储上文件路径
     * @param localFilePath       需要保存的本地路径
     * @param tag                 上传标签，用于获取上传时候设置的
     * @param downloadThreadCount 下载线程数，默认为1个线程
     * @param iGetTokenH2         token服务（版本2）回调接口
     * @param iGetSessionH2       session服务（版本2）回调接口
     * @return 本地文件
     * @throws Exception 传入参数错误
     */
    public static File downloadByPathSync(String serviceName, String remoteFilePathOnCS, String localFilePath,
                                          String tag, int downloadThreadCount, IGetToken iGetTokenH2, IGetSession iGetSessionH2) throws Exception {
        return CSDownLoader.getInstance().downloadByPathSync(serviceName, remoteFilePathOnCS, localFilePath, tag,
                downloadThreadCount, iGetTokenH2, iGetSessionH2);
    }

    /**
     * 下载文件
     * <p>
     * 如果是通用组件，需要把cs的服务名{$serviceName}添加到应用的权限管理平台里 参见
     * {@link CSClient#addGlobalServiceName(String)}
     * </p>
     *
     * @param serviceName            文件服务名
     * @param remoteFilePathId       云知寸服务器文件路径ID
     * @param localFilePath          需要保存的本地路径
     * @param tag                    其它参数，业务标签
     * @param downloadThreadCount    下载线程数，默认为1个线程
     * @param iDownLoadProcessListener 下载状态监听器
     * @param iGetTokenH2            token服务（版本2）回调接口
     * @param iGetSessionH2          session服务（版本2）回调接口
     * @return taskId, SDK实际就用taskId当做fileId标识下载任务，其他接口要用到时需要传taskId,
     */
    public static String downloadById(String serviceName, UUID remoteFilePathId, String localFilePath, String tag,
                                      int downloadThreadCount, IDownLoadProcessListener iDownLoadProcessListener, IGetToken iGetTokenH2,
                                      IGetSession iGetSessionH2) {
        // Download by id reaches the same downloader singleton as download by path.
        return CSDownLoader.getInstance().downloadById(serviceName, remoteFilePathId, localFilePath, tag,
                downloadThreadCount, iDownLoadProcessListener, iGetTokenH2, iGetSessionH2);
    }

    /**
     * 同步下载一个指定的的文件
     *
     * @param serviceName         文件服务名
     * @param dentryId            所要下载的文件ID
     * @param localFilePath       需要保存的本地路径
     * @param tag                 上传标签，用于获取上传时候设置的
     * @param downloadThreadCount 下载线程数，默认为1个线程
     * @param iGetTokenH2         token服务（版本2）回调接口
     * @param iGetSessionH2       session服务（版本2）回调接口
     * @return 本地文件
     * @throws Exception 传入参数错误
     */
    public static File downloadByIdSync(String serviceName, UUID dentryId, String localFilePath, String tag,
                                        int downloadThreadCount, IGetToken iGetTokenH2, IGetSession iGetSessionH2) throws Exception {
        return CSDownLoader.getInstance().downloadByIdSync(serviceName, dentryId, localFilePath, tag,
                downloadThreadCount, iGetTokenH2, iGetSessionH2);
    }

    /**
     * 不推荐使用
     * <p>
     * 根据dentry id和尺寸,获取一个带token的下载路径(拼接generateToken)
     * <p>
     * 不推荐使用， 使用通用网关下载
     *
     * @param serviceName   文件服务名
     * @param dentryId      文件id
     * @param size          缩略图大小
     * @param iGetTokenH2   token服务（版本2）回调接口
     * @param iGetSessionH2 session服务（版本2）回调接口
     * @return 带token的下载地址
     * @throws Exception 传入参数错误
     */
    @WorkerThread
    public static String getDownloadUrlByDentryId(String serviceName, String dentryId, int size, IGetToken iGetTokenH2,
                                                  IGetSession iGetSessionH2) throws Exception {
        // Delegates with mode null, which in turn becomes pgcode null and disableNdCdn false in
        // the full overload.
        return getDownloadUrlByDentryId(serviceName, dentryId, size, null, iGetTokenH2, iGetSessionH2);
    }

    /**
     * 不推荐使用
     * <p>
     * 根据dentry id和尺寸,获取一个带token的下载路径
     * <p>
     * 不推荐使用， 使用通用网关下载
     *
     * @param serviceName   文件服务名
     * @param dentryId      文件id
     * @param size          缩略图尺寸
     * @param mode          扩展参数
     * @param iGetTokenH2   token服务（版本2）回调接口
     * @param iGetSessionH2 session服务（版本2）回调接口
     * @return 带token的下载地址
     * @throws Exception 传入参数错误
     */
    @WorkerThread
    public static String getDownloadUrlByDentryId(String serviceName, String dentryId, int size, String mode,
                                                  IGetToken iGetTokenH2, IGetSession iGetSessionH2) throws Exception {
        // The defaults are pgcode null and disableNdCdn false, matching the documented default of
        // the full overload.
        return getDownloadUrlByDentryId(serviceName, dentryId, size, mode, null, false, iGetTokenH2, iGetSessionH2);
    }

    /**
     * 不推荐使用
     * <p>
     * 根据dentry id和尺寸,获取一个带token的下载路径(拼接generateToken)
     * <p>
     * 不推荐使用， 使用通用网关下载
     *
     * @param serviceName   文件服务名
     * @param path          文件路径
     * @param size          缩略图大小
     * @param mode          扩展参数
     * @param iGetTokenH2   token服务（版本2）回调接口
     * @param iGetSessionH2 session服务（版本2）回调接口
     * @return 带token的下载地址
     * @throws Exception 传入参数错误
     */
    @WorkerThread
    public static String getDownloadUrlByPath(String serviceName, String path, int size, String mode, IGetToken iGetTokenH2,
                                              IGetSession iGetSessionH2) throws Exception {
        // The defaults are pgcode null and disableNdCdn false; the call resolves to the 8-argument
        // path overload.
        return getDownloadUrlByPath(serviceName, path, size, mode, null, false, iGetTokenH2, iGetSessionH2);
    }

    /**
     * 不推荐使用
     * <p>
     * 根据dentry id和尺寸,获取一个带token的下载路径
     * </p>
     * <p>
     * 不推荐使用， 使用通用网关下载
     *
     * @param serviceName   文件服务名
     * @param dentryId      文件id
     * @param size          缩略图尺寸
     * @param pgcode        扩展参数
     * @param mode          模式
     * @param disableNdCdn  预览时是否走互联网网关。 默认参数为false。
     * @param iGetTokenH2   token服务（版本2）回调接口
     * @param iGetSessionH2 session服务（版本2）回调接口
     * @return 带token的下载地址
     * @throws Exception 传入参数错误
     */
    @WorkerThread
    public static String getDownloadUrlByDentryId(String serviceName, String dentryId, int size, String pgcode, String mode, boolean disableNdCdn,
                                                  IGetToken iGetTokenH2, IGetSession iGetSessionH2) throws Exception {
        // All dentry-id URL overloads end here, so any change to defaults in CSObjectManager
        // affects every variant above.
        return CSObjectManager.getInstance().getDownloadUrlByDentryId(serviceName, dentryId, size, pgcode, mode, disableNdCdn, iGetTokenH2, iGetSessionH2);
    }

    /**
     * 不推荐使用
     * <p>
     * 根据文件路径和尺寸,获取一个带token的下载路径
     * </p>
     * <p>
     * 不推荐使用， 使用通用网关下载
     *
     * @param serviceName   文件服务名
     * @param path          文件路径
     * @param size          缩略图
     * @param pgcode        扩展参数
     * @param mode          模式
     * @param disableNdCdn  预览时是否走互联网网关。 默认参数为false。
     * @param iGetTokenH2   token服务（版本2）回调接口
     * @param iGetSessionH2 session服务（版本2）回调接口
     * @return 带token的下载地址
     * @throws Exception 传入参数错误
     */
    @WorkerThread
    public static String getDownloadUrlByPath(String serviceName, String path, int size, String pgcode, String mode, boolean disableNdCdn,
                                              IGetToken iGetTokenH2, IGetSession iGetSessionH2) throws Exception {
        // All path-based URL overloads end here.
        return CSObjectManager.getInstance().getDownloadUrlByPath(serviceName, path, size, pgcode, mode, disableNdCdn, iGetTokenH2, iGetSessionH2);
    }

    /**
     * 不推荐使用
     * <p>
     * 根据dentry id和尺寸,获取一个带token的下载路径
     *
     * @param serviceName 文件服务名
     * @param dentryId    文件id
     * @param size        缩略图尺寸
     * @param mode        扩展参数
     * @return 带token的下载地址
     * @throws Exception 传入参数错误
     */
    public static String getDownloadUrlByDentryId(String serviceName, String dentryId, int size, String mode)
            throws Exception {
        // Passes null for both token and session callbacks, so the URL is built without
        // caller-supplied credentials; the 6-argument overload then fills pgcode with null and
        // disableNdCdn with false.
        return getDownloadUrlByDentryId(serviceName, dentryId, size, mode, null, null);
    }

    /**
     * 不推荐使用
     * <p>
     * 根据文件路径和尺寸,获取一个带token的下载路径
     *
     * @param serviceName 文件服务名
     * @param path        文件路径
     * @param size        缩略图尺寸
     * @param mode        扩展参数
     * @return 带token的下载地址
     * @throws Exception 传入参数错误
     */
    public static String getDownloadUrlByPath(String serviceName, String path, int size, String mode) throws Exception {
        // Unlike the by-id variant above, this calls the 8-argument form directly, with pgcode
        // null, disableNdCdn false and no token or session callbacks.
        return getDownloadUrlByPath(serviceName, path, size, mode, null, false, null, null);
    }

    /**
     * 添加一个下载过程中监听器
     *
     * @param taskId                 任务id
     * @param iDownLoadProcessListener 下载状态监听器
     * @return 是否添加成功
     * @throws Exception 参数错误
     */
    public static boolean addDownLoadProcessListener(String taskId, IDownLoadProcessListener iDownLoadProcessListener)
            throws Exception {
        // The method name differs in case here: this class spells it addDownLoad, the downloader
        // spells it addDownload.
        return CSDownLoader.getInstance().addDownloadProcessListener(taskId, iDownLoadProcessListener);
    }

    /**
     * 删除一个下载过程中监听器
     *
     * @param taskId                 任务id
     * @param iDownLoadProcessListener 下载状态监听器
     * @return 是否删除成功
     * @throws Exception 参数错误
     */
    public static boolean removeDownLoadProcessListener(String taskId, IDownLoadProcessListener iDownLoadProcessListener)
            throws Exception {
        // The removal call has the same case difference as the add call.
        return CSDownLoader.getInstance().removeDownloadProcessListener(taskId, iDownLoadProcessListener);
    }

    /**
     * 尝试快速下载
     *
     * @param md5 下载文件的md5
     * @return 本地文件。如果是null表示下载不成功
     * @throws Exception 传入参数错误
     */
    public static File tryQuickDownload(String md5) throws Exception {
        // A null return means no quick download was possible, per the javadoc.
        return CSDownLoader.getInstance().tryQuickDownload(md5);
    }

    /**
     * 停止一个任务
     *
     * @param taskId 任务id
     * @return 如果停止任务成功，返回True, 否则返回False
     */
    public static boolean stop(String taskId) {
        // stop is a static call on TasksManager, while the getTasks and getTaskInfo queries go
        // through getInstance().
        return TasksManager.stop(taskId);
    }

    /**
     * 暂停一个任务
     *
     * @param taskId 任务id
     * @return 如果暂停任务成功，返回True, 否则返回False
     */
    public static boolean pause(String taskId) {
        // pause is likewise a static TasksManager call.
        return TasksManager.pause(taskId);
    }

    /**
     * 根据标签获取云知寸任务信息
     *
     * @param localFileSrcPath 任务标签
     * @return 云知寸任务信息队列
     */
    public static List<TaskInfo> getTasks(String localFileSrcPath) {
        return TasksManager.getInstance().getTasks(localFileSrcPath);
    }

    /**
     * 根据标签、状态和任务类型获取云知寸任务信息
     *
     * @param localFileSrcPath 任务标签
     * @param status           状态
     * @param downloadOrUpload 上传下载类型
     * @return 云知寸任务信息队列
     */
    public static List<TaskInfo> getTasks(String localFileSrcPath, int status, int downloadOrUpload) {
        return TasksManager.getInstance().getTasks(localFileSrcPath, status, downloadOrUpload);
    }

    /**
     * 根据任务id和上传下载类型，获取任务信息
     *
     * @param taskId           任务id
     * @param downloadOrUpload 上传下载类型
     * @return 任务信息
     */
    public static TaskInfo getTaskInfo(String taskId, int downloadOrUpload) {
        // A null taskId returns null here without consulting TasksManager, so the lookup never
        // receives a null key; a non-null id that matches no task is left to TasksManager to
        // report.
        return taskId == null ? null : TasksManager.getInstance().getTaskInfo(taskId, downloadOrUpload);
    }

    /**
     * 根据任务id获取任务信息
     *
     * @param taskId 任务id
     * @return 任务信息
     */
    public static TaskInfo getTaskInfo(String taskId) {
        // Same null guard as the two-argument overload: a null id yields null without any lookup.
        return taskId == null ? null : TasksManager.getInstance().getTaskInfo(taskId);
    }

    /**
     * 复制文件到指定目录下
     *
     * @param dstServiceName 文件服务名
     * @param dstPath        目标文件件地址
     * @param overwrite      是否覆盖(-1:自动重命名, 0:覆盖相同名字, 1:返回错误)
     * @param iGetTokenH2    token服务（版本2）回调接口
     * @param iGetSessionH2  session服务（版本2）回调接口
     * @param srcUrl         原文件下载URL
     * @return Dentry cs文件目录实体
     */
    public static Dentry copy(String dstServiceName, String dstPath, int overwrite, IGetToken iGetTokenH2, IGetSession iGetSessionH2,
                              String srcUrl) throws Exception {
        // The copy source is a download URL, not a dentry id or path.
        return CSObjectManager.getInstance().copyByUrl(dstServiceName, dstPath, overwrite, iGetTokenH2, iGetSessionH2, srcUrl);
    }

    /**
     * 根据文件id,获取指定的文件属性
     *
     * @param serviceName   文件服务名称
     * @param dentryId      文件id
     * @param iGetTokenH2   token服务（版本2）回调接口
     * @param iGetSessionH2 session服务（版本2）回调接口
     * @return Dentry 文件信息
     * @throws Exception 传入参数错误
     */
    public static Dentry getById(String serviceName, String dentryId, IGetToken iGetTokenH2, IGetSession iGetSessionH2)
            throws Exception {
        return CSObjectManager.getInstance().getById(serviceName, dentryId, iGetTokenH2, iGetSessionH2);
    }

    /**
     * 根据文件路径,获取指定的文件属性
     *
     * @param serviceName   文件服务名称
     * @param path          文件路径
     * @param iGetTokenH2   token服务（版本2）回调接口
     * @param iGetSessionH2 session服务（版本2）回调接口
     * @return 文件信息 Dentry
     * @throws Exception 传入参数错误
     */
    public static Dentry getByPath(String serviceName, String path, IGetToken iGetTokenH2, IGetSession iGetSessionH2)
            throws Exception {
        return CSObjectManager.getInstance().getByPath(serviceName, path, iGetTokenH2, iGetSessionH2);
    }

    /**
     * 根据文件id,删除文件
     *
     * @param serviceName   文件服务器名
     * @param dentryId      文件id
     * @param iGetTokenH2   token服务（版本2）回调接口
     * @param iGetSessionH2 session服务（版本2）回调接口
     * @throws Exception 传入参数错误
     */
    public static void deleteById(String serviceName, String dentryId, IGetToken iGetTokenH2, IGetSession iGetSessionH2)
            throws Exception {
        CSObjectManager.getInstance().deleteById(serviceName, dentryId, iGetTokenH2, iGetSessionH2);
    }

    /**
     * 根据文件路径,删除文件
     *
     * @param serviceName   文件服务器名
     * @param path          文件路径
     * @param iGetTokenH2   token服务（版本2）回调接口
     * @param iGetSessionH2 session服务（版本2）回调接口
     * @throws Exception 传入参数错误
     */
    public static void deleteByPath(String serviceName, String path, IGetToken iGetTokenH2, IGetSession iGetSessionH2)
            throws Exception {
        CSObjectManager.getInstance().deleteByPath(serviceName, path, iGetTokenH2, iGetSessionH2);
    }

    /**
     * 罗列文件夹内所有文件,不支持递归
     * <p>
     * 列举指定路径下的内容，可以使用 filter 和order-by对列举内容进行过滤排序。
     *
     * @param serviceName   文件服务名
     * @param folder        目标路径
     * @param filter        筛选文件名内容 支持 like ？％ 等
     * @param orderBy       排序字段（字段名+空格+排序类型）
     * @param top           限制一次查询条数
     * @param iGetTokenH2   token服务（版本2）回调接口
     * @param iGetSessionH2 session服务（版本2）回调接口
     * @return 文件对象列表
     * @throws Exception 传入参数错误
     */
    public static List<Dentry> list(String serviceName, String folder, String filter, String orderBy, Integer top, IGetToken iGetTokenH2,
                                    IGetSession iGetSessionH2) throws Exception {
        return CSObjectManager.getInstance().list(serviceName, folder, filter, orderBy, top, iGetTokenH2, iGetSessionH2);
    }

    /**
     * 添加一个通用组件的服务名
     * <p>
     * 调用该接口之前，必须把文件服务名添加到应用的权限管理平台里
     * </p>
     *
     * @param serviceName 文件服务名称
     */
    public static void addGlobalServiceName(String serviceName) {
        // This only records the name locally; the javadoc requires it to be registered on the
        // permission platform beforehand.
        Utils.addServiceNameSet(serviceName);
    }

    /**
     * 获取带Token验证的可下载的Url
     *
     * @param serviceName 文件服务名称
     * @param tempToken   文件带有的Token验证
     * @return 带token的完整url
     * @throws Exception serviceName或tempToken为空
     */
    public static String getDownloadURLByTempURL(String serviceName, String tempToken) throws Exception {
        // A null, empty or whitespace-only serviceName is rejected here with a checked Exception
        // before any host lookup is attempted, so HostUtils never sees a blank service name;
        // trim() is only reached after the empty check has passed, so it never runs on null.
        if (TextUtils.isEmpty(serviceName) || TextUtils.isEmpty(serviceName.trim())) {
            throw new Exception("serviceName must not be null");
        }

        // The token gets the same blank check, because it is appended verbatim as the tail of the
        // returned URL; an empty token would yield just the bare host. The exception message says
        // tempUrl although the parameter is tempToken.
        if (TextUtils.isEmpty(tempToken) || TextUtils.isEmpty(tempToken.trim())) {
            throw new Exception("tempUrl must not be null");
        }

        // The "" + prefix turns whatever GlobalHttpConfig returns into a String, so a missing
        // ContentBaseUrl argument becomes the text "null" rather than a null reference passed to
        // HostUtils.
        String serverUrl = HostUtils.getProtectionDownloadHost(serviceName, "" + GlobalHttpConfig.getArgument
                ("ContentBaseUrl"));
        String version = "/v0.1/";
        serverUrl = serverUrl.replace(version, "");
        // No URL encoding is applied, so the token is concatenated exactly as the caller supplied
        // it.
        return serverUrl + tempToken;
    }

    /**
     * 获取所有支持的加密方式
     *
     * @return 所有支持的加密方式
     */
    public static String getEncryptions() {
        return DecryptorFactory.getInstance().getEncryptions();
    }

    /**
     * 通过上传后获取的链接下载到本地
     *
     * @param serviceName     文件服务名称
     * @param tempToken           文件带有的token
     * @param localPath          需要保存的本地路径
     * @param isKekEncrypted          是否有加密
     * @param byteDownLoadProcessListener        下载状态监听器
     * @return 业务查找/暂停文件下载的文件id
     */
    public static String downloadByTempUrl(String serviceName, String tempToken, String localPath,
                                           boolean isKekEncrypted, IBytesDownLoadProcessListener byteDownLoadProcessListener){
        // Here the encryption flag is supplied by the caller, unlike the overloads below.
        return CSDownLoader.getInstance().downloadByTempUrl(serviceName,tempToken,localPath,isKekEncrypted,byteDownLoadProcessListener);
    }

    /**
     * 通过上传后获取的链接下载到本地(加密)
     *
     * @param serviceName     文件服务名称
     * @param tempToken           文件带有的token
     * @param localPath          需要保存的本地路径
     * @param encryptions        加密方式
     * @param key           加密密钥
     * @param iBytesDownLoadProcessListener        下载状态监听器，可以为null
     * @param iDecryptListener        解密监听器，可以为null
     * @return 业务查找/暂停文件下载的文件id
     */
    public static String downloadByTempUrl(String serviceName, String tempToken, String localPath, String encryptions,String key,
                                           IBytesDownLoadProcessListener iBytesDownLoadProcessListener, IDecryptListener iDecryptListener){
        // The encrypted overload always passes true for the encryption flag, along with the
        // supplied cipher and key.
        return CSDownLoader.getInstance().downloadByTempUrl(serviceName,tempToken,localPath,true,encryptions,key,iBytesDownLoadProcessListener,iDecryptListener);

    }

    /**
     * 通过上传后获取的链接下载到本地
     *
     * @param serviceName     文件服务名称
     * @param tempToken           文件带有的token
     * @param localPath          需要保存的本地路径
     * @param iBytesDownLoadProcessListener        下载状态监听器，可以为null
     * @param iDecryptListener        解密监听器
     * @return 业务查找/暂停文件下载的文件id
     */
    public static String downloadByTempUrl(String serviceName, String tempToken, String localPath,
                                           IBytesDownLoadProcessListener iBytesDownLoadProcessListener, IDecryptListener iDecryptListener){
        // This overload always passes false for the encryption flag, yet it still forwards the
        // decrypt listener.
        return CSDownLoader.getInstance().downloadByTempUrl(serviceName,tempToken,localPath,false,iBytesDownLoadProcessListener,iDecryptListener);
    }


    /**
     * 通过上传后获取的链接按范围下载
     *
     * @param serviceName     文件服务名称
     * @param tempToken           文件带有的token
     * @param rangeStart          下载起始点
     * @param rangeEnd            下载结束点
     * @param iBytesDownLoadProcessListener        下载状态监听器，可以为null
     * @return 业务查找/暂停文件下载的文件id
     */
    public static String downloadByTempUrl(String serviceName, String tempToken, long rangeStart, long rangeEnd,
                                           IBytesDownLoadProcessListener iBytesDownLoadProcessListener){
        // The range form saves to no local path; bytes are delivered through the listener.
        return CSDownLoader.getInstance().downloadByTempUrl(serviceName,tempToken,rangeStart,rangeEnd,iBytesDownLoadProcessListener);

    }

    /**
     * 通过上传后获取的链接按范围下载（加密）
     *
     * @param serviceName     文件服务名称
     * @param tempToken           文件带有的token
     * @param encryptions        加密方式
     * @param key           加密密钥
     * @param rangeStart          下载起始点
     * @param rangeEnd            下载结束点
     * @param iBytesDownLoadProcessListener        下载状态监听器，可以为null
     * @param iDecryptListener        解密监听器
     * @return 业务查找/暂停文件下载的文件id
     */
    public static String downloadByTempUrl(String serviceName, String tempToken, String encryptions,String key, long rangeStart, long rangeEnd,
                                           IBytesDownLoadProcessListener iBytesDownLoadProcessListener, IDecryptListener iDecryptListener){
        // The encrypted range download passes the cipher and key alongside the byte range.
        return CSDownLoader.getInstance().downloadByTempUrl(serviceName,tempToken,encryptions,key,rangeStart,rangeEnd,iBytesDownLoadProcessListener,iDecryptListener);
    }

    /**
     * 解密文件，耗时方法
     */
    public static void decryptFile(String localPath, String encryptions,String key, IDecryptListener iDecryptListener) throws Exception {
        // This runs synchronously and can take a long time, so call it off the main thread.
        CSDownLoader.getInstance().decryptFile(localPath,encryptions,key,iDecryptListener);
    }

    /**
     * 解密文件，耗时方法
     */
    public static void decryptFile(String localPath, IDecryptListener iDecryptListener) throws Exception {
        // No cipher or key is given here; what the downloader does without them is left to it.
        CSDownLoader.getInstance().decryptFile(localPath,iDecryptListener);
    }

    /**
     * 按范围解密文件
     */
    public static void decryptFile(String localPath, String encryptions,String key, long rangeStart, long rangeEnd, IDecryptListener iDecryptListener) throws Exception {
        // Range decryption uses an explicit cipher and key.
        CSDownLoader.getInstance().decryptFile(localPath, encryptions, key, rangeStart, rangeEnd, iDecryptListener);
    }

    /**
     * 按范围解密文件
     */
    public static void decryptFile(String localPath, long rangeStart, long rangeEnd, IDecryptListener iDecryptListener)throws Exception {
        // Range decryption without an explicit cipher or key.
        CSDownLoader.getInstance().decryptFile(localPath, rangeStart, rangeEnd, iDecryptListener);
    }

    /**
     * 创建上传token
     */
    public static String createUploadTokenSync(String serviceName, String localFilePath, String remoteDstPath,
                                               int overwriteSameFilePathNum,
                                               IGetToken iGetTokenH2,
                                               IGetSession iGetSessionH2) throws Exception {
        // This only creates the token; uploadByUploadToken consumes it.
        return CSUploader
                .getInstance()
                .createUploadTokenSync(serviceName,
                        localFilePath,
                        remoteDstPath,
                        overwriteSameFilePathNum,
                        iGetTokenH2,
                        iGetSessionH2);
    }

    /**
     * 使用上传token上传文件
     */
    public static String uploadByUploadToken(String serviceName,
                                             String uploadTokenStr,
                                             String localFilePath,
                                             String remoteDstPath,
                                             String tag,
                                             int overwriteSameFilePathNum,
                                             IUploadProcessListener iUploadProcessListener,
                                             IGetToken iGetTokenH2,
                                             IGetSession iGetSessionH2,
                                             INotify iNotify){
       // The token created by createUploadTokenSync is passed straight to the uploader.
       return CSUploader.getInstance().uploadByUploadToken(serviceName,
                uploadTokenStr,
                localFilePath,
                remoteDstPath,
                tag,
                overwriteSameFilePathNum,
                iUploadProcessListener,
                iGetTokenH2,
                iGetSessionH2,
                iNotify);

    }

}
