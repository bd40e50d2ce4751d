/*
 * Uploads a local file to S3-style object storage for a content service and returns the stored
 * Dentry, either in one request or as a chunked multipart upload. The three upload entry points
 * compare the file length against the configured chunk size and delegate to S3SingleUpload or
 * S3MultiUpload, handing over this adapter and, for multipart, a helper that carries the target.
 * The two ...ByUploadToken methods instead drive the transfer themselves from a caller-supplied
 * token JSON. They call mS3UpLoader for a put, or for an initiate, part and complete sequence,
 * then send a validation request that yields the Dentry, update the task record in TaskOrmDao and
 * call the caller's notify hook. The multipart token path keeps its uploadId, init token, chunk
 * length and per-part etags in SharedPreferences under a key derived from the file's md5 and
 * target, so a paused or stopped task resumes from the first part not yet stored.
 * convertUploadData turns each token into the header map the uploader reads.
 */
package com.nd.smartcan.content.obj.upload.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.TaskType;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.content.obj.upload.IS3Upload;
import com.nd.smartcan.content.obj.upload.S3MultiUpload;
import com.nd.smartcan.content.obj.upload.S3SingleUpload;
import com.nd.smartcan.content.obj.upload.helper.IS3MultiUploadHelper;
import com.nd.smartcan.content.obj.upload.helper.S3MultiCoverUploadByIdHelper;
import com.nd.smartcan.content.obj.upload.helper.S3MultiCoverUploadByPathHelper;
import com.nd.smartcan.content.obj.upload.helper.S3MultiUploadHelper;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class S3AdapterByToken extends PlatformAdapterByToken{

    private static final String TAG = S3AdapterBySession.class.getSimpleName();

    public S3AdapterByToken() {
        // 仅引用 ImAppFix 类，不会执行
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Routes by size: a file strictly longer than the configured chunk size goes multipart, and
     * anything else goes in one request. With a chunk size of 4096, a 4096-byte file uploads in
     * one shot and a 4097-byte file goes multipart.
     */
    @Override
    public Dentry upload(String serviceName, String url, IGetToken getToken,
                         INotify notify, IDataProcessListenerForAdapter listener, String dentryName,
                         String cloudDirUrl, Map<String, Object> requestPropertyData,
                         File file, String md5, String objectId, ServiceConfig configItem)
            throws Exception {
        Dentry result = null;
        int chunkSize = configItem.getChunkSize(TaskType.UPLOAD,
                file.length());
        if (file.length() > chunkSize) {
            // 分包上传
            int maxChunkLength;
            // A non-positive configured size still sends every non-empty file down the multipart
            // branch, since any length is greater than 0, and the chunk length then falls back to
            // DEFAULT_MAX_UPLOAD_LENGTH. An empty file with a size of 0 gives 0 > 0, which is
            // false, so it uploads in one shot.
            if (chunkSize > 0) {
                maxChunkLength = chunkSize;
            } else {
                maxChunkLength = DEFAULT_MAX_UPLOAD_LENGTH;
            }
            // Parallel transfer is read only for the multipart branch and is passed to
            // S3MultiUpload unchanged.
            boolean parallelTransfer = configItem
                    .isParallelTransfer(TaskType.UPLOAD);
            result = multipartUpload(serviceName, url, getToken, notify,
                    listener, dentryName, cloudDirUrl, requestPropertyData,
                    file, md5, objectId, maxChunkLength, parallelTransfer);
        } else {
            // 一次性上传
            result = singleUpload(serviceName, url, getToken, notify,
                    listener, dentryName, cloudDirUrl, requestPropertyData,
                    file, md5, objectId);
        }
        return result;
    }

    /**
     * Same size routing as upload, but it targets the cover-by-path variants: S3SingleUpload with
     * its last flag true, or S3MultiUpload with S3MultiCoverUploadByPathHelper.
     */
    @Override
    public Dentry uploadCoverByPath(String serviceName, String url,
                                    IGetToken getToken, INotify notify,
                                    IDataProcessListenerForAdapter listener, String dentryName,
                                    String cloudDirUrl, Map<String, Object> requestPropertyData,
                                    File file, String md5, String objectId,
                                    ServiceConfig configItem) throws Exception {
        Dentry result = null;
        int chunkSize = configItem.getChunkSize(TaskType.UPLOAD,
                file.length());
        if (file.length() > chunkSize) {
            // 分包上传
            int maxChunkLength;
            if (chunkSize > 0) {
                maxChunkLength = chunkSize;
            } else {
                maxChunkLength = DEFAULT_MAX_UPLOAD_LENGTH;
            }
            boolean parallelTransfer = configItem
                    .isParallelTransfer(TaskType.UPLOAD);
            result = multipartUploadCoverByPath(serviceName, url, getToken,
                    notify, listener, dentryName, cloudDirUrl,
                    requestPropertyData, file, md5, objectId, maxChunkLength,
                    parallelTransfer);
        } else {
            // 一次性上传
            result = singleUploadCoverByPath(serviceName, url, getToken,notify,
                    listener, dentryName, cloudDirUrl, requestPropertyData,
                    file, md5, objectId);
        }
        return result;
    }

    /**
     * Same size routing again for cover-by-id, where the target is identified by dentryId alone,
     * with no name or directory URL.
     */
    @Override
    public Dentry uploadCoverById(String serviceName, String url,
                                  IGetToken getToken, INotify notify,
                                  IDataProcessListenerForAdapter listener, String dentryId,
                                  Map<String, Object> requestPropertyData, File file, String md5,
                                  String objectId, ServiceConfig configItem) throws Exception {
        Dentry result = null;
        int chunkSize = configItem.getChunkSize(TaskType.UPLOAD,
                file.length());
        if (file.length() > chunkSize) {
            // 分包上传
            int maxChunkLength;
            if (chunkSize > 0) {
                maxChunkLength = chunkSize;
            } else {
                maxChunkLength = DEFAULT_MAX_UPLOAD_LENGTH;
            }
            boolean parallelTransfer = configItem
                    .isParallelTransfer(TaskType.UPLOAD);
            result = multipartUploadCoverById(serviceName, url, getToken,
                    notify, listener, dentryId, requestPropertyData, file, md5,
                    objectId, maxChunkLength, parallelTransfer);
        } else {
            // 一次性上传
            result = singleUploadCoverById(serviceName, url, getToken, notify,
                    listener, dentryId, requestPropertyData, file, md5, objectId);
        }
        return result;
    }

    /**
     * Differs from singleUploadCoverByPath only in the final boolean passed to S3SingleUpload,
     * which is false here and true there. The upload runs in this call and its Dentry is returned
     * as is.
     */
    private Dentry singleUpload(String serviceName, String url,
                                IGetToken getToken, INotify notify,
                                IDataProcessListenerForAdapter listener, String dentryName,
                                String cloudDirUrl, Map<String, Object> requestPropertyData,
                                File file, String md5, String objectId) throws Exception {
        IS3Upload singleUpload = new S3SingleUpload(this, serviceName, url,
                dentryName, cloudDirUrl, md5, objectId, file, getToken, notify,
                listener, requestPropertyData, false);
        return singleUpload.startUpload();
    }

    private Dentry singleUploadCoverByPath(String serviceName, String url,
                                           IGetToken getToken, INotify notify, IDataProcessListenerForAdapter listener,
                                           String dentryName, String cloudDirUrl,
                                           Map<String, Object> requestPropertyData, File file, String md5,
                                           String objectId) throws Exception {
        IS3Upload singleUpload = new S3SingleUpload(this, serviceName, url,
                dentryName, cloudDirUrl, md5, objectId, file, getToken, notify,
                listener, requestPropertyData, true);
        return singleUpload.startUpload();
    }

    private Dentry singleUploadCoverById(String serviceName, String url,
                                         IGetToken getToken, INotify notify, IDataProcessListenerForAdapter listener,
                                         String dentryId, Map<String, Object> requestPropertyData, File file,
                                         String md5, String objectId) throws Exception {
        // Uses the S3SingleUpload constructor that takes a dentryId in place of name and directory
        // URL and has no trailing flag.
        IS3Upload singleUpload = new S3SingleUpload(this, serviceName, url,
                dentryId, md5, objectId, file, getToken, notify, listener,
                requestPropertyData);
        return singleUpload.startUpload();
    }

    /**
     * The three multipart methods build the same S3MultiUpload and differ only in the helper,
     * which carries the target (name and directory, or dentryId) together with this adapter.
     */
    private Dentry multipartUpload(String serviceName, String url,
                                   IGetToken getToken, INotify notify,
                                   IDataProcessListenerForAdapter listener, String dentryName,
                                   String cloudDirUrl, Map<String, Object> requestPropertyData,
                                   File file, String md5, String objectId, int chunkSize,
                                   boolean parallelTransfer) throws Exception {
        IS3MultiUploadHelper multiUploadHelper = new S3MultiUploadHelper(
                dentryName, cloudDirUrl, this);
        IS3Upload multiUpload = new S3MultiUpload(serviceName, url, file, md5,
                objectId, requestPropertyData, chunkSize, parallelTransfer,
                getToken, notify, listener, multiUploadHelper);
        return multiUpload.startUpload();
    }

    private Dentry multipartUploadCoverById(String serviceName, String url,
                                            IGetToken getToken, INotify notify, IDataProcessListenerForAdapter listener,
                                            String dentryId, Map<String, Object> requestPropertyData,
                                            File file, String md5, String objectId, int chunkSize,
                                            boolean parallelTransfer) throws Exception {
        IS3MultiUploadHelper multiUploadHelper = new S3MultiCoverUploadByIdHelper(
                dentryId, this);
        IS3Upload multiUpload = new S3MultiUpload(serviceName, url, file, md5,
                objectId, requestPropertyData, chunkSize, parallelTransfer,
                getToken, notify, listener, multiUploadHelper);
        return multiUpload.startUpload();
    }

    private Dentry multipartUploadCoverByPath(String serviceName, String url,
                                              IGetToken getToken, INotify notify, IDataProcessListenerForAdapter listener,
                                              String dentryName, String cloudDirUrl,
                                              Map<String, Object> requestPropertyData, File file, String md5,
                                              String objectId, int chunkSize, boolean parallelTransfer)
            throws Exception {
        IS3MultiUploadHelper multiUploadHelper = new S3MultiCoverUploadByPathHelper(
                dentryName, cloudDirUrl, this);
        IS3Upload multiUpload = new S3MultiUpload(serviceName, url, file, md5,
                objectId, requestPropertyData, chunkSize, parallelTransfer,
                getToken, notify, listener, multiUploadHelper);
        return multiUpload.startUpload();
    }

    /**
     * 使用上传Token一次性上传文件
     *
     * @param serviceName
     * @param url
     * @param getToken
     * @param notify
     * @param requestPropertyData
     * @param file
     * @param md5
     * @param objectId
     * @param uploadTokenStr
     * @return Dentry
     * @throws Exception
     *             异常基类
     */
    @Override
    public Dentry uploadByUploadToken(String serviceName, String url,
                                  IGetToken getToken, INotify notify, Map<String, Object> requestPropertyData,
                                  File file, String md5, String objectId, String uploadTokenStr)
            throws Exception {
        String mInitiateMultipartUploadToken = uploadTokenStr;
        JSONObject jo = null;
        // Malformed token JSON is logged and rethrown, so the caller sees the JSONException
        // itself.
        try {
            jo = new JSONObject(mInitiateMultipartUploadToken);
        } catch (JSONException e1) {
            e1.printStackTrace();
            throw e1;
        }
        Dentry mDentry = null;
        // A token containing dentry_id is treated as an already-stored dentry. When it parses to a
        // Dentry with type 2 and valid not -1, the transfer is skipped and the task record is
        // completed with the full file length at once.
        if (jo.has("dentry_id")) {
            try {
                mDentry = JsonUtils.json2pojo(
                        mInitiateMultipartUploadToken, Dentry.class);
            } catch (IOException e) {
                // A parse failure here is only logged; mDentry stays null and the method falls
                // through to the normal upload.
                e.printStackTrace();
            }
            if (mDentry != null) {
                if (mDentry.getType() == 2
                        && mDentry.getValid() != -1) {
                    TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(
                            objectId, 1);
                    // The task record is looked up by objectId; when none exists, only the notify
                    // step runs. getDentryId() must be non-null, since toString() is called on it.
                    if (tmpTaskRecord != null) {
                        tmpTaskRecord.setStatus(2);
                        tmpTaskRecord.setProcessedLength(file.length());
                        tmpTaskRecord.setTotalLength(file.length());
                        tmpTaskRecord.setDentryId(mDentry.getDentryId()
                                .toString());
                        tmpTaskRecord.setDentryInfo(JsonUtils
                                .obj2json(mDentry));
                        TaskOrmDao.updateData(tmpTaskRecord);
                    }
                    // notify is optional, and with none the result counts as accepted. A false
                    // return turns an otherwise complete upload into a failure after the task
                    // record has already been updated.
                    boolean nResult = true;
                    if (notify != null) {
                        nResult = notify.toNotify();
                    }
                    if (!nResult) {
                        throw new Exception("上传失败：通知业务服务器返回失败");
                    }
                    return mDentry;
                }
            }
        }
        S3UpLoadToken mUpLoadToken = null;
        try {
            // A ResourceException while parsing is logged and leaves mUpLoadToken null, so the
            // check below reports the failure.
            mUpLoadToken = ClientResourceUtils.stringToObj(
                    mInitiateMultipartUploadToken, S3UpLoadToken.class);
        } catch (ResourceException e1) {
            e1.printStackTrace();
        }
        if (mUpLoadToken == null) {
            throw new Exception("上传的Token信息获取异常");
        }
        Map<String, Object> uploadDataMap = new HashMap<String, Object>();
        // If the token lacks upload params, convertUploadData returns early and the map stays
        // empty, and the put is still attempted with it.
        convertUploadData(mUpLoadToken, uploadDataMap);
        String result = mS3UpLoader.putObject(uploadDataMap, file, null);
        // Any put result other than the literal string success ends in the generic failure thrown
        // at the end of the method.
        if (result.equals("success")) {
            // 成功后上传验证
            int scope = 1;
            // scope defaults to 1 and otherwise comes from requestPropertyData through toString. A
            // non-numeric value makes Integer.parseInt throw NumberFormatException.
            if (requestPropertyData != null
                    && requestPropertyData.get("scope") != null) {
                scope = Integer.parseInt(requestPropertyData.get(
                        "scope").toString());
            }
            // The validation token is fetched once, keyed on the path, with a query string holding
            // serviceName, inodeId, path and scope. The same values reappear in the validation URL
            // below.
            TokenInfo tokenInfo = getToken.getToken(IGetToken.TokenType.VALID,
                    mUpLoadToken.mPath, null, "serviceName="
                            + serviceName + "&inodeId="
                            + mUpLoadToken.mINodeId + "&path="
                            + mUpLoadToken.mPath + "&scope=" + scope);
            // Up to three validation attempts reuse that one token. If tokenInfo is null or its
            // token is empty, all three passes do nothing and control falls through to the failure
            // below.
            for (int i = 0; i < 3; i++) {
                if (tokenInfo != null) {
                    if (!TextUtils.isEmpty(tokenInfo.token)) {
                        mDentry = null;
                        try {
                            // Only the date is URL-encoded; path, token and policy are appended as
                            // received. The base comes from HostUtils for the ${ContentBaseUrl}
                            // key of this service.
                            String url1 = HostUtils.getApiHost(serviceName,
                                    "${ContentBaseUrl}")
                                    + "dentries/actions/valid?"
                                    + "serviceName="
                                    + serviceName
                                    + "&inodeId="
                                    + mUpLoadToken.mINodeId
                                    + "&path="
                                    + mUpLoadToken.mPath
                                    + "&scope="
                                    + scope
                                    + "&token="
                                    + tokenInfo.token
                                    + "&policy="
                                    + tokenInfo.policy
                                    + "&date="
                                    + Utils.urlEncode(tokenInfo.dateTime);
                            mDentry = valid(url1);
                        } catch (ResourceException e1) {
                            if (e1 != null) {
                                // A failed validation request is logged and retried by the next
                                // loop pass instead of being thrown.
                                Log.e(TAG, Log.getStackTraceString(e1));
                            }
                        }
                        // On success the task record gets the full length and status 2, matching
                        // the shortcut above, before notify is consulted.
                        if (mDentry != null) {
                            TaskRecord tmpTaskRecord = TaskOrmDao
                                    .queryByTaskId(objectId, 1);
                            if (tmpTaskRecord != null) {
                                tmpTaskRecord.setProcessedLength(file.length());
                                tmpTaskRecord.setTotalLength(file.length());
                                tmpTaskRecord.setStatus(2);
                                tmpTaskRecord.setDentryId(mDentry.getDentryId()
                                        .toString());
                                tmpTaskRecord.setDentryInfo(JsonUtils
                                        .obj2json(mDentry));
                                TaskOrmDao.updateData(tmpTaskRecord);
                            }
                            boolean nResult = true;
                            if (notify != null) {
                                nResult = notify.toNotify();
                            }
                            if (!nResult) {
                                throw new Exception("上传失败：通知业务服务器返回失败");
                            }
                            return mDentry;
                        }
                    }
                }
            }
            // Reached after the put succeeded but no validation pass returned a Dentry.
            throw new Exception("上传失败");
        }
        // Reached when the put result is not success.
        throw new Exception("上传失败");
    }

    /**
     * 以分包的方式上传文件
     *
     * @param serviceName
     * @param url
     * @param getToken
     * @param notify
     * @param listener
     * @param dentryName
     * @param cloudDirUrl
     * @param requestPropertyData
     * @param file
     * @param md5
     * @param objectId
     * @param uploadTokenStr
     * @return Dentry
     * @throws Exception
     *             异常基类
     */
    @Override
    public Dentry multipartUploadByUploadToken(String serviceName, String url,
                                           IGetToken getToken, INotify notify,
                                           IDataProcessListenerForAdapter listener, String dentryName,
                                           String cloudDirUrl, Map<String, Object> requestPropertyData,
                                           File file, String md5, String objectId, String uploadTokenStr)
            throws Exception {
        // Starts at the default chunk length. A fresh run may replace it with the platform value
        // from the init token, and a resume replaces it with the saved one.
        int maxChunkLength = DEFAULT_MAX_UPLOAD_LENGTH;
        // lastUpFilePos is the byte offset where the next chunk starts, chunk counts the parts
        // already handled, and retryTime counts consecutive failures of the current part.
        long lastUpFilePos = 0;
        long fileLength = file.length();
        int retryTime = 0;
        // Chunk count uses double division; with the default size, e.g. a 10-unit file and a 4-unit
        // chunk give ceil(2.5) = 3. The count is fixed here, before the platform-supplied chunk
        // size is read, so it always reflects DEFAULT_MAX_UPLOAD_LENGTH.
        int chunks = (int) Math.ceil(fileLength * 1.0d / maxChunkLength);
        int chunk = 0;
        // Default error thrown if three consecutive attempts at one part fail.
        Exception mException = new Exception("尝试次数超过三次，返回失败");

        // The resume key is computed while maxChunkLength still holds the default, so it depends
        // only on md5, directory URL and name. It stays the same across runs even when the
        // platform chunk size differs, and the dentryName suffix follows the hash.
        String key = MD5.getMD5(md5 + String.valueOf(chunks) + cloudDirUrl
                + dentryName + String.valueOf(maxChunkLength))
                + "_" + dentryName;
        // mSS holds the serialized S3UploadStatus under key. The entry is rewritten after init and
        // after each part, and cleared to an empty string when the upload completes or fails at
        // completion.
        SharedPreferencesUtil mSS = new SharedPreferencesUtil(
                AppContextUtils.getContext());
        String mPlatformStatusJson = mSS.getString(key);
        S3UploadStatus mS3UploadStatus = null;
        // A missing or empty entry means no upload is in progress, so an empty status is created.
        // Otherwise the saved JSON is parsed, and its init token decides whether to initiate
        // again.
        if (mPlatformStatusJson == null || mPlatformStatusJson.equals("")) {
            mS3UploadStatus = new S3UploadStatus();
        } else {
            mS3UploadStatus = ClientResourceUtils.stringToObj(
                    mPlatformStatusJson, S3UploadStatus.class);
        }
        S3UpLoadToken mUpLoadToken = null;
        String uploadId = null;
        // A status without an init token has never been initiated, so this branch parses the
        // token, starts a new multipart upload and persists the result.
        if (mS3UploadStatus.getInit_token() == null) {
            // 1.初始化分块上传，获取uploadId
            Map<String, Object> uploadInitData = new HashMap<String, Object>();

            String mInitiateMultipartUploadToken = uploadTokenStr;
            JSONObject jo = null;
            try {
                jo = new JSONObject(mInitiateMultipartUploadToken);
            } catch (JSONException e1) {
                e1.printStackTrace();
                throw e1;
            }
            Dentry mDentry = null;
            // Same already-stored shortcut as in uploadByUploadToken, checked only on a fresh
            // start; a resumed upload skips it.
            if (jo.has("dentry_id")) {
                try {
                    mDentry = JsonUtils.json2pojo(
                            mInitiateMultipartUploadToken, Dentry.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (mDentry != null) {
                    if (mDentry.getType() == 2
                            && mDentry.getValid() != -1) {
                        TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(
                                objectId, 1);
                        if (tmpTaskRecord != null) {
                            tmpTaskRecord.setStatus(2);
                            tmpTaskRecord.setProcessedLength(file.length());
                            tmpTaskRecord.setTotalLength(file.length());
                            tmpTaskRecord.setDentryId(mDentry.getDentryId()
                                    .toString());
                            tmpTaskRecord.setDentryInfo(JsonUtils
                                    .obj2json(mDentry));
                            TaskOrmDao.updateData(tmpTaskRecord);
                        }
                        boolean nResult = true;
                        if (notify != null) {
                            nResult = notify.toNotify();
                        }
                        if (!nResult) {
                            throw new Exception("上传失败：通知业务服务器返回失败");
                        }
                        return mDentry;
                    }
                }
            }
            // The same string is parsed on each pass, and the loop breaks after the first pass
            // that parses without a ResourceException.
            for (int i = 0; i < 3; i++) {
                try {
                    mUpLoadToken = ClientResourceUtils.stringToObj(
                            mInitiateMultipartUploadToken, S3UpLoadToken.class);
                    convertUploadData(mUpLoadToken, uploadInitData);
                    // 分块大小以平台侧返回的值为准
                    if (mUpLoadToken.mUpLoadParams != null
                            && mUpLoadToken.mUpLoadParams.getChunkSize() > 0)
                    {
                        // For example, a platform chunk size of 5 MB replaces the default here and
                        // is saved in the status below, so later resumes split the file the same
                        // way.
                        maxChunkLength = mUpLoadToken.mUpLoadParams
                                .getChunkSize();
                    }
                    break;
                } catch (ResourceException e1) {
                    if (e1 != null) {
                        Log.e(TAG, Log.getStackTraceString(e1));
                    }
                }
            }

            // Three failed parses leave mUpLoadToken null, and the upload stops before anything is
            // initiated or saved.
            if (mUpLoadToken == null) {
                throw new Exception("初始化分块上传的Token信息获取异常");
            }

            // Initiation uses the header map built from the init token. The returned uploadId is
            // needed for every part and for completion.
            uploadId = mS3UpLoader.initiateMultipartUpload(uploadInitData);
            Log.d(TAG, "从接口取初始化分块上传结果：" + "uploadId=" + uploadId);
            if (uploadId == null || TextUtils.isEmpty(uploadId)) {
                throw new Exception("初始化分块上传失败");
            }
            // The status is saved at once, so a later call with the same key resumes with this
            // uploadId instead of starting another multipart upload.
            mS3UploadStatus.setUpload_id(uploadId);
            mS3UploadStatus.setInit_token(mUpLoadToken);
            mS3UploadStatus.setChunkSize(maxChunkLength);
            SharedPreferencesUtil sSpreferencesUtil = new SharedPreferencesUtil(
                    AppContextUtils.getContext());
            sSpreferencesUtil.putString(key,
                    ClientResourceUtils.turnObjectToJsonParams(mS3UploadStatus));
        } else {
            // Resume path: the init token and uploadId come from the saved status, and
            // uploadTokenStr is not read at all here.
            mUpLoadToken = mS3UploadStatus.getInit_token();
            uploadId = mS3UploadStatus.getUpload_id();
            // On resume the chunk length comes from the saved status, or, for a status saved
            // without one, from the saved token as a fresh run reads it. It must match the length
            // used when the etags were recorded, or the positions skipped would not line up with
            // the parts already on the server.
            maxChunkLength = mS3UploadStatus.getChunkSize();
            if (maxChunkLength <= 0) {
                maxChunkLength = mUpLoadToken != null && mUpLoadToken.mUpLoadParams != null
                        && mUpLoadToken.mUpLoadParams.getChunkSize() > 0
                        ? mUpLoadToken.mUpLoadParams.getChunkSize() : DEFAULT_MAX_UPLOAD_LENGTH;
            }
            Log.d(TAG, "从缓存取初始化的分块上传结果：" + "uploadId=" + uploadId);
        }
        // An empty uploadId from saved state clears the entry, so the next call starts over, and
        // this call fails.
        if (TextUtils.isEmpty(uploadId)) {
            mSS.putString(key, "");
            throw new Exception("初始化分块上传失败");
        }

        Map<Integer, String> etags = null;
        // The etags map is placed inside the status object, so every later etags.put is included
        // whenever the status is serialized again.
        if (mS3UploadStatus.getEtags() == null) {
            etags = new HashMap<Integer, String>();
            mS3UploadStatus.setEtags(etags);
            mSS.putString(key, ClientResourceUtils
                    .turnObjectToJsonParams(mS3UploadStatus));
        } else {
            etags = mS3UploadStatus.getEtags();
        }

        // 2.上传待上传的文件
        while (lastUpFilePos < fileLength && retryTime < 3) {
            // Each success or skip advances one chunk, and the loop stops at end of file or after
            // three consecutive failures of one part. For example, a 10 MB file with 4 MB chunks
            // yields the ranges 0–4, 4–8 and 8–10 MB, the last clipped to fileLength.
            long endPos = lastUpFilePos + maxChunkLength;
            if (endPos > fileLength) {
                endPos = fileLength;
            }
            Log.d(TAG, "读取要上传的分块位置 lastUpFilePos=" + lastUpFilePos + " endPos="
                    + endPos);

            // 拷贝出要上传的分块文件
            RandomAccessFile wantUpLoadAcc = null;
            try {
                // The source is reopened read-only for each chunk and closed right after copying;
                // a missing file is rethrown at once.
                wantUpLoadAcc = new RandomAccessFile(file.getPath(), "r");
            } catch (FileNotFoundException e) {
                if (e != null) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
                mException = e;
                throw e;
            }
            File copyFile = null;
            // The range from lastUpFilePos to endPos is copied to a temporary file named after
            // dentryName, and a null result is treated as lack of local storage.
            copyFile = mIGetFile.getCopyFileWithName(
                    AppContextUtils.getContext(), dentryName, wantUpLoadAcc,
                    lastUpFilePos, endPos);
            try {
                // A close failure is only logged and remembered; the chunk still proceeds.
                wantUpLoadAcc.close();
            } catch (IOException e) {
                if (e != null) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
                mException = e;
            }
            Log.d(TAG, "拷贝获取上传的文件");
            if (null == copyFile) {
                throw new Exception("分包失败，本地存储空间不足");
            }
            // 检测是否停止上传
            if (listener != null) {
                // Stop and pause are polled once per chunk, after the copy. Stop records status 6,
                // deletes the temporary copy and throws TaskStopException, and the saved status is
                // left in place.
                if (listener.isStop()) {
                    TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(
                            objectId, 1);
                    if (tmpTaskRecord != null) {
                        tmpTaskRecord.setStatus(6);
                        TaskOrmDao.updateData(tmpTaskRecord);
                    }
                    // 删除临时文件
                    mIGetFile.dealWithAfterUpLoad(copyFile);
                    Log.d(TAG, "停止上传,删除临时文件 ");
                    throw new TaskStopException("upload task is stop");
                }
            }
            // 检测是否需要暂停
            if (listener != null) {
                // Pause records status 5 and throws TaskPauseException. Because the saved status
                // is kept, a later call resumes from the parts stored in etags.
                if (listener.isPause()) {
                    TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(
                            objectId, 1);
                    if (tmpTaskRecord != null) {
                        tmpTaskRecord.setStatus(5);
                        TaskOrmDao.updateData(tmpTaskRecord);
                    }
                    mIGetFile.dealWithAfterUpLoad(copyFile);
                    throw new TaskPauseException("upload task is pause");
                }
            }

            // Parts already in etags are skipped by count, since this loop stores them as parts
            // 1..n in order. With two saved etags, chunks 0 and 1 pass this test (1 <= 2, 2 <= 2)
            // and are skipped, while chunk 2 fails it (3 <= 2 is false) and is uploaded as part 3.
            // Skipped chunks are still copied, then deleted, and report no progress.
            if (chunk + 1 <= etags.size()) {
                lastUpFilePos = endPos;
                chunk += 1;
                retryTime = 0;

                // 删除临时文件，释放空间
                mIGetFile.dealWithAfterUpLoad(copyFile);
                Log.d(TAG, "第{" + String.valueOf(chunk) + "}分块已经上传服务端，无需再次上传");
                continue;
            }

            Map<String, Object> uploadPartData = null;
            // The part number sent is 1-based (chunk + 1), and objectName comes from the init
            // token, so mUpLoadToken must be set on both the fresh and the resumed path.
            String uploadPartDataParams = "{\"uploadId\":\"" + uploadId
                    + "\",\"objectName\":\""
                    + mUpLoadToken.mUpLoadParams.getmObjectName()
                    + "\",\"chunkNum\":" + (chunk + 1) + "}";
            S3UpLoadToken mPartUpLoadToken = null;
            // Each pass requests a new part token into a fresh header map, and the loop stops at
            // the first token that parses.
            for (int i = 0; i < 3; i++) {
                uploadPartData = new HashMap<String, Object>();
                String uploadPartToken = getMultipartUploadPartToken(url, dentryName,
                        cloudDirUrl, uploadPartDataParams,
                        requestPropertyData);
                try {
                    mPartUpLoadToken = ClientResourceUtils.stringToObj(
                            uploadPartToken, S3UpLoadToken.class);
                    convertUploadData(mPartUpLoadToken, uploadPartData);
                    break;
                } catch (ResourceException e1) {
                    if (e1 != null) {
                        Log.e(TAG, Log.getStackTraceString(e1));
                    }
                }

            }
            if (mPartUpLoadToken == null) {
                throw new Exception("第N个分块上传的Token信息获取失败："
                        + uploadPartDataParams);
            }

            // An empty or null etag counts as a failed part; a non-empty one is stored under the
            // part number.
            String enTag = mS3UpLoader.multipartUploadPartByFile(uploadPartData,
                    uploadId, copyFile, null);
            Log.d(TAG, "第{" + String.valueOf(chunk + 1) + "}分块上传结果：" + enTag);
            if (!TextUtils.isEmpty(enTag)) {
                // 获取etag成功更新进度
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(objectId,
                        1);
                if (tmpTaskRecord != null) {
                    // Progress is reported as the end offset of this part over the file length,
                    // both in the task record and to the listener.
                    tmpTaskRecord.setProcessedLength(endPos);
                    tmpTaskRecord.setTotalLength(fileLength);
                    TaskOrmDao.updateData(tmpTaskRecord);
                }
                if (listener != null) {
                    listener.onNotifyProgress(endPos, fileLength);
                }
                // 添加etags
                etags.put(chunk + 1, enTag);
                // The status, including the new etag, is persisted after every successful part, so
                // an interruption loses at most the part in flight.
                mSS.putString(key, ClientResourceUtils
                        .turnObjectToJsonParams(mS3UploadStatus));
                lastUpFilePos = endPos;
                chunk += 1;
                retryTime = 0;

                // 删除临时文件，释放空间
                mIGetFile.dealWithAfterUpLoad(copyFile);
                Log.d(TAG, "第{" + String.valueOf(chunk) + "}分块上传成功，并删除第{"
                        + String.valueOf(chunk) + "}分块的临时文件");
            } else {
                // 删除临时文件，释放空间
                mIGetFile.dealWithAfterUpLoad(copyFile);
                Log.d(TAG, "第{" + String.valueOf(chunk + 1)
                        + "}分块上传失败，尝试重新上传...同时删除第{"
                        + String.valueOf(chunk + 1) + "}分块的临时文件");
                // A failed part keeps lastUpFilePos and chunk, so the next pass recopies and
                // retries the same range with a new part token. The third consecutive failure ends
                // the loop.
                retryTime += 1;
                continue;
            }
        }

        if (retryTime >= 3) {
            // Thrown when the retry limit is hit. It carries the last file close error if
            // one happened, and otherwise the generic "more than three attempts" message set at
            // the start.
            throw mException;
        }

        // 3.根据uploadId完成分块上传
        String uploadCompleteDataParam = "{\"uploadId\":\"" + uploadId
                + "\",\"objectName\":\""
                + mUpLoadToken.mUpLoadParams.getmObjectName() + "\"}";
        // The complete request carries only uploadId and objectName; the etags gathered above go
        // straight to completeMultipartUpload.
        Map<String, Object> uploadCompleteData = null;
        S3UpLoadToken mCompleteUpLoadToken = null;
        // The completion token is fetched with the same up-to-three parse attempts as the part
        // token.
        for (int i = 0; i < 3; i++) {
            uploadCompleteData = new HashMap<String, Object>();
            String token = getCompleteMultipartUploadToken(url, dentryName,
                    cloudDirUrl, uploadCompleteDataParam, requestPropertyData);
            try {
                mCompleteUpLoadToken = ClientResourceUtils.stringToObj(
                        token, S3UpLoadToken.class);
                convertUploadData(mCompleteUpLoadToken, uploadCompleteData);
                break;
            } catch (ResourceException e1) {
                if (e1 != null) {
                    Log.e(TAG, Log.getStackTraceString(e1));
                }
            }

        }
        // Unlike part failures, a completion token failure clears the saved status, so the next
        // call starts a new multipart upload.
        if (mCompleteUpLoadToken == null) {
            mSS.putString(key, "");
            throw new Exception("完成分块上传的Token信息获取失败："
                    + uploadCompleteDataParam);
        }

        // The saved status is cleared whether completion throws or succeeds, so a completed or
        // rejected upload is never resumed.
        try {
            mS3UpLoader.completeMultipartUpload(uploadCompleteData,
                    uploadId, etags);
        } catch (Exception e) {
            mSS.putString(key, "");
            throw e;
        }
        // The entry is cleared before validation, so a validation failure below leaves nothing to
        // resume.
        mSS.putString(key, "");

        // 4.调用验证接口
        int scope = 1;
        if (requestPropertyData != null
                && requestPropertyData.get("scope") != null) {
            scope = Integer.parseInt(requestPropertyData.get(
                    "scope").toString());
        }

        // Validation mirrors uploadByUploadToken: one token fetch and up to three valid requests.
        // The task record then gets the full length and status 2, and notify is consulted.
        TokenInfo tokenInfo = getToken.getToken(IGetToken.TokenType.VALID,
                mUpLoadToken.mPath, null, "serviceName="
                        + serviceName + "&inodeId="
                        + mUpLoadToken.mINodeId + "&path="
                        + mUpLoadToken.mPath + "&scope=" + scope);
        for (int i = 0; i < 3; i++) {
            Dentry mDentry = null;
            if (tokenInfo != null) {
                if (!TextUtils.isEmpty(tokenInfo.token)) {
                    try {
                        String url1 = HostUtils.getApiHost(serviceName,
                                "${ContentBaseUrl}")
                                + "dentries/actions/valid?"
                                + "serviceName="
                                + serviceName
                                + "&inodeId="
                                + mUpLoadToken.mINodeId
                                + "&path="
                                + mUpLoadToken.mPath
                                + "&scope="
                                + scope
                                + "&token="
                                + tokenInfo.token
                                + "&policy="
                                + tokenInfo.policy
                                + "&date=" + Utils.urlEncode(tokenInfo.dateTime);
                        mDentry = valid(url1);
                    } catch (ResourceException e1) {
                        if (e1 != null) {
                            Log.e(TAG, Log.getStackTraceString(e1));
                        }
                    }
                    if (mDentry != null) {
                        TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(
                                objectId, 1);
                        if (tmpTaskRecord != null) {
                            tmpTaskRecord.setProcessedLength(fileLength);
                            tmpTaskRecord.setTotalLength(fileLength);
                            tmpTaskRecord.setStatus(2);
                            tmpTaskRecord.setDentryId(mDentry.getDentryId()
                                    .toString());
                            tmpTaskRecord.setDentryInfo(JsonUtils
                                    .obj2json(mDentry));
                            TaskOrmDao.updateData(tmpTaskRecord);
                        }
                        boolean nResult = true;
                        if (notify != null) {
                            nResult = notify.toNotify();
                        }
                        if (!nResult) {
                            throw new Exception("上传失败：通知业务服务器返回失败");
                        }
                        return mDentry;
                    }
                }
            }
        }
        // Unlike uploadByUploadToken, running out of validation attempts returns null instead of
        // throwing, so callers get a null Dentry in that case.
        return null;
    }

    /**
     * Copies six fields of a token's upload params into the header map the uploader reads: Date,
     * Authorization, Url, Host, upload_headers and upload_method. A null token, null params or
     * null map leaves the map untouched, so callers get an empty map and no error.
     */
    private void convertUploadData(S3UpLoadToken upLoadToken,
                                                      Map<String, Object> uploadData) {
        if (upLoadToken == null || upLoadToken.mUpLoadParams == null) {
            return;
        }
        if (uploadData == null) {
            return;
        }
        uploadData.put("Date",
                upLoadToken.mUpLoadParams.getmUploadDate());
        uploadData.put("Authorization", upLoadToken.mUpLoadParams
                .getmUploadToken());
        uploadData.put("Url", upLoadToken.mUpLoadParams
                .getmUploadUrl());
        uploadData.put("Host", upLoadToken.mUpLoadParams
                .getmUploadHost());
        uploadData.put("upload_headers", upLoadToken.mUpLoadParams
                .getUpLoadHeaders());
        uploadData.put("upload_method", upLoadToken.mUpLoadParams
                .getUpLoadMethod());
    }
}
