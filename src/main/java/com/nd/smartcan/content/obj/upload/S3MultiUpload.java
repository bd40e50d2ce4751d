/*
 * Uploads a local file to object storage in chunks and can resume across runs. startUpload first
 * asks the helper for an initiate token. If that token already describes a stored entry,
 * tryQuickUpload returns it at once. Otherwise it gets an upload id, sends chunks through a
 * parallel or serial manager, runs a completion step and validates the result. Resume state (init
 * token, upload id, chunk size, part ETags) lives in shared preferences under a key built from the
 * MD5 and chunk count; the task's database record is updated at each outcome and the optional
 * notifier runs after success.
 */
package com.nd.smartcan.content.obj.upload;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.obj.failover.Failover;
import com.nd.smartcan.content.obj.failover.IExecutor;
import com.nd.smartcan.content.obj.failover.S3MultiUploadCompleteExecutor;
import com.nd.smartcan.content.obj.failover.S3MultiUploadInitExecutor;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.content.obj.parallel.ITransferProgressListener;
import com.nd.smartcan.content.obj.parallel.TransferProgressListenerAdapter;
import com.nd.smartcan.content.obj.upload.adapter.S3UploadStatus;
import com.nd.smartcan.content.obj.upload.chunk.ParallelUploadManager;
import com.nd.smartcan.content.obj.upload.chunk.SerialUploadManager;
import com.nd.smartcan.content.obj.upload.helper.IS3MultiUploadHelper;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;
import com.nd.smartcan.content.s3.upload.IUpLoader;
import com.nd.smartcan.content.s3.upload.UpLoaderImpl;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 秒传、初始化分块上传、分块上传、分块完成
 */
public class S3MultiUpload implements IS3Upload {
    private static final String TAG = S3MultiUpload.class.getSimpleName();
    private String mRemoteUrl;
    private File mLocalFile;
    private Map<String, Object> mRequestPropertyMap;
    private String mMd5;
    private IGetToken mIGetToken;
    private INotify mINotify;
    private String mTaskId;
    private IDataProcessListenerForAdapter mListener;
    private IS3MultiUploadHelper mS3MultiUploadHelper;
    private String mServiceName;
    /**
     * Public and created eagerly; this same uploader instance is handed to both the init and
     * completion executors.
     */
    public IUpLoader mS3UpLoader = new  UpLoaderImpl();
    /**
     * Chunk size in bytes; it must be positive, because startUpload divides by it when counting
     * chunks.
     */
    private int mChunkSize;
    /**
     * Selects ParallelUploadManager when true and SerialUploadManager otherwise.
     */
    private boolean mIsParallelTransfer;

