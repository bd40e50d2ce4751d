/*
 * Uploads one local file to S3-style object storage through a content service and returns the
 * resulting Dentry. startUpload fetches upload parameters and, unless overwriting, first checks
 * whether they already describe an existing file (quick upload). Otherwise it parses them as an S3
 * token and hands itself to S3UploadFailover: the actual transfer runs through execute and
 * uploadCore, and fresh parameters come from failOver. Afterwards it confirms the file through the
 * dentries/actions/valid endpoint with a VALID token, updates the stored task record and notifies
 * the business server. Byte progress from the uploader is forwarded to the wrapped listener.
 */
package com.nd.smartcan.content.obj.upload;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.failover.IExecutor;
import com.nd.smartcan.content.obj.failover.S3UploadFailover;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.content.obj.parallel.ITransferProgressListener;
import com.nd.smartcan.content.obj.parallel.TransferProgressListenerAdapter;
import com.nd.smartcan.content.obj.upload.adapter.PlatformAdapter;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.content.obj.utils.RequestUtil;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;
import com.nd.smartcan.content.s3.upload.IProgressListener;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as uploader, as the failover executor that performs and re-prepares the transfer, and as
 * the progress sink passed to putObject.
 */
public class S3SingleUpload implements IS3Upload, IExecutor<S3UpLoadToken, S3UpLoadToken>, IProgressListener{

    private static final String TAG = S3SingleUpload.class.getSimpleName();

    /**
     * Supplies the three token endpoints and the mS3UpLoader that performs the PUT.
     */
    private PlatformAdapter mPlatformAdapter;

    private String mServiceName;
    private String mRemoteUrl;
    private String mName;
    private String mPath;
    /**
     * When non-null, the target is addressed by id; otherwise every request uses mPath + "/" +
     * mName. Only the id-based constructor sets it.
     */
    private String mDentryId;
    private String mMd5;
    private String mTaskId;
    /**
     * Its length is sent with the token request and written as both processed and total length of
     * the task record.
     */
    private File mLocalFile;
    private IGetToken mIGetToken;
    private INotify mINotify;
    /**
     * Passed through to the token calls; its "scope" entry, if present, sets the scope of the
     * validation request.
     */
    private Map<String, Object> mRequestPropertyMap;
    //是否覆盖，默认为false，不覆盖
    private boolean mIsCover = false;

    private ITransferProgressListener mListener;

    /**
     * 上传
     * @param platformAdapter
     * @param serviceName
     * @param remoteUrl
     * @param dentryId
     * @param md5
     * @param taskId
     * @param localFile
     * @param iGetToken
     * @param iNotify
     * @param listener
     * @param requestPropertyMap
     */
    private S3SingleUpload(PlatformAdapter platformAdapter, final String serviceName, final String remoteUrl,
                           String name, String path,
                           final String dentryId, final String md5, final String taskId, final File localFile,
                           final IGetToken iGetToken, INotify iNotify, final IDataProcessListenerForAdapter listener, final Map<String, Object> requestPropertyMap,
                           final boolean isCover) {
        mPlatformAdapter = platformAdapter;
        mServiceName = serviceName;
        mRemoteUrl = remoteUrl;
        mName = name;
        mPath = path;
        mDentryId = dentryId;
        mMd5 = md5;
        mTaskId = taskId;
        mLocalFile = localFile;
        mIGetToken = iGetToken;
        mINotify = iNotify;
        mRequestPropertyMap = requestPropertyMap;
        mIsCover = isCover;
        // Wrapping the raw listener lets onProgress forward events with a single call and a null
        // check.
        mListener = new TransferProgressListenerAdapter(listener);
    }

