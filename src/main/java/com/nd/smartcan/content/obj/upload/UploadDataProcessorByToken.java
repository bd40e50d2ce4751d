/*
 * Uploads a local file to a content service and keeps a task row in TaskOrmDao that tracks its
 * status and progress. processData checks the request properties and whether the file may be
 * uploaded, hashes the file with MD5, and derives a task key from the remote and local paths. It
 * then tries up to three routes in order: a direct platform upload when the service config enables
 * it, a quick upload that sends only the MD5, and a chunked upload through upload and doUpload.
 * The chunked path reuses chunk replies the server already holds, refreshes the token on signature
 * or expiry errors, and gives up after three failed attempts at one chunk. The status values
 * written to the row are 1 on start, 2 on success, 3 on failure, 5 on pause and 6 on stop.
 */
package com.nd.smartcan.content.obj.upload;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.base.utils.GetFileImpl;
import com.nd.smartcan.content.base.utils.IGetFile;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.bean.UploadRequest;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.content.obj.upload.adapter.PlatformAdapter;
import com.nd.smartcan.content.obj.upload.adapter.PlatformAdapterBuilder;
import com.nd.smartcan.content.obj.upload.adapter.S3AdapterByToken;
import com.nd.smartcan.content.obj.upload.dao.UploadRestDAO;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.content.obj.utils.UrlUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.assist.keying.IKeyGenerator;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资源上传过程处理器
 */
public class UploadDataProcessorByToken implements IDataProcessor{

    private static final String TAG = UploadDataProcessorByToken.class.getSimpleName();
    public static int DEFAULT_MAX_UPLOAD_LENGTH = 500 * 1024;
    /**
     * Group name written into the tag column of each task record this processor creates or resets.
     */
    private String tag;
    /**
     * Decides whether a file may be uploaded, cuts each chunk into a temporary copy, and disposes
     * of that copy after use.
     */
    private IGetFile iGetFile = new GetFileImpl();
    /**
     * Builds taskId from the remote and local paths, so the same pair of paths maps to the same
     * task row across calls.
     */
    private IKeyGenerator keyGenerator = new DefaultKeyGenerator();
    /**
     * Supplies the token for the quick upload and the chunk uploads, and is passed to the
     * chunk-status query.
     */
    private IGetToken iGetToken;
    /**
     * Asked after a successful upload. A false answer turns the upload into an error; when it is
     * null, notification counts as passed.
     */
    private INotify iNotify;

    /**
     * Nothing in this class changes this flag, so the quick-upload attempt runs whenever the MD5
     * is non-empty.
     */
    private boolean ifNeedQuickUpload = true;//是否需要秒传,默认需要秒传

    /**
     * Used only as the argument to UrlUtils.getUrlParam when upload URLs are built.
     */
    private UploadRequest uploadRequest;

    /**
     * 构造函数
     * @param uploadRequest 上传实体类
     */
    public UploadDataProcessorByToken(UploadRequest uploadRequest){
        // The tag, token source and notifier are read from the request once, here. The request
        // itself is kept for building URL parameters.
        this.uploadRequest = uploadRequest;
        this.tag = uploadRequest.getTag();
        this.iGetToken = uploadRequest.getiGetToken();
        this.iNotify = uploadRequest.getiNotify();
    }