    /**
     * @param chunkSize 分块的大小
     */
    public S3MultiUpload(String serviceName, String remoteUrl, File localFile, String md5, String taskId, Map<String, Object> requestPropertyMap, int chunkSize,
                         boolean isParallelTransfer, IGetToken iGetToken, INotify iNotify, IDataProcessListenerForAdapter listener, IS3MultiUploadHelper multiUploadHelper) {
        // Only stores the arguments; nothing is checked or contacted until startUpload runs.
        this.mServiceName = serviceName;
        this.mRemoteUrl = remoteUrl;
        this.mMd5 = md5;
        this.mTaskId = taskId;
        this.mLocalFile = localFile;
        this.mIGetToken = iGetToken;
        this.mINotify = iNotify;
        this.mRequestPropertyMap = requestPropertyMap;
        this.mListener = listener;
        this.mS3MultiUploadHelper = multiUploadHelper;
        this.mChunkSize = chunkSize;
        this.mIsParallelTransfer = isParallelTransfer;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns the resulting Dentry, or null when the final validation fails. It throws
     * TaskStopException or TaskPauseException when the listener reports stop or pause with chunks
     * missing, and a plain Exception when init, notify or the chunk pass fails.
     */
    @Override
    public Dentry startUpload() throws Exception {

        int chunkSize = mChunkSize;//分块数据大小，以字节计
        long file_length = mLocalFile.length();//文件长度
        // Chunk count is a ceiling, so a partial last chunk still counts: a 10,000,000-byte file
        // with 4,194,304-byte chunks gives 3 chunks. A zero-length file gives 0 chunks. The
        // division uses integer arithmetic, so it is exact for any file length.
        int chunks = (int) ((file_length + chunkSize - 1) / chunkSize);//分块数

        //断点续传功能相关的变量
        S3UpLoadToken mUpLoadTokenInit = null;
        String uploadId;
        Map<Integer, String> ETags;
        S3UploadStatus mS3UploadStatus;
        // The resume key depends on both the MD5 and the chunk count, so the same content split
        // into a different number of chunks gets its own cache entry.
        String key = mS3MultiUploadHelper.getLocalKey(mMd5, chunks);
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(AppContextUtils.getContext());
        String mPlatformStatusJson = sharedPreferencesUtil.getString(key);//从本地缓存中获取断点续传变量
        if (mPlatformStatusJson != null && !mPlatformStatusJson.equals("")) {
            mS3UploadStatus = ClientResourceUtils.stringToObj(mPlatformStatusJson, S3UploadStatus.class);
            //如果本地缓存的分块大小跟设定的分块大小不一样，则需重置断点续传缓存的数据，重新开始上传
            if (mS3UploadStatus.getChunkSize() != chunkSize) {
                // A cached chunk size that differs from the current one means the saved ETags
                // describe other part boundaries. The entry is therefore discarded, and a blank
                // status forces a fresh init below.
                sharedPreferencesUtil.putString(key, null);
                mS3UploadStatus = new S3UploadStatus();
            }
        } else {
            mS3UploadStatus = new S3UploadStatus();
        }
        String initUploadToken = null;
        Dentry dentry;
        IExecutor<S3UpLoadToken, String> executor = null;

        Failover s3UploadFailover = mS3MultiUploadHelper.getFailover();
        // A missing init token means no upload id was ever obtained for this key, so this path
        // also tries a quick upload first.
        if (mS3UploadStatus.getInit_token() == null) {//如果缓存中没有初始化Token，说明未开始分块上传
            initUploadToken = mS3MultiUploadHelper.getInitiateUploadToken(mRemoteUrl, mMd5, mLocalFile.length(), mRequestPropertyMap, mIGetToken);
            // The initiate token response doubles as the quick-upload check: if it already carries
            // a usable dentry, no chunk is sent.
            dentry = tryQuickUpload(initUploadToken);
            if (dentry != null) {//秒传成功

                // On quick upload the record gets the same done fields and full length that the
                // normal success path sets at the end.
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(mTaskId, 1);
                if (tmpTaskRecord != null) {
                    tmpTaskRecord.setStatus(2);
                    tmpTaskRecord.setProcessedLength(file_length);
                    tmpTaskRecord.setTotalLength(file_length);
                    tmpTaskRecord.setDentryId(dentry.getDentryId().toString());
                    tmpTaskRecord.setDentryInfo(JsonUtils.obj2json(dentry));
                    TaskOrmDao.updateData(tmpTaskRecord);
                }

                //上传完成后，通知业务服务器
                boolean notifyResult = true;
                if (mINotify != null) {
                    notifyResult = mINotify.toNotify();
                }
                if (notifyResult) {//如果业务服务器返回失败标志，抛给上层去处理
                    return dentry;
                } else {
                    throw new Exception("\u4e0a\u4f20\u5931\u8d25\uff1a\u901a\u77e5\u4e1a\u52a1\u670d\u52a1\u5668\u8fd4\u56de\u5931\u8d25");//业务本身的错误
                }
            }
            // A parse failure is only logged here; the null check below turns it into an
            // exception.
            try {
                mUpLoadTokenInit = ClientResourceUtils.stringToObj(initUploadToken, S3UpLoadToken.class);
            } catch (ResourceException e1) {
                if(e1 !=null)
                Log.e(TAG, Log.getStackTraceString(e1));
            }
            if (mUpLoadTokenInit == null) {
                throw new Exception("\u521d\u59cb\u5316\u5206\u5757\u4e0a\u4f20\u7684Token\u4fe1\u606f\u83b7\u53d6\u5f02\u5e38");
            }
            //1.如果秒传也没有成功，则第一步初始化分块上传
            executor = new S3MultiUploadInitExecutor(mServiceName, mRemoteUrl, mMd5, mLocalFile, mIGetToken, mRequestPropertyMap, mS3MultiUploadHelper,mS3UpLoader);
            s3UploadFailover.setExecutor(executor);
            // The init executor runs through the helper's Failover with the parsed token as input,
            // and its String result is taken as the upload id.
            uploadId = (String) s3UploadFailover.execute(mUpLoadTokenInit);
            Log.d(TAG, "\u4ece\u63a5\u53e3\u53d6\u521d\u59cb\u5316\u5206\u5757\u4e0a\u4f20\u7ed3\u679c\uff1auploadId=" + uploadId);
            if (uploadId == null || TextUtils.isEmpty(uploadId)) {
                throw new Exception("\u521d\u59cb\u5316\u5206\u5757\u4e0a\u4f20\u5931\u8d25");
            }
            //保存每次上传的结果，便于断点续传
            mS3UploadStatus.setUpload_id(uploadId);
            mS3UploadStatus.setInit_token(mUpLoadTokenInit);
            mS3UploadStatus.setChunkSize(chunkSize);
            // Saving right after init lets a later call reuse this upload id instead of opening a
            // new multipart upload.
            new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ClientResourceUtils.turnObjectToJsonParams(mS3UploadStatus));
        } else {
            // On the resume path the cached chunk size equals mChunkSize, because a mismatch was
            // reset above. The reassignment therefore keeps the chunk count computed earlier
            // valid.
            mUpLoadTokenInit = mS3UploadStatus.getInit_token();
            uploadId = mS3UploadStatus.getUpload_id();
            chunkSize = mS3UploadStatus.getChunkSize();
            Log.d(TAG, "\u4ece\u7f13\u5b58\u53d6\u521d\u59cb\u5316\u7684\u5206\u5757\u4e0a\u4f20\u7ed3\u679c\uff1auploadId=" + uploadId);
        }
        // Covers a cached status that has an init token but no upload id; blanking the entry makes
        // the next call start from init.
        if (TextUtils.isEmpty(uploadId)) {
            new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, "");
            throw new Exception("\u521d\u59cb\u5316\u5206\u5757\u4e0a\u4f20\u5931\u8d25");
        }
        // A new map is attached to the status and persisted before any chunk is sent, so the
        // cached status always has an ETags entry.
        if (mS3UploadStatus.getEtags() == null) {
            ETags = new HashMap<>();
            mS3UploadStatus.setEtags(ETags);
            new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ClientResourceUtils.turnObjectToJsonParams(mS3UploadStatus));
        } else {
            ETags = mS3UploadStatus.getEtags();
        }
        //2.开始分块上传
        String objectName = mUpLoadTokenInit.mUpLoadParams.getmObjectName();
        // Wraps mListener so that either manager can report transfer progress through one
        // interface.
        ITransferProgressListener transferProgressChange = new TransferProgressListenerAdapter(mListener);
        if (mIsParallelTransfer) {
            Log.i(TAG, "\u5e76\u884c\u4e0a\u4f20\uff0c\u6587\u4ef6\u5927\u5c0f=" + file_length + "\uff0c\u5206\u5757\u5927\u5c0f=" + chunkSize);
            ParallelUploadManager parallelUploadManager = new ParallelUploadManager(mRemoteUrl, mLocalFile, chunkSize, ETags, uploadId, mRequestPropertyMap, objectName, transferProgressChange, mIGetToken, mS3MultiUploadHelper, mListener);
            // Parts returned by the manager are merged into ETags with putAll, so the map size
            // counts distinct finished part numbers.
            ETags.putAll(parallelUploadManager.start());
        } else {
            Log.i(TAG, "\u4e32\u884c\u4e0a\u4f20\uff0c\u6587\u4ef6\u5927\u5c0f=" + file_length + "\uff0c\u5206\u5757\u5927\u5c0f=" + chunkSize);
            SerialUploadManager serialUploadManager = new SerialUploadManager(mRemoteUrl, mLocalFile, chunkSize, ETags, uploadId, mRequestPropertyMap, objectName, transferProgressChange, mIGetToken, mS3MultiUploadHelper, mListener);
            ETags.putAll(serialUploadManager.start());
        }

        // Fewer ETags than chunks means the pass ended early; for example, 3 chunks with 2 ETags.
        // Stop is checked before saving, so a stopped task leaves the cache as it was. Pause and a
        // plain failure both save the progress first.
        if (chunks > ETags.size()) {//分块上传未全部完成
            if (mListener != null && mListener.isStop()) {
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(mTaskId, 1);

                if (tmpTaskRecord != null) {
                    tmpTaskRecord.setStatus(6);
                    TaskOrmDao.updateData(tmpTaskRecord);
                }
                throw new TaskStopException("upload task is stop");
            }
            //把断点续传的结果保存到缓存中，便于后续的断点续传
            sharedPreferencesUtil.putString(key, ClientResourceUtils.turnObjectToJsonParams(mS3UploadStatus));
            if (mListener != null && mListener.isPause()) {
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(mTaskId, 1);

                if (tmpTaskRecord != null) {
                    tmpTaskRecord.setStatus(5);
                    TaskOrmDao.updateData(tmpTaskRecord);
                }
                throw new TaskPauseException("upload task is pause");
            } else {
                throw new Exception("\u4e0a\u4f20\u5931\u8d25\uff1a\u901a\u77e5\u4e1a\u52a1\u670d\u52a1\u5668\u8fd4\u56de\u5931\u8d25");
            }
        }
        TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(mTaskId, 1);
        // Processed length is an estimate from whole chunks, so it can exceed the file length when
        // the last chunk is partial. A missing record is skipped, as elsewhere in this
        // method.
        if (tmpTaskRecord != null) {
            tmpTaskRecord.setProcessedLength(ETags.size() * chunkSize);
            tmpTaskRecord.setTotalLength(file_length);
            TaskOrmDao.updateData(tmpTaskRecord);
        }


        //3.各分块上传成功，进行合并分块
        try {
             // Completion gets the upload id, object name and full ETags map. The finally block
             // clears the resume cache whether completion succeeds or throws, so a failed
             // completion restarts from init on the next call.
             executor = new S3MultiUploadCompleteExecutor(mRemoteUrl, uploadId, mUpLoadTokenInit.mUpLoadParams.getmObjectName(), ETags,
                    mIGetToken, mRequestPropertyMap, mS3MultiUploadHelper,mS3UpLoader);
            s3UploadFailover.setExecutor(executor);
            s3UploadFailover.execute();
        } catch (Exception e) {
            throw e;
        } finally {
            sharedPreferencesUtil.putString(key, null);//合并结束后清除断点续传缓存
        }
        //4.上传文件成功后，校验并获取dentry信息
        int scope = 1;
        // Scope defaults to 1 and is overridden by the request's scope entry, parsed from its
        // string form; a non-numeric value throws NumberFormatException.
        if (mRequestPropertyMap != null && mRequestPropertyMap.get("scope") != null) {
            scope = Integer.parseInt(mRequestPropertyMap.get("scope").toString());
        }
        dentry = null;
        try {
            // Any exception from validation is logged and swallowed, leaving dentry null. In that
            // case the record is not updated, the notifier is not called and null is returned.
            dentry = mS3MultiUploadHelper.valid(mServiceName, mUpLoadTokenInit, scope, mIGetToken);
            Log.i(TAG, "\u6587\u4ef6\u4e0a\u4f20\u6210\u529f\uff0cdentryId=" + dentry.getDentryId());
        } catch (Exception e) {
            if(e !=null)
                Log.e(TAG, Log.getStackTraceString(e));
        }
        //5.上传文件成功后，通知业务服务器
        if (dentry != null) {
            tmpTaskRecord = TaskOrmDao.queryByTaskId(mTaskId, 1);
            if (tmpTaskRecord != null) {
                tmpTaskRecord.setProcessedLength(file_length);
                tmpTaskRecord.setTotalLength(file_length);
                tmpTaskRecord.setStatus(2);
                tmpTaskRecord.setDentryId(dentry.getDentryId().toString());
                tmpTaskRecord.setDentryInfo(JsonUtils.obj2json(dentry));
                TaskOrmDao.updateData(tmpTaskRecord);
            }
            boolean notifyResult = true;
            if (mINotify != null) {
                notifyResult = mINotify.toNotify();
            }
            // A false notify result fails the call even though the file is stored and the record
            // is already marked done.
            if (!notifyResult) {
                throw new Exception("\u4e0a\u4f20\u5931\u8d25\uff1a\u901a\u77e5\u4e1a\u52a1\u670d\u52a1\u5668\u8fd4\u56de\u5931\u8d25");//业务本身的错误
            }
        }
        return dentry;

    }

    /**
     * Returns a Dentry only when the token JSON has a dentry_id key, maps to a Dentry, has type 2
     * and has a valid value other than -1. Malformed JSON or any other case gives null, which
     * sends startUpload down the chunked path.
     */
    @Override
    public Dentry tryQuickUpload(String initUploadToken) {
        JSONObject jsonResult = null;
        try {
            jsonResult = new JSONObject(initUploadToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonResult != null && jsonResult.has("dentry_id")) {
            Dentry dentry = null;
            try {
                dentry = JsonUtils.json2pojo(initUploadToken, Dentry.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (dentry == null || dentry.getType() != 2 || dentry.getValid() == -1) {
                return null;
            }
            return dentry;
        }
        return null;
    }
}
