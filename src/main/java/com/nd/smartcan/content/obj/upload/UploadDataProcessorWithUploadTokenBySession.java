/*
 * Uploads one local file to a remote store using a caller-supplied upload token plus a session
 * UUID taken from an IGetSession callback. processData checks the parameter map, hashes the file,
 * writes or refreshes a local task record for the remote/local pair, then loads the service
 * configuration and calls uploadByPlatForm only when the direct strategy is enabled.
 * uploadByPlatForm builds the direct-upload URL, picks a session adapter for the configured
 * platform and sends the file in one request or in parts, depending on its size. Exceptions other
 * than stop and pause are written to the task record before being rethrown.
 */
package com.nd.smartcan.content.obj.upload;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.base.utils.GetFileImpl;
import com.nd.smartcan.content.base.utils.IGetFile;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.bean.UploadRequest;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.content.obj.upload.adapter.PlatformAdapter;
import com.nd.smartcan.content.obj.upload.adapter.PlatformAdapterBuilder;
import com.nd.smartcan.content.obj.upload.adapter.S3AdapterBySession;
import com.nd.smartcan.content.obj.upload.dao.UploadRestDAO;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.content.obj.utils.UrlUtils;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.assist.keying.IKeyGenerator;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.util.Map;
import java.util.UUID;

/**
 * 上传数据加工器(方式：uploadTokenStr 默认授权)
 */
public class UploadDataProcessorWithUploadTokenBySession implements IDataProcessor{
    private final static String TAG = UploadDataProcessorWithUploadTokenBySession.class.getSimpleName();

    //请求参数
    private String tag;     //任务标签
    private IGetSession iGetSession;        //获取session回调
    private INotify iNotify;                //日志输出回调
    private IGetFile iGetFile = new GetFileImpl();
    private IKeyGenerator keyGenerator = new DefaultKeyGenerator();
    /**
     * Set only by the request-based constructor, and read in uploadByPlatForm for the extra URL
     * parameters; it stays null when the three-argument constructor is used.
     */
    private UploadRequest uploadRequest;

    /**
     * 构造函数
     * @param uploadRequest  请求参数
     */
    public UploadDataProcessorWithUploadTokenBySession(UploadRequest uploadRequest){
        this.uploadRequest = uploadRequest;
        this.tag = uploadRequest.getTag();
        this.iGetSession = uploadRequest.getiGetSession();
        this.iNotify = uploadRequest.getiNotify();
    }