    /**
     * 构造函数
     * @param tag Task所属分组
     * @param iGetToken 获取token接口
     * @param iNotify 业务服务器通知接口
     */
    public UploadDataProcessorByToken(String tag, IGetToken iGetToken, INotify iNotify){
        // Leaves uploadRequest null, and it is passed as null to UrlUtils.getUrlParam when URLs
        // are built.
        this.tag = tag;
        this.iGetToken = iGetToken;
        this.iNotify = iNotify;
        if (Boolean.FALSE){
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the Dentry from a quick or chunked upload, or the direct adapter's result. It
     * returns null when the chunked loop ends without a dentry reply.
     */
    @Override
    public final Object processData(String operatedPath, String localFilePath, IDataProcessListenerForAdapter iDataProcessListenerForAdapter, Object instanceUp, Map<String, Object> requestPropertyHashMap, Object lastDealWith) throws Exception {
        String serviceName = null;
        String name = null;
        String path = null;
        int scope = 0;
        String infoJson = null;
        // Without a property map every field stays null and scope stays 0. A missing required
        // entry fails with its own message below.
        if(requestPropertyHashMap != null) {
            // Each required value is read through toString, so non-string entries are accepted. An
            // empty string fails the same way as a missing entry.
            serviceName = requestPropertyHashMap.get("serviceName") == null ? null : requestPropertyHashMap.get("serviceName").toString();
            if (serviceName == null || serviceName.equals(""))
                throw new Exception("serviceName must not be null");

            name = requestPropertyHashMap.get("name") == null ? null : requestPropertyHashMap.get("name").toString();
            if (name == null || name.equals(""))
                throw new Exception("name must not be null");

            path = requestPropertyHashMap.get("path") == null ? null : requestPropertyHashMap.get("path").toString();
            if (path == null || path.equals(""))
                throw new Exception("path must not be null");

            // scope must parse as an integer, or NumberFormatException escapes before any task
            // record exists. infoJson is cast, so a non-String value fails with
            // ClassCastException.
            if(requestPropertyHashMap.get("scope") != null)
                scope = Integer.parseInt(requestPropertyHashMap.get("scope").toString());
            infoJson = (String)requestPropertyHashMap.get("infoJson");
        }

        File localFile = new File(localFilePath);

        // The upload gate runs before hashing, so a refused file leaves no task record behind.
        if (!iGetFile.isShouldUpLoad(AppContextUtils.getContext(), localFile)) {
            throw new Exception("file is not allow to upload");
        } else {
            String md5 = Md5.getFileMD5(localFile);
            // The key depends only on the two paths, not on the content, so a changed file
            // uploaded to the same place gets the same taskId.
            String taskId = keyGenerator.generate(operatedPath, localFilePath, false);

            // Task type 1 marks upload records, matching setTaskType(1) in
            // createOrUpdateTaskRecord.
            TaskRecord taskRecordExist = TaskOrmDao.queryByTaskId(taskId, 1);
            if (taskRecordExist != null) {
                // A stored record is dropped when the file's MD5 or its scope has changed, so a
                // fresh record is created below. A matching record is kept but gets reset by the
                // next call.
                if (!taskRecordExist.getSign().equals(md5) || taskRecordExist.getScope() != scope) {
                    TaskOrmDao.delete(taskId);
                }
            }

            // After this call a record with status 1 exists for taskId. The later status updates
            // all look it up again and skip the update if it is gone.
            createOrUpdateTaskRecord(taskId, serviceName, scope, operatedPath, localFilePath, md5);

            // Direct upload is chosen only when the config has a direct strategy map whose
            // uploadDirect parses to 1. Any other value, or no config at all, falls through to the
            // quick and chunked routes.
            ServiceConfig mServiceConfig = new UploadRestDAO().getServiceConfig(serviceName);
            if (mServiceConfig != null) {
                Map strategies = mServiceConfig.getStrategies();
                if (strategies != null && strategies.containsKey("direct")) {
                    Map<String, Object> directStrategy = (Map) strategies.get("direct");
                    if (directStrategy != null && Integer.parseInt(directStrategy.get("uploadDirect").toString()) == 1) {
                        // Stop and pause pass through untouched, so the record keeps whatever
                        // status the adapter wrote. Any other exception marks the record 3 with
                        // its message and is rethrown.
                        try {
                            return uploadByPlatForm(localFile, serviceName, name, path,
                                    iDataProcessListenerForAdapter, taskId, md5,
                                    mServiceConfig, requestPropertyHashMap);
                        } catch (TaskStopException e) {
                            throw e;
                        } catch (TaskPauseException e) {
                            throw e;
                        } catch (Exception e) {
                            TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                            if (tmpTaskRecord != null) {
                                tmpTaskRecord.setStatus(3);
                                if (e != null && e.getMessage() != null) {
                                    tmpTaskRecord.setErrorInfo(e.getMessage());
                                }

                                TaskOrmDao.updateData(tmpTaskRecord);
                            }

                            throw e;
                        }
                    }
                }
            }

            // The quick upload sends only the MD5 and metadata. Any exception from it is logged
            // and the code falls through to the chunked upload, as it also does for any non-Dentry
            // result.
            if (!TextUtils.isEmpty(md5) && this.ifNeedQuickUpload) {
                Object quickUploadResultObj = null;
                try {
                    Log.d(TAG, "开始秒传尝试");
                    Map<String, Object> pram = new HashMap();
                    pram.put("path", path);
                    pram.put("name", name);
                    pram.put("md5", md5);
                    pram.put("scope", scope);
                    pram.put("infoJson", infoJson);
                    quickUploadResultObj = new UploadRestDAO().tryQuickUpload(serviceName, pram, iGetToken);
                } catch (Exception e) {
                    Log.e(TAG, "秒传失败，异常信息：" + e.getMessage());
                }

                // A Dentry result marks the record finished with both lengths equal to the file
                // size. For a 3 MB file, the record stores 3 MB processed of 3 MB total.
                if (quickUploadResultObj != null && quickUploadResultObj instanceof Dentry) {
                    TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                    if (tmpTaskRecord != null) {
                        tmpTaskRecord.setStatus(2);
                        tmpTaskRecord.setTotalLength(localFile.length());
                        tmpTaskRecord.setProcessedLength(localFile.length());
                        tmpTaskRecord.setDentryId(((Dentry) quickUploadResultObj).getDentryId().toString());
                        tmpTaskRecord.setDentryInfo(JsonUtils.obj2json((Dentry) quickUploadResultObj));
                        TaskOrmDao.updateData(tmpTaskRecord);
                    }

                    // The notification failure thrown here lies outside the try around upload, so
                    // the record keeps status 2 even though the caller receives an exception.
                    boolean isToNotify = true;
                    if (this.iNotify != null) {
                        isToNotify = this.iNotify.toNotify();
                    }

                    if (!isToNotify) {
                        throw new Exception("上传失败：通知业务服务器返回失败");
                    }

                    return (Dentry) quickUploadResultObj;
                }
            }

            // Uses the same error handling as the direct path: only failures other than stop and
            // pause mark the record 3.
            try {
                return upload(
                        serviceName, localFile, name, path,
                        iDataProcessListenerForAdapter, taskId,
                        md5, scope, infoJson);
            } catch (TaskStopException e) {
                throw e;
            } catch (TaskPauseException e) {
                throw e;
            } catch (Exception e) {
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if (tmpTaskRecord != null) {
                    tmpTaskRecord.setStatus(3);
                    if (e != null && e.getMessage() != null) {
                        tmpTaskRecord.setErrorInfo(e.getMessage());
                    }

                    TaskOrmDao.updateData(tmpTaskRecord);
                }

                throw e;
            }
        }
    }

    /**
     * 创建或更新任务记录
     */
    private void createOrUpdateTaskRecord(String taskId, String serviceName, int scope
            , String remotePath, String localFilePath, String md5) {
        // Both branches write the same values. A reused record is reset to status 1 with zero
        // lengths and an empty dentry id, so resuming depends on the server's chunk status queried
        // in upload, not on this record.
        TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
        if (taskRecord == null) {
            taskRecord = new TaskRecord();

            taskRecord.setTaskId(taskId);
            taskRecord.setTaskType(1);
            taskRecord.setServiceName(serviceName);
            taskRecord.setDentryId("");
            taskRecord.setScope(scope);
            taskRecord.setRemotePath(remotePath);
            taskRecord.setLocalFilePath(localFilePath);
            taskRecord.setLocalTmpFilePath("");
            taskRecord.setSignType("md5");
            taskRecord.setSign(md5);
            taskRecord.setTotalLength(0L);
            taskRecord.setProcessedLength(0L);
            taskRecord.setThumbSize(0L);
            taskRecord.setTag(this.tag);
            taskRecord.setStatus(1);
            taskRecord.setAuthType(2);
            taskRecord.setErrorInfo("");
            taskRecord.setLastModify(System.currentTimeMillis());
            TaskOrmDao.create(taskRecord);
        } else {
            taskRecord.setTaskId(taskId);
            taskRecord.setTaskType(1);
            taskRecord.setServiceName(serviceName);
            taskRecord.setDentryId("");
            taskRecord.setScope(scope);
            taskRecord.setRemotePath(remotePath);
            taskRecord.setLocalFilePath(localFilePath);
            taskRecord.setLocalTmpFilePath("");
            taskRecord.setSignType("md5");
            taskRecord.setSign(md5);
            taskRecord.setTotalLength(0L);
            taskRecord.setProcessedLength(0L);
            taskRecord.setThumbSize(0L);
            taskRecord.setTag(this.tag);
            taskRecord.setStatus(1);
            taskRecord.setAuthType(2);
            taskRecord.setErrorInfo("");
            taskRecord.setLastModify(System.currentTimeMillis());
            TaskOrmDao.updateData(taskRecord);
        }
    }

    /**
     * 通过平台适配器直接上传
     */
    private Object uploadByPlatForm(File localFile, String serviceName, String name, String path,
                                    IDataProcessListenerForAdapter iDataProcessListenerForAdapter,
                                    String taskId, String md5, ServiceConfig config, Map<String, Object> requestPropertyHashMap) throws Exception {
        // The host lookup may leave the ${ContentBaseUrl} placeholder in the URL. If so, it is
        // replaced with the ContentBaseUrl argument from GlobalHttpConfig.
        String hostStr = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}");
        String url = hostStr + "upload/actions/direct?serviceName=" + serviceName;
        url += UrlUtils.getUrlParam(this.uploadRequest);
        if (url.contains("${ContentBaseUrl}"))
            url = url.replace("${ContentBaseUrl}", GlobalHttpConfig.getArgument("ContentBaseUrl").toString());
        PlatformAdapterBuilder mPlatformAdapterBuilder = new PlatformAdapterBuilder();
        // The builder's result is cast to S3AdapterByToken. A different adapter type throws
        // ClassCastException, which processData records as status 3.
        S3AdapterByToken mPlatformAdapter = (S3AdapterByToken) mPlatformAdapterBuilder.builder(config.getPlatform(), PlatformAdapterBuilder.Type.TOKEN);
        // The adapter receives the whole property map rather than the parsed fields, along with
        // the token source, notifier, md5 and taskId.
        return mPlatformAdapter.upload(serviceName, url, this.iGetToken, this.iNotify,
                iDataProcessListenerForAdapter, name, path,
                requestPropertyHashMap, localFile, md5, taskId, config);
    }

    /**
     * @param serviceName 服务组名称
     * @param localFile 本地上传文件
     * @param name 文件名
     * @param path  远程目录
     * @param iDataProcessListenerForAdapter 上传进度回调函数
     * @param taskId 任务ID
     * @param md5     文件md5值
     * @param scope   文件公私有属性
     * @param infoJson 附加信息
     * @return 上传成功后的Dentry*/

    private Object upload(
            String serviceName, File localFile, String name, String path,
            IDataProcessListenerForAdapter iDataProcessListenerForAdapter, String taskId, String md5, int scope, String infoJson
    )
            throws Exception {
        // mException holds the latest failure. It starts as a generic too-many-attempts error and
        // is thrown only when the retry limit is reached.
        Exception mException = new Exception("尝试次数超过三次，返回失败");
        long lastUpFilePos = 0L;
        long fileLength = localFile.length();
        int retryTime = 0;
        // With chunk size S, a file of 2.5·S gives chunks = 3, covering [0,S), [S,2S) and
        // [2S,2.5S). An empty file gives 0 chunks, skips the loop and returns null.
        int chunks = (int) Math.ceil(fileLength * 1.0D / PlatformAdapter.DEFAULT_MAX_UPLOAD_LENGTH);
        int chunk = 0;
        File uploadFile;
        RandomAccessFile accessFile;
        Log.d(TAG, "开始获取分块的状态");
        Map<String, Object> uploadStatsMap = new HashMap();
        try {
            // The server's record of chunks it already received, keyed by chunk index as a string,
            // lets a restarted task skip them. If the query fails, the map stays empty and every
            // chunk is sent.
            Map<String,Object> tempStatus = new UploadRestDAO().getUploadStatus(serviceName, name, path, chunks, this.iGetToken);
            if (tempStatus != null && !tempStatus.isEmpty()) {
                uploadStatsMap.putAll(tempStatus);
            }
        }catch (Exception e){
            Log.e(TAG, "获取分块的状态失败，异常信息：" + e.getMessage());
        }

        // One token is fetched for the whole file and reused across chunks until the server
        // reports it invalid or expired.
        TokenInfo tokenInfo = iGetToken.getToken(IGetToken.TokenType.UPLOAD_NORMAL, path + "/" + name, null,
                "serviceName=" + serviceName + UrlUtils.getUrlParam(this.uploadRequest));
        if(tokenInfo == null)throw new Exception("tokenInfo must not be null");
        if(tokenInfo.token == null || tokenInfo.token.equals(""))throw new Exception("token must not be null");
        if(tokenInfo.policy == null || tokenInfo.policy.equals(""))throw new Exception("policy must not be null");
        if(tokenInfo.dateTime == null || tokenInfo.dateTime.equals(""))throw new Exception("date must not be null");

        // 分块上传，跳出上传条件是发生错误或者文件上传完成
        while(lastUpFilePos < fileLength && retryTime < 3) {
            // endPos is exclusive and clamped to the file length, so only the last chunk can be
            // shorter than the chunk size.
            long endPos = lastUpFilePos + PlatformAdapter.DEFAULT_MAX_UPLOAD_LENGTH;
            if (endPos > fileLength) {
                endPos = fileLength;
            }

            Log.d(TAG, "读取分块位置 lastUpFilePos=" + lastUpFilePos + " endPos=" + endPos);
            accessFile = null;

            try {
                // The file is reopened for each chunk and closed right after the copy is made. A
                // failure to open it is thrown at once and does not count as a retry.
                accessFile = new RandomAccessFile(localFile.getAbsolutePath(), "r");
            } catch (FileNotFoundException e) {
                Log.e(TAG, e.getMessage());
                mException = e;
                throw e;
            }

            // The file is open here, since a failure to open it ends the upload above.
            uploadFile = this.iGetFile.getCopyFileWithName(AppContextUtils.getContext(), name, accessFile, lastUpFilePos, endPos);

            try {
                // A close failure is only logged and kept in mException; the chunk copy is still
                // used.
                accessFile.close();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                mException = e;
            }

            Log.d(TAG, "拷贝分块文件");
            // A null copy is treated as running out of local storage and ends the upload without
            // retrying.
            if (uploadFile == null) {
                throw new Exception("分包失败，本地存储空间不足");
            }

            // Stop and pause are checked only after a chunk copy has been made, and only between
            // chunks. Stop marks the record 6 and pause marks it 5; both delete the copy.
            if (iDataProcessListenerForAdapter != null && iDataProcessListenerForAdapter.isStop()) {
                Log.d(TAG, "停止上传,删除临时文件 ");
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if (tmpTaskRecord != null) {
                    tmpTaskRecord.setStatus(6);
                    TaskOrmDao.updateData(tmpTaskRecord);
                }

                this.iGetFile.dealWithAfterUpLoad(uploadFile);
                throw new TaskStopException("upload task is stop");
            }

            if (iDataProcessListenerForAdapter != null && iDataProcessListenerForAdapter.isPause()) {
                Log.d(TAG, "暂停上传");
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if (tmpTaskRecord != null) {
                    tmpTaskRecord.setStatus(5);
                    TaskOrmDao.updateData(tmpTaskRecord);
                }
                this.iGetFile.dealWithAfterUpLoad(uploadFile);
                throw new TaskPauseException("upload task is pause");
            }

            // chunk, chunks, chunkSize, size and pos are sent as strings. For the second chunk of
            // a 2.5·S file, chunk is 1, pos is S and chunkSize is S.
            Map<String, Object> params = new HashMap();
            params.put("scope", scope);
            params.put("file", uploadFile);
            params.put("md5", md5);
            params.put("name", name);
            params.put("path", path);
            params.put("chunks", String.valueOf(chunks));
            params.put("chunk", String.valueOf(chunk));
            params.put("chunkSize", String.valueOf(endPos - lastUpFilePos));
            params.put("size", String.valueOf(fileLength));
            params.put("pos", String.valueOf(lastUpFilePos));
            params.put("infoJson", infoJson);
            boolean isOnNotifyProgress = true;

            String responseJson;
            try {
                // A chunk the server already holds is not sent again; its stored reply stands in
                // for the response, and no progress is reported for it.
                if (uploadStatsMap.containsKey(String.valueOf(chunk))) {
                    responseJson = uploadStatsMap.get(String.valueOf(chunk)).toString();
                    isOnNotifyProgress = false;
                } else {
                    isOnNotifyProgress = true;
                    responseJson = this.doUpload(serviceName, params, retryTime, tokenInfo);
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                // A new token is fetched only for the CS/SIGNATURE_INVALID and CS/TOKEN_EXPIRED
                // codes, and only while retryTime is 0 or 1, so a third attempt at a chunk reuses
                // the last token. Every failure still counts as a retry below.
                if (e instanceof ResourceException &&
                        ((ResourceException) e).getExtraErrorInfo() != null &&
                        (((ResourceException) e).getExtraErrorInfo().getCode().equals("CS/SIGNATURE_INVALID")
                        || ((ResourceException) e).getExtraErrorInfo().getCode().equals("CS/TOKEN_EXPIRED"))) {
                    if (retryTime < 2) {
                        Log.d(TAG, "第{" + String.valueOf(chunk) + "}分块上传失败，重新获取token，" + "原因:" + ((ResourceException) e).getExtraErrorInfo().getCode());
                        tokenInfo = iGetToken.getToken(IGetToken.TokenType.UPLOAD_NORMAL, path + "/" + name, null,
                                "serviceName=" + serviceName + UrlUtils.getUrlParam(this.uploadRequest));
                        if(tokenInfo == null)throw new Exception("tokenInfo must not be null");
                        if(tokenInfo.token == null || tokenInfo.token.equals(""))throw new Exception("token must not be null");
                        if(tokenInfo.policy == null || tokenInfo.policy.equals(""))throw new Exception("policy must not be null");
                        if(tokenInfo.dateTime == null || tokenInfo.dateTime.equals(""))throw new Exception("date must not be null");
                    }
                }
                mException = e;
                responseJson = null;
            }

            try {
                // An empty reply, including the null left by a caught exception, costs one retry
                // and repeats the same chunk.
                if (TextUtils.isEmpty(responseJson)) {
                    ++retryTime;
                    continue;
                }

                JSONObject responseObj = new JSONObject(responseJson);
                // A reply without dentry_id is an acknowledgement of one chunk. It counts only if
                // the raw JSON text contains both size and pos as substrings.
                if (!responseObj.has("dentry_id")) {
                    if (!responseJson.contains("size") || !responseJson.contains("pos")) {
                        this.iGetFile.dealWithAfterUpLoad(uploadFile);
                        Log.d(TAG, "第{" + String.valueOf(chunk) + "}分块上传失败，尝试重新上传...同时删除第{" + String.valueOf(chunk) + "}分块的临时文件");
                        ++retryTime;
                        continue;
                    }

                    // Progress is stored as the end offset of the acknowledged chunk. After chunk
                    // 0 of a 2.5·S file, the record shows S processed of 2.5·S.
                    TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                    if (tmpTaskRecord != null) {
                        tmpTaskRecord.setProcessedLength(endPos);
                        tmpTaskRecord.setTotalLength(fileLength);
                        TaskOrmDao.updateData(tmpTaskRecord);
                    }

                    if (iDataProcessListenerForAdapter != null && isOnNotifyProgress) {
                        iDataProcessListenerForAdapter.onNotifyProgress(endPos, fileLength);
                    }

                    // Advancing the offset and resetting retryTime is what moves the loop on to
                    // the next chunk.
                    lastUpFilePos = endPos;
                    ++chunk;
                    retryTime = 0;
                    this.iGetFile.dealWithAfterUpLoad(uploadFile);
                    Log.d(TAG, "第{" + String.valueOf(chunk) + "}分块上传成功，并删除第{" + String.valueOf(chunk) + "}分块的临时文件");
                    continue;
                }

                // A reply with dentry_id is the final result for the whole file. Unknown JSON
                // fields are ignored when it is mapped to Dentry.
                Dentry dentry;
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
                    dentry = mapper.readValue(responseJson.toString(), Dentry.class);
                    if (dentry == null) {
                        continue;
                    }
                    // The inode is given the locally computed MD5.
                    if (dentry.getINode() != null) {
                        dentry.getINode().setMd5(md5);
                    }

                    TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                    if (tmpTaskRecord != null) {
                        tmpTaskRecord.setStatus(2);
                        tmpTaskRecord.setProcessedLength(endPos);
                        tmpTaskRecord.setTotalLength(fileLength);
                        tmpTaskRecord.setDentryId(dentry.getDentryId().toString());
                        tmpTaskRecord.setDentryInfo(JsonUtils.obj2json(dentry));
                        TaskOrmDao.updateData(tmpTaskRecord);
                    }

                    // The record is marked 2 and progress is reported as complete before the
                    // notifier's answer is checked. A false answer therefore throws after both
                    // have happened, and processData then rewrites the status to 3.
                    boolean isToNotify = true;
                    if (this.iNotify != null) {
                        isToNotify = this.iNotify.toNotify();
                    }

                    if (iDataProcessListenerForAdapter != null) {
                        iDataProcessListenerForAdapter.onNotifyProgress(endPos, fileLength);
                    }

                    Log.d(TAG, "完整文件上传成功，删除第{" + String.valueOf(chunk) + "}分块的临时文件");
                    if (!isToNotify) {
                        throw new Exception("上传失败：通知业务服务器返回失败");
                    }
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                    dentry = null;
                    throw e;
                } finally {
                    // The temporary copy for this chunk is deleted on every exit from the
                    // final-reply handling, including exceptions.
                    this.iGetFile.dealWithAfterUpLoad(uploadFile);
                }
                return dentry;
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage());
                mException = e;
                ++retryTime;
                continue;
            }
        }

        // Reaching three retries throws the last recorded failure. Otherwise the loop ended
        // because every byte was acknowledged without a dentry_id reply, and null is returned.
        if (retryTime >= 3) {
            throw mException;
        } else {
            return null;
        }
    }