    public S3SingleUpload(PlatformAdapter platformAdapter, final String serviceName, final String remoteUrl,
                          String name, String path,
                           final String md5, final String taskId, final File localFile,
                           final IGetToken iGetToken, INotify iNotify, final IDataProcessListenerForAdapter listener, final Map<String, Object> requestPropertyMap,
                           final boolean isCover) {
        // Path-based upload: a null dentryId sends every later branch down the path + "/" + name
        // route, and isCover decides between overwrite and quick upload.
        this(platformAdapter, serviceName, remoteUrl, name, path, null, md5, taskId, localFile,
                iGetToken, iNotify, listener, requestPropertyMap, isCover);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public S3SingleUpload(PlatformAdapter platformAdapter, final String serviceName, final String remoteUrl,
                          final String dentryId, final String md5, final String taskId, final File localFile,
                          final IGetToken iGetToken, INotify iNotify, final IDataProcessListenerForAdapter listener, final Map<String, Object> requestPropertyMap){
        // Id-based upload: name and path are null and isCover is forced true, so quick upload is
        // never tried.
        this(platformAdapter, serviceName, remoteUrl,  null, null, dentryId, md5, taskId, localFile,
                iGetToken, iNotify, listener, requestPropertyMap, true);
    }

    /**
     * Builds the signed token URL and asks the platform for upload parameters; type becomes
     * uploadChoiceCDN, 0 on the first call and the failover's value on retries.
     */
    protected String getUploadParams(int type) throws Exception {

        String uploadParams;
        Map<String, String> params = new HashMap<String, String>();
        params.put("uploadChoiceCDN", "" + type);

        String uploadUrl = Utils.buildUrl(mRemoteUrl, params);
        // 获取TokenInfo
        if(null != mDentryId){
            // UUID.fromString throws IllegalArgumentException if the stored dentry id is not UUID
            // text.
            uploadUrl = RequestUtil.urlAddTokenParams(uploadUrl, IGetToken.TokenType.UPLOAD_DIRECT, null, mDentryId, mIGetToken);
            uploadParams = mPlatformAdapter.getUploadTokenById(uploadUrl,
                    UUID.fromString(mDentryId), mMd5, mLocalFile.length(), mRequestPropertyMap);
        }else {
            // Both path branches sign the same path; only the adapter call differs,
            // getUploadTokenByPath for overwrite and getUploadToken otherwise.
            if(mIsCover){
                uploadUrl = RequestUtil.urlAddTokenParams(uploadUrl, IGetToken.TokenType.UPLOAD_DIRECT, mPath + "/" + mName, null, mIGetToken);
                uploadParams = mPlatformAdapter.getUploadTokenByPath(uploadUrl, mName, mPath, mMd5,
                                mLocalFile.length(), mRequestPropertyMap);
            } else{
                uploadUrl = RequestUtil.urlAddTokenParams(uploadUrl, IGetToken.TokenType.UPLOAD_DIRECT, mPath + "/" + mName, null, mIGetToken);
                uploadParams = mPlatformAdapter.getUploadToken(uploadUrl, mName, mPath, mMd5, mLocalFile.length(), mRequestPropertyMap);
            }

        }

        return uploadParams;
    }


    /**
     * Turns the token into the header map and streams the file, with this object receiving
     * progress; execute ignores the returned string.
     */
    protected String uploadCore(S3UpLoadToken upLoadToken) throws Exception{
        Map<String, Object> uploadData = new HashMap<String, Object>();

        convertUploadData(upLoadToken, uploadData);

        return mPlatformAdapter.mS3UpLoader.putObject(uploadData, mLocalFile, this);
    }

    private S3UpLoadToken string2S3UploadToken(String uploadParams) throws ResourceException {
        return ClientResourceUtils.stringToObj(uploadParams, S3UpLoadToken.class);
    }

    @Override
    public Dentry startUpload() throws Exception{
        Dentry dentry;
        // One response serves two roles: a quick-upload Dentry candidate and, failing that, the S3
        // token JSON.
        String uploadParams = getUploadParams(0);

        if(!mIsCover){
            dentry = tryQuickUpload(uploadParams);
            if(dentry != null){

                // Stores the quick result as a finished transfer: both lengths equal the file
                // length, status 2, plus the dentry id and its JSON.
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(mTaskId, 1);
                if(tmpTaskRecord != null){
                    tmpTaskRecord.setStatus(2);
                    tmpTaskRecord.setProcessedLength(mLocalFile.length());
                    tmpTaskRecord.setTotalLength(mLocalFile.length());
                    tmpTaskRecord.setDentryId(dentry.getDentryId().toString());
                    tmpTaskRecord.setDentryInfo(JsonUtils.obj2json(dentry));
                    TaskOrmDao.updateData(tmpTaskRecord);
                }
                // Notification runs after the record is saved, so a failed notify throws even
                // though the record already shows success.
                toNotify();
                return dentry;
            }
        }

        //开始重试
        S3UpLoadToken mUpLoadToken = new S3UploadFailover<>(0, this)
                .execute(string2S3UploadToken(uploadParams));

        // Defaults to 1; a non-numeric "scope" value makes parseInt throw NumberFormatException.
        int scope = 1;

        if(mRequestPropertyMap != null
                && mRequestPropertyMap.get("scope") != null){
            scope = Integer.parseInt(mRequestPropertyMap.get("scope").toString());
        }

        String validUrl = getValidUrl(mUpLoadToken.mINodeId.toString(), scope);


        TokenInfo tokenInfo = getValidTokenInfo(validUrl);

        // A missing or empty token skips validation and ends in the failure exception.
        if(tokenInfo != null && !TextUtils.isEmpty(tokenInfo.token)){
            Dentry requestResult = null;
            try{
                CsRequest csRequest = new CsRequest(validUrl);
                csRequest.addUrlParam("token", tokenInfo.token);
                csRequest.addUrlParam("policy", tokenInfo.policy);
                csRequest.addUrlParam("date", tokenInfo.dateTime);

                // A ResourceException is only logged, leaving requestResult null so the method
                // still throws at the end.
                requestResult = csRequest.request(2, Dentry.class);
            } catch (ResourceException e) {
                if(e != null){
                    Log.e(TAG, Log.getStackTraceString(e));
                }
            }
            if(requestResult != null){

                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(mTaskId, 1);
                if(tmpTaskRecord != null){
                    tmpTaskRecord.setProcessedLength(mLocalFile.length());
                    tmpTaskRecord.setTotalLength(mLocalFile.length());
                    tmpTaskRecord.setStatus(2);
                    tmpTaskRecord.setDentryId(requestResult.getDentryId().toString());
                    tmpTaskRecord.setDentryInfo(JsonUtils.obj2json(requestResult));
                    TaskOrmDao.updateData(tmpTaskRecord);
                }
                toNotify();
                return requestResult;
            }
        }

        // Reached when no usable token was obtained or validation returned nothing.
        throw new Exception("上传失败");
    }

    @Override
    public Dentry tryQuickUpload(String uploadParams){

        /**
         * 先通过json匹配，再转换成dentry
         */
        JSONObject jsonResult = null;
        try {
            jsonResult = new JSONObject(uploadParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonResult != null && jsonResult.has("dentry_id")) {
            Dentry dentry = null;
            try {
                dentry = JsonUtils.json2pojo(uploadParams, Dentry.class);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (dentry != null && dentry.getType() == 2) {
                if (dentry.getValid() == -1) {
                    dentry = null;
                }
            } else {
                dentry = null;
            }

            return dentry;
        }
        return null;
    }

    /**
     * Example: service "svc", inode "abc", scope 1, path "/a", name "b.txt" gives parameters
     * serviceName=svc, inodeId=abc, scope=1, path=/a/b.txt on the valid endpoint.
     */
    protected String getValidUrl(final String iNodeId, int scope) throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        String requestUrl;

        params.put("serviceName", mServiceName);
        params.put("inodeId", iNodeId);
        params.put("scope", "" + scope);
        if(mDentryId != null){
            params.put("dentryId", mDentryId);
        } else {
            params.put("path", mPath + "/" + mName);
        }

        String apiHost = HostUtils.getApiHost(mServiceName, "${ContentBaseUrl}");
        // Host and endpoint are joined with no separator added here.
        requestUrl = apiHost + "dentries/actions/valid";
        requestUrl = Utils.buildUrl(requestUrl, params);

        return requestUrl;
    }

    /**
     * Takes the query string as the VALID token's params, e.g. "h/dentries/actions/valid?scope=1"
     * gives "scope=1"; with no "?" params stays null.
     */
    protected TokenInfo getValidTokenInfo(String validUrl) throws Exception {

        String params = null;
        if(validUrl.contains("?")){
            // split breaks on every "?", so index 1 is only the text between the first and any
            // second "?".
            String[] validGet = validUrl.split("\\?");
            params = validGet[1];
        }
        TokenInfo tokenInfo;
        String path = null;
        String dentryId = null;
        if(mDentryId != null){
            dentryId = mDentryId;
        } else {
            path = mPath + "/" + mName;
        }
        tokenInfo = mIGetToken.getToken(IGetToken.TokenType.VALID, path, dentryId, params);
        return tokenInfo;
    }

    /**
     * Copies the six header and URL fields the uploader needs; a null token or null mUpLoadParams
     * leaves the map empty.
     */
    private void convertUploadData(S3UpLoadToken upLoadToken, Map<String, Object> uploadData){

        if(upLoadToken != null){
            if(upLoadToken.mUpLoadParams != null){
                if(uploadData != null){
                    uploadData.put("Date", upLoadToken.mUpLoadParams.getmUploadDate());
                    uploadData.put("Authorization", upLoadToken.mUpLoadParams.getmUploadToken());
                    uploadData.put("Url", upLoadToken.mUpLoadParams.getmUploadUrl());
                    uploadData.put("Host", upLoadToken.mUpLoadParams.getmUploadHost());
                    uploadData.put("upload_headers", upLoadToken.mUpLoadParams.getUpLoadHeaders());
                    uploadData.put("upload_method", upLoadToken.mUpLoadParams.getUpLoadMethod());
                }
            }
        }

    }

    /**
     * A missing notifier counts as success; only an explicit false from the business server fails
     * the upload.
     */
    private void toNotify() throws Exception{
        boolean isNSResult = true;
        if(mINotify != null){
            isNSResult = mINotify.toNotify();
        }
        if(!isNSResult){
            throw new Exception("上传失败：通知业务服务器返回失败");
        }
    }

    @Override
    public S3UpLoadToken failOver(Object params) throws Exception {
        String uploadParams = getUploadParams((Integer)params);

        return string2S3UploadToken(uploadParams);
    }

    @Override
    public S3UpLoadToken execute(S3UpLoadToken params) throws Exception {

        uploadCore(params);

        return params;
    }

    @Override
    public void onProgress(byte[] bytes, long transferredBytes, long lastTransferredBytes, long leftBytes) {
        if(mListener != null){
            mListener.onProgressChange(bytes, transferredBytes, leftBytes, lastTransferredBytes, null);
        }
    }


}