    /**
     * 构造函数
     * @param tag  任务标签
     * @param session  获取session回调
     * @param iNotify  log日志输出回调
     */
    public UploadDataProcessorWithUploadTokenBySession(String tag, IGetSession session, INotify iNotify){
        this.tag = tag;
        this.iGetSession = session;
        this.iNotify = iNotify;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * inKey is the local file path and outKey the remote path; both are stored on the task record.
     * Returns the adapter's result when a direct upload runs, otherwise an empty string.
     * lastProcessResult and paramDataProcessor are not read.
     */
    @Override
    public final Object processData(String outKey, String inKey, IDataProcessListenerForAdapter listener, Object lastProcessResult, Map<String, Object> paramMap, Object paramDataProcessor) throws Exception {
        // With a null paramMap no check below runs, so these stay null and scope stays 0.
        String serviceName = null;
        String name = null;
        String path = null;
        int scope = 0;
        String uploadTokenStr = null;

        //校验参数
        if (paramMap != null) {
            //业务ID
            serviceName = paramMap.get("serviceName") == null ? null : paramMap.get("serviceName").toString();
            // A missing or empty serviceName, name or path stops the call before the file is
            // touched or any record is written.
            if (serviceName == null || serviceName.equals("")) {
                throw new Exception("serviceName must not be null");
            }
            //文件名称
            name = paramMap.get("name") == null ? null : paramMap.get("name").toString();
            if (name == null || name.equals("")) {
                throw new Exception("name must not be null");
            }
            //文件夹路径
            path = paramMap.get("path") == null ? null : paramMap.get("path").toString();
            if (path == null || path.equals("")) {
                throw new Exception("path must not be null");
            }
            //文件权限
            if (paramMap.get("scope") != null) {
                // A non-numeric scope throws NumberFormatException here; an absent scope keeps 0.
                scope = Integer.parseInt(paramMap.get("scope").toString());
            }
            //文件上传token
            uploadTokenStr = paramMap.get("uploadTokenStr") == null ? null : paramMap.get("uploadTokenStr").toString();
            if (TextUtils.isEmpty(uploadTokenStr)) {
                throw new Exception("uploadTokenStr must not be null");
            }
        }

        File localFile = new File(inKey);

        //判断本地文件是否可以上传
        if (!iGetFile.isShouldUpLoad(AppContextUtils.getContext(), localFile)){
            throw new Exception("file is not allow to upload");
        }

        //获取文件MD5
        String sign = Md5.getFileMD5(localFile);

        //判断是否有同名同路径的文件正在上传，删除旧任务，下面代码删除本地TaskRecord
        String taskId = keyGenerator.generate(outKey, inKey,false);
        // An existing record is deleted when the file's MD5 or the scope has changed, so
        // createOrUpdateTaskRecord inserts a new one. With the same MD5 and scope it is kept and
        // updated in place.
        TaskRecord taskRecordExist = TaskOrmDao.queryByTaskId(taskId, 1);
        if(taskRecordExist != null){
            if(!taskRecordExist.getSign().equals(sign) || taskRecordExist.getScope() != scope) {
                //删除本地TaskRecord
                TaskOrmDao.delete(taskId);
            }
        }

        //创建TaskRecord
        createOrUpdateTaskRecord(taskId, serviceName,scope,outKey,inKey,sign);

        //获取认证参数session
        UUID session = iGetSession.getSession();
        // This check runs after the task record is written, so a null session leaves a record at
        // status 1.
        if (session == null || session.equals("")){
            throw new Exception("session must not be null");
        }

        //静态方式：从restful获取
        UploadRestDAO uploadRestDAO = new UploadRestDAO();
        // The configuration is fetched on every call. A null config, no "direct" strategy or an
        // uploadDirect other than 1 reaches the empty-string return with the record still at
        // status 1.
        ServiceConfig mServiceConfig = uploadRestDAO.getServiceConfig(serviceName);
        if (mServiceConfig != null) {
            //1. 选择上传方式 平台
            Map<String, Map<String, Object>> itemStrategies = mServiceConfig.getStrategies();
            if (itemStrategies != null && itemStrategies.containsKey("direct")) {
                Map<String, Object> itemDirect = itemStrategies.get("direct");//直传方式
                // uploadDirect must be present and numeric. A missing value or non-numeric text
                // throws here, outside the try, so the record is not marked failed.
                if (itemDirect != null && Integer.parseInt(itemDirect.get("uploadDirect").toString()) == 1) {
                    // Stop and pause are rethrown without touching the record. Any other exception
                    // sets status 3, stores its message when there is one, and is rethrown.
                    try {
                        //向平台申请直传上传信息，并上传
                        return uploadByPlatForm(session, uploadTokenStr,localFile, serviceName, name, path, listener, taskId, sign, mServiceConfig, paramMap);
                    } catch (TaskStopException stopException) {
                        //任务手动停止 往上层抛TaskStopException
                        throw stopException;
                    } catch (TaskPauseException pauseException) {
                        //任务手动暂停 往上层抛TaskPauseException
                        throw pauseException;
                    }catch (Exception e){
                        // The record is read again by task id; if it no longer exists, nothing is
                        // written.
                        TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                        if(tmpTaskRecord != null) {
                            tmpTaskRecord.setStatus(3);
                            if(e != null && e.getMessage() != null){
                                tmpTaskRecord.setErrorInfo(e.getMessage());
                            }
                            TaskOrmDao.updateData(tmpTaskRecord);
                        }
                        throw e;
                    }
                }
            }
        }
        return "";
    }

    /**
     * 创建上传TaskRecord
     * @param taskId
     * @param serviceName
     * @param scope
     * @param outKey
     * @param inKey
     * @param sign
     */
    private void createOrUpdateTaskRecord(String taskId, String serviceName, int scope, String outKey, String inKey, String sign){
        // Both branches write the same values: status 1, zero lengths, empty dentry id and temp
        // path, the MD5 sign and authType 1. An existing record therefore loses any stored
        // progress.
        TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
        if(taskRecord == null) {
            taskRecord = new TaskRecord();
            taskRecord.setTaskId(taskId);
            taskRecord.setTaskType(1);
            taskRecord.setServiceName(serviceName);
            taskRecord.setDentryId("");
            taskRecord.setScope(scope);
            taskRecord.setRemotePath(outKey);
            taskRecord.setLocalFilePath(inKey);
            taskRecord.setLocalTmpFilePath("");
            taskRecord.setSignType("md5");
            taskRecord.setSign(sign);
            taskRecord.setTotalLength(0);
            taskRecord.setProcessedLength(0);
            taskRecord.setThumbSize(0);
            taskRecord.setTag(tag);
            taskRecord.setStatus(1);
            taskRecord.setAuthType(1);
            taskRecord.setErrorInfo("");
            taskRecord.setLastModify(System.currentTimeMillis());
            //插入本地TaskRecord
            TaskOrmDao.create(taskRecord);

        }else{
            taskRecord.setTaskId(taskId);
            taskRecord.setTaskType(1);
            taskRecord.setServiceName(serviceName);
            taskRecord.setDentryId("");
            taskRecord.setScope(scope);
            taskRecord.setRemotePath(outKey);
            taskRecord.setLocalFilePath(inKey);
            taskRecord.setLocalTmpFilePath("");
            taskRecord.setSignType("md5");
            taskRecord.setSign(sign);
            taskRecord.setTotalLength(0);
            taskRecord.setProcessedLength(0);
            taskRecord.setThumbSize(0);
            taskRecord.setTag(tag);
            taskRecord.setStatus(1);
            taskRecord.setAuthType(1);
            taskRecord.setErrorInfo("");
            taskRecord.setLastModify(System.currentTimeMillis());
            //更新本地TaskRecord
            TaskOrmDao.updateData(taskRecord);
        }
    }

    /**
     * 向平台申请直传上传信息，并上传
     *
     */
    private Object uploadByPlatForm(UUID session, String uploadToken,File localFile, String serviceName, String name, String path, IDataProcessListenerForAdapter listener, String taskid, String sign, ServiceConfig mServiceConfig, Map<String, Object> paramMap) throws Exception {
        //拼接申请地址(获取上传地址使用)
        String apiHost = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}");
        // Example: apiHost "H/" and service "svc" give
        // "H/upload/actions/direct?serviceName=svc&session=" followed by the UUID's string form,
        // before the extra parameters are added.
        String urlRegist = apiHost + "upload/actions/direct?serviceName=" + serviceName + "&session=" + session;

        //追加额外-请求参数
        urlRegist = urlRegist +UrlUtils.getUrlParam(uploadRequest);
        //Api地址没有替换完整 进行补处理
        if(urlRegist.contains("${ContentBaseUrl}")){
            // If HostUtils left the placeholder unresolved, every occurrence is replaced with the
            // global ContentBaseUrl argument.
            urlRegist = urlRegist.replace("${ContentBaseUrl}", GlobalHttpConfig.getArgument("ContentBaseUrl").toString());
        }

        new PlatformAdapterBuilder();   //构造适配器
        // The builder result is cast to the session adapter. Any other adapter type throws
        // ClassCastException, which processData records as a failure.
        S3AdapterBySession mPlatformAdapter = (S3AdapterBySession) PlatformAdapterBuilder.builder(mServiceConfig.getPlatform(), PlatformAdapterBuilder.Type.SESSION);
        //根据文件大小决定直传方式，大于阀值分片上传，否则单文件上传
        if (localFile.length() >= PlatformAdapter.DEFAULT_MAX_UPLOAD_LENGTH) {
            // Files whose length equals or exceeds DEFAULT_MAX_UPLOAD_LENGTH go multipart. The
            // upload token and the session are passed unchanged to the adapter.
            return mPlatformAdapter.multipartUploadByUploadToken(serviceName,urlRegist, session,iNotify,listener,name,path,paramMap, localFile, sign, taskid,uploadToken);    //分片上传
        } else {
            return mPlatformAdapter.uploadByUploadToken(serviceName,urlRegist, session,iNotify, paramMap,localFile, sign, taskid, uploadToken);   //单文件上传
        }
    }

    /**
     * There is nothing to prepare, and onPostExecute passes the processing result through
     * unchanged.
     */
    @Override
    public final Object onPreExecute() {
        return null;
    }

    @Override
    public final Object onPostExecute(Object paramObject) {
        return paramObject;
    }
}