    /**
     * * 执行上传操作
     * @param serviceName 服务组名称
     * @param params 参数列表
     * @param retryTime 重试次数
     * @param tokenInfo 上传token信息
     * @return 返回上传响应Json串
     * @throws Exception
     */
    private String doUpload(String serviceName, Map<String, Object> params, int retryTime, TokenInfo tokenInfo) throws Exception {
        // The token, policy and URL-encoded date go into the query string. retryTime is passed on
        // to NormalUpload.startUpload, whose result is returned as the reply JSON.
        String hostStr = HostUtils.getUploadHost(serviceName, "${ContentUploadBaseUrl}");
        String uploadUrl = hostStr + "upload" + "?" + "serviceName=" + serviceName
                + "&token=" + tokenInfo.token
                + "&policy=" + tokenInfo.policy
                + "&date=" + Utils.urlEncode(tokenInfo.dateTime);
        uploadUrl += UrlUtils.getUrlParam(this.uploadRequest);
        NormalUpload mNormalUploadAdapter = new NormalUpload(uploadUrl, params);

        return mNormalUploadAdapter.startUpload(retryTime);
    }


    /**
     * Returns null; the class does no work in this hook.
     */
    @Override
    public final Object onPreExecute() {
        return null;
    }

    /**
     * Passes the result through unchanged.
     */
    @Override
    public final Object onPostExecute(Object obj) {
        return obj;
    }
}
