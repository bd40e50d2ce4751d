/*
 * Uploads a local file to object storage using server-issued tokens, then confirms the stored
 * result through the content service's valid endpoint and returns the resulting dentry. The
 * single-request methods turn one token into a header map with convertUploadData, send the whole
 * file with putObject, and try validation up to three times. The multipart methods request an init
 * token and start a multipart upload. For each chunk they copy it to a temporary file, fetch a
 * part token, upload the part and record its eTag, then fetch a completion token, merge the parts
 * and validate. Resumption state (upload id, init token, chunk size, eTags) is kept in shared
 * preferences under a key hashed from the file's md5 and its target, and the task's TaskRecord row
 * is updated at each milestone. Every path that obtains a dentry saves the finished task row
 * before calling the optional INotify, and a false notify result becomes an exception.
 */
package com.nd.smartcan.content.obj.upload.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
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
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * S3上传适配器
 * 
 */
public class S3AdapterBySession extends PlatformAdapterBySession {
    private static final String TAG = S3AdapterBySession.class.getSimpleName();

	public S3AdapterBySession() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * 获取token，并上传到平台侧
	 * @param serviceName 服务名称
	 * @param remoteUrl 接口
	 * @param session 会话session
	 * @param iNotify 通知接口实例
	 * @param name 文件名
	 * @param path 上传文件目录路径
	 * @param requestPropertyHashMap 扩展属性
	 * @param localFile 上传本地文件
	 * @param md5 文件md5值
	 * @param taskId 任务id
	 * @return 返回Dentry
	 * @throws Exception 异常信息
	 */
	@Override
	public Dentry upload(String serviceName, String remoteUrl, UUID session, INotify iNotify, String name, 
	    String path, Map<String, Object> requestPropertyHashMap, File localFile, String md5, String taskId) throws Exception {
		// Requests a token for the name and path, passing the file's md5 and its current length.
		// If the response already describes a stored dentry, the task finishes at once. Otherwise
		// the whole file goes out in one putObject call and is confirmed through the valid
		// endpoint. The method returns the confirmed dentry or throws; it never returns null.
		String mUploadTokenStr  = getUploadToken(remoteUrl,name, path,md5, localFile.length(), requestPropertyHashMap);
		JSONObject jsonResult = null;
		// A response that is not JSON is printed and rethrown, so nothing further runs and the
		// caller receives the JSONException itself.
		try {
            jsonResult = new JSONObject(mUploadTokenStr);
        } catch (JSONException e) {
            e.printStackTrace();
            throw e;
        }
		
		// token秒传的判断
		if(jsonResult.has("dentry_id")){
			Dentry mDentry = null;
            try {
                // A mapping failure here is only printed. mDentry stays null, and the method falls
                // through to the normal upload path using the same response string.
                mDentry = JsonUtils.json2pojo(mUploadTokenStr, Dentry.class);
            } catch (IOException e1) {
				e1.printStackTrace();
            }
			// Only a dentry of type 2 ends the upload at this point. A valid value of -1 takes the
			// empty branch and falls through to a full upload, and so does any other type or a
			// null parse result.
			if (mDentry != null && mDentry.getType() == 2) {
			    if (mDentry.getValid() == -1) {
			        //重来
			    }else {
                    // The task row is looked up with the same arguments everywhere in this class.
                    // If no row is found, the bookkeeping is skipped, but the upload still counts
                    // as finished and the dentry is returned.
                    TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                    if (tmpTaskRecord != null) {
                        tmpTaskRecord.setStatus(2);  
                        tmpTaskRecord.setProcessedLength(localFile.length());  // 本地文件大小
                        tmpTaskRecord.setTotalLength(localFile.length());
                        tmpTaskRecord.setDentryId(mDentry.getDentryId().toString());  //返回dentry_id
                        tmpTaskRecord.setDentryInfo(JsonUtils.obj2json(mDentry));   //上传成功后的文件dentry信息
                        TaskOrmDao.updateData(tmpTaskRecord);
                    }

                    // 调用上传成功后的接口
                    boolean notifyResult = true;
                    // A null INotify counts as success. The task row has already been saved as
                    // finished, so a false notify result still leaves that status in place while
                    // the caller receives an exception.
                    if (iNotify != null) {
                        notifyResult = iNotify.toNotify();
                    }
                    if (notifyResult) {
                        return mDentry;
                    } else {
                        throw new Exception("上传失败：通知业务服务器返回失败");
                    }
			    }
			} 
		}
		
		S3UpLoadToken mUpLoadToken = null;
        try {
			// The same response string is now read as an upload token. Its fields reach the
			// storage request only through the map that convertUploadData fills on the next lines.
			mUpLoadToken = ClientResourceUtils.stringToObj(mUploadTokenStr, S3UpLoadToken.class);
		} catch (ResourceException e1) {
			e1.printStackTrace();
			throw e1;
		}
		Map<String, Object> uploadData = new HashMap<String, Object>();
		convertUploadData(mUpLoadToken, uploadData);

		// putObject receives the header map and the whole local file. The third argument is null
		// here and in every other putObject call in this class.
		String result = mS3UpLoader.putObject(uploadData, localFile, null);
		// Only the exact string "success" leads on to validation. Any other result skips the loop
		// and ends in the generic failure below.
		if (result.equals("success")) {
			// scope defaults to 1. When the map holds a scope entry, it is read through toString
			// and Integer.parseInt, so either the string "2" or the Integer 2 yields 2. A
			// non-numeric value throws NumberFormatException out of the method.
			int scope = 1;
			if (requestPropertyHashMap != null && requestPropertyHashMap.get("scope") != null) {
			    scope = Integer.parseInt(requestPropertyHashMap.get("scope").toString());
			}
			int valid_retry_time = 0;   //重试标识
			// Up to three validation calls. The URL joins the service's content host with the
			// inode and dentry ids from the token, the scope and the session. An exception is
			// logged and counts as a failed attempt, just like a null result.
			while (valid_retry_time < 3) {
				Dentry mDentry = null;
				try {
					mDentry = valid(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/actions/valid?serviceName=" + 
				            serviceName + "&inodeId=" + mUpLoadToken.mINodeId + 
				            "&dentryId=" + mUpLoadToken.mDentryId + "&scope=" + scope + "&session=" + session);
				} catch (Exception e) {
				    if (e != null) {
                        Log.e(TAG, Log.getStackTraceString(e));
				    }
				}
				// The first non-null dentry finishes the task row, and the method returns or
				// throws from inside the loop. The counter advances only when validation gave
				// nothing back.
				if (mDentry != null) {
				    TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                    if (tmpTaskRecord != null) {
                        tmpTaskRecord.setProcessedLength(localFile.length());  // 本地文件大小
                        tmpTaskRecord.setTotalLength(localFile.length());
                        tmpTaskRecord.setStatus(2);
                        tmpTaskRecord.setDentryId(mDentry.getDentryId().toString());  //返回dentry_id
                        tmpTaskRecord.setDentryInfo(JsonUtils.obj2json(mDentry));  //上传成功后的文件dentry信息
                        TaskOrmDao.updateData(tmpTaskRecord);
                    }

                    // 调用上传成功后的接口
                    boolean notifyResult = true;
                    if (iNotify != null) {
                        notifyResult = iNotify.toNotify();
                    }
                    if (notifyResult) {
                        return mDentry;
                    }else {
                        throw new Exception("上传失败：通知业务服务器返回失败");
                    }
				}
				valid_retry_time +=1;
			}
		}
		// Reached when putObject did not report success or when all three validations failed. The
		// exception is logged before it is thrown.
		Exception ex = new Exception("上传失败");
		Log.e(TAG, Log.getStackTraceString(ex));
		throw ex;
	}


	/**
	 * S3分块上传
	 * @param serviceName 服务名称
	 * @param remoteUrl 接口
	 * @param session 会话session
	 * @param iNotify 通知接口实例
	 * @param mDataProcessListenerForAdapter 上传进度
	 * @param name 文件名
	 * @param path 上传文件目录路径
	 * @param requestPropertyHashMap 扩展属性
	 * @param localFile 上传本地文件
	 * @param md5 文件md5值
	 * @param taskId 任务id
	 * @return 返回Dentry
	 * @throws Exception 异常信息
	 */
	@Override
	public Dentry multipartUpload(String serviceName, String remoteUrl, UUID session, INotify iNotify, IDataProcessListenerForAdapter mDataProcessListenerForAdapter,
            String name, String path, Map<String, Object> requestPropertyHashMap, File localFile, String md5, String taskId) throws Exception {
	    // Uploads the file in parts and can resume. State left by an interrupted earlier call is
	    // read from shared preferences, parts already recorded are skipped, and each newly sent
	    // part is saved at once. The order of calls is: init token, initiateMultipartUpload, then
	    // for each chunk a copy, a part token and a part upload, then a completion token,
	    // completeMultipartUpload and validation. Unlike upload, this method returns null when all
	    // three validations fail.
	    int maxUploadLength = DEFAULT_MAX_UPLOAD_LENGTH;   // 默认分块大小
	    // Used only by the shortcut where the init-token response already describes a stored
	    // dentry.
	    Dentry mDentry = null;
        Exception mex = new Exception("尝试次数超过三次，返回失败");
        long lastUpFilePos = 0L;    // 需要分块上传的文件中的 起始位置
        long fileLength = localFile.length(); // 文件总长度
        int retryTime = 0;     // 当前上传分块失败的重试次数
        // The chunk count is computed in double from the default chunk size, not from the server
        // chunk size read later. It only feeds the cache key, so the key stays stable whatever
        // size the server returns. For example, 25,000,000 / 10,485,760 rounds up to 3.
        int chunks = (int) Math.ceil(fileLength * 1.0d / maxUploadLength);
        int chunk = 0;
        S3UpLoadToken mUpLoadTokenInit = null;
        String initiateMultipartUpload;
        // 缓存分块上传需要材料
        String key = MD5.getMD5(md5 + chunks + path + name + maxUploadLength) + "_" + name;
        // The key hashes the md5, the chunk count, the path, the name and the default chunk size,
        // and then appends the name. The same file sent to the same path and name therefore finds
        // the same cached status. A missing value, or the empty string written when the cache is
        // cleared, starts a fresh status.
        String mPlatformStatusJson = new SharedPreferencesUtil(AppContextUtils.getContext()).getString(key);
        S3UploadStatus mS3UploadStatus = null;
        if (mPlatformStatusJson == null || mPlatformStatusJson.equals("")) {
            mS3UploadStatus = new S3UploadStatus();
        } else {
            // A stored status is parsed back. From here on mS3UploadStatus is the object rewritten
            // under the same key after each change.
            mS3UploadStatus = ClientResourceUtils.stringToObj(mPlatformStatusJson, S3UploadStatus.class);
        }
        // 第一次请求分块上传（初始化上传）
        if (mS3UploadStatus.getInit_token() == null) {
            // The same map is reused across the attempts. Each successful conversion overwrites
            // the same six keys, so a failed attempt leaves nothing stale behind once a later one
            // succeeds.
            Map<String, Object> initMulitpartParams = new HashMap<String, Object>();
            // Up to three attempts to get a parseable init token. The loop stops at the first
            // successful parse. Only JSONException and ResourceException from parsing are retried;
            // other exceptions propagate.
            for (int retryNum = 0; retryNum < 3; retryNum++) { // 重试三次
                // Each attempt sends a fresh token request with the name, path, md5 and current
                // file length.
                String mInitiateMultipartUploadToken = getInitiateMultipartUploadToken(remoteUrl, name, path, md5, localFile.length(), requestPropertyHashMap);
                JSONObject jsonResult = null;
                try {
                    jsonResult = new JSONObject(mInitiateMultipartUploadToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                    continue;
                }
                if (jsonResult.has("dentry_id")) { // token秒传
                    mDentry = null;
                    try {
                        // A mapping failure is ignored and leaves mDentry null, which falls
                        // through to the token path below.
                        mDentry = JsonUtils.json2pojo(mInitiateMultipartUploadToken, Dentry.class);
                    } catch (IOException e) {}
                    // Only a type 2 dentry whose valid value is not -1 finishes the task here. The
                    // full length is written as processed, and the method returns without
                    // initiating a multipart upload or sending any part.
                    if (mDentry != null && mDentry.getType() == 2) {
                        if (mDentry.getValid() == -1) {
                            //重来
                        } else {
                            TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                            if (tmpTaskRecord != null) {
                                tmpTaskRecord.setStatus(2);  
                                tmpTaskRecord.setProcessedLength(fileLength);
                                tmpTaskRecord.setTotalLength(fileLength);
                                tmpTaskRecord.setDentryId(mDentry.getDentryId().toString());
                                tmpTaskRecord.setDentryInfo(JsonUtils.obj2json(mDentry));
                                TaskOrmDao.updateData(tmpTaskRecord);
                            }

                            // 调用上传成功后的接口
                            boolean notifyResult = true;
                            if (iNotify != null) {
                                notifyResult = iNotify.toNotify();
                            }
                            if (notifyResult) {
                                return mDentry;
                            }else {
                                throw new Exception("上传失败：通知业务服务器返回失败");
                            }                         
                        }
                    } 
                }

                try {
                    // 解析返回token，并初始化
                    mUpLoadTokenInit = ClientResourceUtils.stringToObj(mInitiateMultipartUploadToken, S3UpLoadToken.class);
                    convertUploadData(mUpLoadTokenInit, initMulitpartParams);
                    // A positive server chunk size replaces the default for this run. With 0, or
                    // with no upload params, the default stays.
                    if (mUpLoadTokenInit.mUpLoadParams != null && mUpLoadTokenInit.mUpLoadParams.getChunkSize() > 0) {
                        maxUploadLength = mUpLoadTokenInit.mUpLoadParams.getChunkSize(); // 服务端配置的分块大小
                    }
                    break;
                } catch (ResourceException e1) {
                    if (e1 != null) {
                        Log.e(TAG, Log.getStackTraceString(e1));
                    }
                }
            }
            // Three failed parses leave mUpLoadTokenInit null. The call then ends before anything
            // is started on the storage side, and nothing is cached.
            if (mUpLoadTokenInit == null) {
                throw new Exception("初始化分块上传的Token信息获取");
            }

            // The storage side returns the upload id that ties every later part call and the
            // completion call together.
            initiateMultipartUpload = mS3UpLoader.initiateMultipartUpload(initMulitpartParams); // 初始化分块上传
            Log.d(TAG, "从接口取初始化分块上传结果：uploadId=" + initiateMultipartUpload);
            if (initiateMultipartUpload == null || TextUtils.isEmpty(initiateMultipartUpload)) {
                throw new Exception("初始化分块上传失败");
            }
            // The upload id and the init token are stored together. A later call with the same key
            // then skips both the token request and the initiation, and reuses this upload id.
            mS3UploadStatus.setUpload_id(initiateMultipartUpload);
            mS3UploadStatus.setInit_token(mUpLoadTokenInit);
            // The cached chunk size is the server value even when it is 0 or absent. A resumed run
            // then falls back to the default for such a value, as a fresh run does.
            mS3UploadStatus.setChunkSize(mUpLoadTokenInit.mUpLoadParams.getChunkSize());
            // Written before any part is sent, so an interruption from this point on resumes this
            // multipart upload instead of starting another.
            new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ClientResourceUtils.turnObjectToJsonParams(mS3UploadStatus));
        } else {
            // Resumed path: no token request and no new initiation. The cached token supplies the
            // object name, the inode and dentry ids for validation, and the name used for part and
            // completion tokens.
            mUpLoadTokenInit = mS3UploadStatus.getInit_token();
            initiateMultipartUpload = mS3UploadStatus.getUpload_id();
            // On resume the chunk size comes from the cache, or the default if it is not positive. Chunk
            // boundaries must match the ones used when the cached eTags were produced, or skipped
            // parts would cover the wrong byte ranges.
            maxUploadLength = mS3UploadStatus.getChunkSize();
            if (maxUploadLength <= 0) {
                maxUploadLength = DEFAULT_MAX_UPLOAD_LENGTH;
            }
            Log.d(TAG, "从缓存取初始化的分块上传结果：uploadId=" + initiateMultipartUpload);
        }
        
        // 初始化失败，清除缓存信息
        if (TextUtils.isEmpty(initiateMultipartUpload)) {
            // Reachable on the resumed path when the cached upload id is empty. Clearing the key
            // makes the next call initiate afresh instead of failing again on the same cache.
            new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, "");
            throw new Exception("初始化分块上传失败");
        }
        
        Map<Integer, String> eTagsParamsMap;
        // A status without eTags gets an empty map, which is saved at once. eTagsParamsMap is the
        // map handed to setEtags or returned by getEtags, and the status is rewritten after each
        // later put, so the stored eTags follow the parts that were sent.
        if (mS3UploadStatus.getEtags() == null) {
            eTagsParamsMap = new HashMap<Integer, String>();
            mS3UploadStatus.setEtags(eTagsParamsMap);
            new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ClientResourceUtils.turnObjectToJsonParams(mS3UploadStatus));
        } else {
            eTagsParamsMap = mS3UploadStatus.getEtags();
        }

        // 开始分块上传
        while (lastUpFilePos < fileLength && retryTime < 3) { // 循环进行文件上传
            long endPos = lastUpFilePos + maxUploadLength;
            if (endPos > fileLength) {
                endPos = fileLength;
            }
            Log.d(TAG, "读取要上传的分块位置 lastUpFilePos="+lastUpFilePos + " endPos="+endPos);

            // 将要上传的文件段拷贝为临时文件
            File copyFile;
            RandomAccessFile wantUpLoadAcc = null;
            try {
                // The file is reopened for every chunk and closed right after the copy. If the
                // file is missing, the call ends with FileNotFoundException and the cache is kept.
                wantUpLoadAcc = new RandomAccessFile(localFile.getPath(), "r");
            } catch (FileNotFoundException e2) {
                if (e2 != null) {
                    Log.e(TAG, Log.getStackTraceString(e2));
                }
                mex = e2;
                throw e2;
            }
            // The chunk is copied to a temporary file before the stop, pause and skip checks, so
            // each of those paths must delete it or leave it behind. The pause path deletes it
            // too.
            copyFile = mIGetFile.getCopyFileWithName(AppContextUtils.getContext(), name, wantUpLoadAcc, lastUpFilePos, endPos);
            try {
                // A close failure is logged and kept in mex but does not stop the chunk. The copy
                // has already been made.
                wantUpLoadAcc.close();
            } catch (IOException e3) {
                if (e3 != null) {
                    Log.e(TAG, Log.getStackTraceString(e3));
                }
                mex = e3;
            }
            Log.d(TAG, "拷贝获取上传的文件");
            // A null copy ends the call. The cached status stays, so a later call resumes from the
            // parts already recorded.
            if (copyFile == null) {
                throw new Exception("分包失败，本地存储空间不足");
            }

            // 判断上传是否取消
            if (mDataProcessListenerForAdapter != null && mDataProcessListenerForAdapter.isStop()) {
                // The stop path writes status 6 to the task row, deletes the copy and throws
                // TaskStopException. The cache key is left as it is.
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if (tmpTaskRecord != null) {
                    tmpTaskRecord.setStatus(6);  
                    TaskOrmDao.updateData(tmpTaskRecord);
                }
                mIGetFile.dealWithAfterUpLoad(copyFile);
                Log.d(TAG, "停止上传,删除临时文件 ");
                throw new TaskStopException("upload task is stop");
            }

            // 判断上传是否暂停
            if (mDataProcessListenerForAdapter != null && mDataProcessListenerForAdapter.isPause()) {
                // The pause path writes status 5 and keeps the cache. A later call with the same
                // arguments resumes after the parts already recorded.
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if (tmpTaskRecord != null) {
                    tmpTaskRecord.setStatus(5);  
                    TaskOrmDao.updateData(tmpTaskRecord);
                }
                mIGetFile.dealWithAfterUpLoad(copyFile);
                throw new TaskPauseException("upload task is pause");
            }

            // 判断上传是否为已经上传
            if (chunk + 1 <= eTagsParamsMap.size()) { // 已上传
                // 重置文件起始位置
                lastUpFilePos = endPos;
                // 下一个分块
                chunk = chunk + 1;
                // 重置重试次数
                retryTime = 0;
                // 删除已经上传的临时文件
                mIGetFile.dealWithAfterUpLoad(copyFile);
                Log.d(TAG, "第{"+String.valueOf(chunk)+"}分块已经上传服务端，无需再次上传");
                continue;
            }

            // 分块上传鉴权
            Map<String, Object> uploadPartParams = new HashMap<String, Object>();
            String UploadPartJosn = "", paramsStr = "";
            S3UpLoadToken mUpLoadToken = null;
            // The part request names the upload id, the object name from the init token and the
            // 1-based part number, such as chunkNum 4 for chunk 3.
            paramsStr = "{\"uploadId\":\"" + initiateMultipartUpload + "\",\"objectName\":\"" + mUpLoadTokenInit.mUpLoadParams.getmObjectName() + "\",\"chunkNum\":" + (chunk + 1) + "}";
            // Up to three attempts. Here the token request itself is inside the try, so any
            // exception from fetching, parsing or converting is logged and retried. The name sent
            // is the init token's mName, which on a resumed run comes from the cache and not from
            // the name argument.
            for (int retryNum = 0; retryNum < 3; retryNum++) { // 重试三次
                try {
                    UploadPartJosn = getMultipartUploadPartToken(remoteUrl, mS3UploadStatus.getInit_token().mName, path, paramsStr, requestPropertyHashMap);
                    mUpLoadToken = ClientResourceUtils.stringToObj(UploadPartJosn, S3UpLoadToken.class);
                    convertUploadData(mUpLoadToken, uploadPartParams);
                    break;
                    
                    } catch (Exception e1) {
                        Log.e(TAG, Log.getStackTraceString(e1));
                        continue;
                    }
            }
            // Three failed attempts end the call with the cache kept, so a later call can retry
            // this part after skipping the earlier ones.
            if (mUpLoadToken == null) {
                throw new Exception("第N个分块上传的Token信息获取失败："+paramsStr);
            }
            
            // 上传当前分块
            String result = null;
            // The part is sent from the temporary copy. Any non-empty result counts as success and
            // is stored as this part's eTag.
            result = mS3UpLoader.multipartUploadPartByFile(uploadPartParams, initiateMultipartUpload, copyFile, null);
            Log.d(TAG, "第{"+String.valueOf(chunk + 1) + "}分块上传结果："+result);
            if (!TextUtils.isEmpty(result)) { // 分块上传成功
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if (tmpTaskRecord != null) {
                    // processedLength is the absolute end offset of this part, so it gives the
                    // bytes done so far. After part 2 of the 12,000,000-byte example it is
                    // 10,000,000.
                    tmpTaskRecord.setProcessedLength(endPos);  
                    tmpTaskRecord.setTotalLength(fileLength);
                    TaskOrmDao.updateData(tmpTaskRecord);
                }
                if (mDataProcessListenerForAdapter != null) {
                    mDataProcessListenerForAdapter.onNotifyProgress(endPos, fileLength);
                }
                // 将eTag值，缓存到本地
                eTagsParamsMap.put(Integer.valueOf(chunk + 1), result);
                // Saved before moving on, so an interruption after this point does not send this
                // part again.
                new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ClientResourceUtils.turnObjectToJsonParams(mS3UploadStatus));

                // 重置文件起始位置
                lastUpFilePos = endPos;
                // 下一个分块
                chunk = chunk + 1;
                // 重置重试次数
                retryTime = 0;
                // 删除已经上传的临时文件
                mIGetFile.dealWithAfterUpLoad(copyFile);
                Log.d(TAG, "第{"+String.valueOf(chunk)+"}分块上传成功，并删除第{"+String.valueOf(chunk)+"}分块的临时文件");
            } else { // 分块上传失败
                mIGetFile.dealWithAfterUpLoad(copyFile);  // 删除失败的文件分块
                Log.d(TAG, "第{"+String.valueOf(chunk+1)+"}分块上传失败，尝试重新上传...同时删除第{"+String.valueOf(chunk+1)+"}分块的临时文件");
                // retryTime counts consecutive failures on the same chunk, and any success or skip
                // resets it. On the next pass the same range is computed and copied again.
                retryTime += 1;
            }
        }
        
        // Three consecutive failures on one chunk end the upload. The cache is kept, so already
        // uploaded parts can be skipped on the next call. mex holds the last file close
        // error if there was one, otherwise a generic message.
        if (retryTime >= 3) { // 分块上传失败
            throw mex;
        }

        // 合并分包鉴权
        Map<String, Object> completeMultipartUploadParams = new HashMap<String, Object>();
        String CompleteJosn = "", paramsStr = "";
        S3UpLoadToken mUpLoadToken = null;
        // The completion request carries only the upload id and the object name. The eTags go to
        // completeMultipartUpload directly.
        paramsStr = "{\"uploadId\":\""+initiateMultipartUpload+"\",\"objectName\":\""+mUpLoadTokenInit.mUpLoadParams.getmObjectName()+"\"}";
        // Here the token request sits outside the try, so only parsing or conversion errors are
        // retried. An exception from the request itself ends the call at once, with the cache
        // kept.
        for (int retryNum = 0; retryNum < 3; retryNum++) { // 重试三次
            CompleteJosn = getCompleteMultipartUploadToken(remoteUrl, mS3UploadStatus.getInit_token().mName, path, paramsStr, requestPropertyHashMap);
            try {
                mUpLoadToken = ClientResourceUtils.stringToObj(CompleteJosn, S3UpLoadToken.class);
                convertUploadData(mUpLoadToken, completeMultipartUploadParams);
                break;
            } catch (Exception e1) {
                Log.e(TAG, Log.getStackTraceString(e1));
                continue;
            }
        }
        // From here on every failure clears the key, so a later call starts a new multipart upload
        // instead of resuming this one.
        if (mUpLoadToken == null) {
            new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ""); // 获取Token失败，清除相关缓存
            throw new Exception("完成分块上传的Token信息获取失败："+paramsStr);
        }
        
        // 合并分包
        try {
            // Merges the parts listed in eTagsParamsMap under the upload id. Any exception clears
            // the cache before it is rethrown.
            mS3UpLoader.completeMultipartUpload(completeMultipartUploadParams, initiateMultipartUpload, eTagsParamsMap);
        } catch(Exception ex) {
            new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ""); // 合并分块失败，清除相关缓存
            throw ex;
        }
        new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ""); // 合并分块上传完成，清除相关缓存
        
        // 合并分包，通知服务端
        int scope = 1;
        // Same scope rule as in upload: 1 by default, otherwise parsed from the map entry's string
        // form.
        if (requestPropertyHashMap != null && requestPropertyHashMap.get("scope") != null) {
            scope = Integer.parseInt(requestPropertyHashMap.get("scope").toString());
        }
        int valid_retry_time = 0;   //重试标识
        // Validation uses the inode and dentry ids of the init token, whether fresh or cached. A
        // caught exception counts as a failed attempt.
        while (valid_retry_time < 3) {
            Dentry mRestDentry = null;
            try {
                mRestDentry = valid(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/actions/valid?serviceName=" + serviceName +
                        "&inodeId=" + mUpLoadTokenInit.mINodeId + "&dentryId=" + mUpLoadTokenInit.mDentryId + 
                        "&scope=" + scope + "&session=" + session);
            } catch (Exception e) {
                if (e != null) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
            }
            if (mRestDentry != null) {
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if (tmpTaskRecord != null) {
                    tmpTaskRecord.setProcessedLength(fileLength);
                    tmpTaskRecord.setTotalLength(fileLength);
                    tmpTaskRecord.setStatus(2);
                    tmpTaskRecord.setDentryId(mRestDentry.getDentryId().toString());
                    tmpTaskRecord.setDentryInfo(JsonUtils.obj2json(mRestDentry)); //上传成功后的文件属性
                    TaskOrmDao.updateData(tmpTaskRecord);
                }
                
                // 调用上传成功后的接口
                boolean notifyResult = true;
                if (iNotify != null) {
                    notifyResult = iNotify.toNotify();
                }
                if (notifyResult) {
                    return mRestDentry;
                }else {
                    throw new Exception("上传失败：通知业务服务器返回失败");
                }
            }
            valid_retry_time +=1;
        }
        // Three failed validations return null instead of throwing. By this point the cache has
        // already been cleared and the parts have been merged.
        return null;
	}

    /**
     * 获取token，并上传覆盖平台侧文件
     * @param serviceName 服务名称
     * @param remoteUrl 接口
     * @param session  会话session
     * @param iNotify 通知接口实例 
     * @param dentryId 文件id
     * @param requestPropertyHashMap 扩展属性
     * @param localFile 上传本地文件 
     * @param md5 文件md5值
     * @param taskId 任务id
     * @return 返回Dentry
     * @throws Exception 异常信息
     */
	@Override
	public Dentry uploadCoverById(String serviceName, String remoteUrl, UUID session, INotify iNotify, String dentryId,
			Map<String, Object> requestPropertyHashMap, File localFile, String md5, String taskId) throws Exception {
		// Replaces the content of an existing dentry in one request, with the token requested by
		// id. dentryId must be a UUID string, because UUID.fromString throws
		// IllegalArgumentException otherwise. There is no dentry_id shortcut here: the response is
		// read straight as an upload token.
		String mUploadTokenStr = getUploadTokenById(remoteUrl, UUID.fromString(dentryId), md5, localFile.length(), requestPropertyHashMap);

		S3UpLoadToken mUpLoadToken = null;
        try {
			// A ResourceException from parsing is printed and rethrown, so the caller sees it
			// before any data is sent.
			mUpLoadToken = ClientResourceUtils.stringToObj(mUploadTokenStr, S3UpLoadToken.class);
		} catch (ResourceException e1) {
			e1.printStackTrace();
			throw e1;
		}
		Map<String, Object> uploadData = new HashMap<String, Object>();
		convertUploadData(mUpLoadToken, uploadData);

		// The same single putObject call and "success" test as in upload. Validation then uses the
		// inode and dentry ids carried by this token.
		String result = mS3UpLoader.putObject(uploadData, localFile, null);
		if (result.equals("success")) {
			int scope = 1;
			// scope is 1 unless the map supplies a value, which must parse as an integer.
			if (requestPropertyHashMap != null && requestPropertyHashMap.get("scope") != null) {
			    scope = Integer.parseInt(requestPropertyHashMap.get("scope").toString());
			}
			int valid_retry_time = 0;   //重试标识
			// Up to three validation attempts. An exception from valid is logged and counts as a
			// failure, so only a non-null dentry stops the loop early.
			while (valid_retry_time < 3) {
				Dentry mDentry = null;
				try {
					mDentry = valid(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/actions/valid?serviceName=" +
							serviceName + "&inodeId=" + mUpLoadToken.mINodeId +
							"&dentryId=" + mUpLoadToken.mDentryId + "&scope=" + scope + "&session=" + session);
				} catch (Exception e) {
				    if (e != null) {
                        Log.e(TAG, Log.getStackTraceString(e));
				    }
				}
				if (mDentry != null) {
				    // On success the task row receives the full length as both processed and
				    // total, the success status and the dentry as JSON, before INotify is asked.
				    TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                    if (tmpTaskRecord != null) {
                        tmpTaskRecord.setProcessedLength(localFile.length());  // 本地文件大小
                        tmpTaskRecord.setTotalLength(localFile.length());
                        tmpTaskRecord.setStatus(2);  
                        tmpTaskRecord.setDentryId(mDentry.getDentryId().toString());  //返回dentry_id
                        tmpTaskRecord.setDentryInfo(JsonUtils.obj2json(mDentry));  //上传成功后的文件dentry信息
                        TaskOrmDao.updateData(tmpTaskRecord);
                    }

                    // 调用上传成功后的接口
                    boolean notifyResult = true;
                    if (iNotify != null) {
                        notifyResult = iNotify.toNotify();
                    }
                    if (notifyResult) {
                        return mDentry;
                    }else {
                        throw new Exception("上传失败：通知业务服务器返回失败");
                    }
				}
				valid_retry_time +=1;
			}
		}
		// Reached when putObject did not report success or when validation failed three times.
		// Unlike upload, nothing is logged before the throw.
		throw new Exception("上传失败");
	}

    /**
     * S3分块上传,并上传覆盖平台侧文件
     * @param serviceName 服务名称
     * @param remoteUrl 接口
     * @param session 会话session
     * @param iNotify 通知接口实例
     * @param mDataProcessListenerForAdapter 上传进度
     * @param dentryId 文件id
     * @param requestPropertyHashMap 扩展属性
     * @param localFile 上传本地文件
     * @param md5 文件md5值
     * @param taskId 任务id
     * @return 返回Dentry
     * @throws Exception 异常信息
     */
	@Override
	public Dentry multipartUploadCoverById(String serviceName, String remoteUrl, UUID session, INotify iNotify, IDataProcessListenerForAdapter mDataProcessListenerForAdapter,
			String dentryId, Map<String, Object> requestPropertyHashMap, File localFile, String md5, String taskId) throws Exception {
	    // Multipart replacement of an existing dentry. It follows the same resumable sequence as
	    // multipartUpload, but every token is requested by dentryId, and there is no dentry_id
	    // shortcut at initiation.
	    int maxUploadLength = DEFAULT_MAX_UPLOAD_LENGTH;   // 默认分块大小
        Exception mex = new Exception("尝试次数超过三次，返回失败");
        long lastUpFilePos = 0L;    // 需要分块上传的文件中的 起始位置
        long fileLength = localFile.length(); // 文件总长度
        int retryTime = 0;     // 当前上传分块失败的重试次数
        // Computed from the default chunk size, so the cache key does not change with the size the
        // server returns.
        int chunks = (int) Math.ceil(fileLength * 1.0d / maxUploadLength);
        int chunk = 0;
        S3UpLoadToken mUpLoadTokenInit = null;
        String initiateMultipartUpload;

        // 缓存分块上传需要材料
        String key = MD5.getMD5(md5 + chunks + dentryId + maxUploadLength) + "_" + dentryId;
        // The key hashes the md5, the chunk count, the dentryId and the default chunk size, and
        // then appends the dentryId. Name and path play no part, so repeating the call for the
        // same dentry and the same file content finds the same status.
        String mPlatformStatusJson = new SharedPreferencesUtil(AppContextUtils.getContext()).getString(key);
        S3UploadStatus mS3UploadStatus = null;
        if (mPlatformStatusJson == null || mPlatformStatusJson.equals("")) {
            mS3UploadStatus = new S3UploadStatus();
        } else {
            mS3UploadStatus = ClientResourceUtils.stringToObj(mPlatformStatusJson, S3UploadStatus.class);
        }
        // 第一次请求分块上传（初始化上传）
        if (mS3UploadStatus.getInit_token() == null) {
            Map<String, Object> initMulitpartParams = new HashMap<String, Object>();
            // Up to three attempts. Each attempt converts dentryId again, and a token request that
            // throws leaves the method at once. Only a ResourceException from parsing is retried.
            for (int retryNum = 0; retryNum < 3; retryNum++) { // 重试三次
                String mInitiateMultipartUploadToken = getInitiateMultipartUploadTokenById(remoteUrl, UUID.fromString(dentryId), md5, localFile.length(), requestPropertyHashMap);

                try {
                    // 解析返回token，并初始化
                    mUpLoadTokenInit = ClientResourceUtils.stringToObj(mInitiateMultipartUploadToken, S3UpLoadToken.class);
                    convertUploadData(mUpLoadTokenInit, initMulitpartParams);
                    if (mUpLoadTokenInit.mUpLoadParams != null && mUpLoadTokenInit.mUpLoadParams.getChunkSize() > 0) {
                        maxUploadLength = mUpLoadTokenInit.mUpLoadParams.getChunkSize(); // 服务端配置的分块大小
                    }
                    break;
                } catch (ResourceException e1) {
                    if (e1 != null) {
                        Log.e(TAG, Log.getStackTraceString(e1));
                    }
                }
            }
            if (mUpLoadTokenInit == null) {
                throw new Exception("初始化分块上传的Token信息获取");
            }

            initiateMultipartUpload = mS3UpLoader.initiateMultipartUpload(initMulitpartParams); // 初始化分块上传
            Log.d(TAG, "从接口取初始化分块上传结果：uploadId=" + initiateMultipartUpload);
            if (initiateMultipartUpload == null || TextUtils.isEmpty(initiateMultipartUpload)) {
                throw new Exception("初始化分块上传失败");
            }
            mS3UploadStatus.setUpload_id(initiateMultipartUpload);
            mS3UploadStatus.setInit_token(mUpLoadTokenInit);
            // The server chunk size is cached as sent, even when it is 0. A resumed run then falls
            // back to the default for it, just as this run did.
            mS3UploadStatus.setChunkSize(mUpLoadTokenInit.mUpLoadParams.getChunkSize());
            new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ClientResourceUtils.turnObjectToJsonParams(mS3UploadStatus));
        } else {
            mUpLoadTokenInit = mS3UploadStatus.getInit_token();
            initiateMultipartUpload = mS3UploadStatus.getUpload_id();
            // A resumed run cuts chunks with the cached size, so the byte ranges match the ones
            // behind the stored eTags.
            maxUploadLength = mS3UploadStatus.getChunkSize();
            if (maxUploadLength <= 0) {
                maxUploadLength = DEFAULT_MAX_UPLOAD_LENGTH;
            }
            Log.d(TAG, "从缓存取初始化的分块上传结果：uploadId=" + initiateMultipartUpload);
        }
        
        // 初始化失败，清除缓存信息
        if (TextUtils.isEmpty(initiateMultipartUpload)) {
            // An empty upload id clears the key, so the next call initiates a new upload.
            new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, "");
            throw new Exception("初始化分块上传失败");
        }
        
        Map<Integer, String> eTagsParamsMap;
        if (mS3UploadStatus.getEtags() == null) {
            eTagsParamsMap = new HashMap<Integer, String>();
            mS3UploadStatus.setEtags(eTagsParamsMap);
            new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ClientResourceUtils.turnObjectToJsonParams(mS3UploadStatus));
        } else {
            eTagsParamsMap = mS3UploadStatus.getEtags();
        }
        
        // 开始分块上传
        while (lastUpFilePos < fileLength && retryTime < 3) { // 循环进行文件上传
            long endPos = lastUpFilePos + maxUploadLength;
            if (endPos > fileLength) {
                endPos = fileLength;
            }
            Log.d(TAG, "读取要上传的分块位置 lastUpFilePos=" + lastUpFilePos + " endPos=" + endPos);

            // 将要上传的文件段拷贝为临时文件
            File copyFile;
            RandomAccessFile wantUpLoadAcc = null;
            try {
                wantUpLoadAcc = new RandomAccessFile(localFile.getPath(), "r");
            } catch (FileNotFoundException e2) {
                if (e2 != null) {
                    Log.e(TAG, Log.getStackTraceString(e2));
                }
                mex = e2;
                throw e2;
            }
            // The temporary copy is named after dentryId instead of a file name.
            copyFile = mIGetFile.getCopyFileWithName(AppContextUtils.getContext(), dentryId, wantUpLoadAcc, lastUpFilePos, endPos);
            try {
                wantUpLoadAcc.close();
            } catch (IOException e3) {
                if (e3 != null) {
                    Log.e(TAG, Log.getStackTraceString(e3));
                }
                mex = e3;
            }
            Log.d(TAG, "拷贝获取上传的文件");
            if (copyFile == null) {
                throw new Exception("分包失败，本地存储空间不足");
            }

            // 判断上传是否取消
            if (mDataProcessListenerForAdapter != null && mDataProcessListenerForAdapter.isStop()) {
                // Stop writes status 6, deletes the copy and keeps the cache. The pause path below
                // differs only in writing status 5 and throwing TaskPauseException.
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if (tmpTaskRecord != null) {
                    tmpTaskRecord.setStatus(6);  
                    TaskOrmDao.updateData(tmpTaskRecord);
                }
                mIGetFile.dealWithAfterUpLoad(copyFile);
                Log.d(TAG, "停止上传,删除临时文件 ");
                throw new TaskStopException("upload task is stop");
            }

            // 判断上传是否暂停
            if (mDataProcessListenerForAdapter != null && mDataProcessListenerForAdapter.isPause()) {
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if (tmpTaskRecord != null) {
                    tmpTaskRecord.setStatus(5);  
                    TaskOrmDao.updateData(tmpTaskRecord);
                }
                mIGetFile.dealWithAfterUpLoad(copyFile);
                throw new TaskPauseException("upload task is pause");
            }

            // 判断上传是否为已经上传
            if (chunk + 1 <= eTagsParamsMap.size()) { // 已上传
                // 重置文件起始位置
                lastUpFilePos = endPos;
                // 下一个分块
                chunk = chunk + 1;
                // 重置重试次数
                retryTime = 0;
                // 删除已经上传的临时文件
                mIGetFile.dealWithAfterUpLoad(copyFile);
                Log.d(TAG, "第{"+String.valueOf(chunk)+"}分块已经上传服务端，无需再次上传");
                continue;
            }

            // 分块上传鉴权
            Map<String, Object> uploadPartParams = new HashMap<String, Object>();
            String UploadPartJosn = "", paramsStr = "";
            S3UpLoadToken mUpLoadToken = null;
            paramsStr = "{\"uploadId\":\"" + initiateMultipartUpload + "\",\"objectName\":\"" + mUpLoadTokenInit.mUpLoadParams.getmObjectName() + "\",\"chunkNum\":" + (chunk + 1) + "}";
            // The part token request sits outside the try, so only parsing or conversion failures
            // are retried here.
            for (int retryNum = 0; retryNum < 3; retryNum++) { // 重试三次
                UploadPartJosn = getMultipartUploadPartTokenById(remoteUrl, UUID.fromString(dentryId), paramsStr, requestPropertyHashMap);
                
                try {
                    mUpLoadToken = ClientResourceUtils.stringToObj(UploadPartJosn, S3UpLoadToken.class);
                    convertUploadData(mUpLoadToken, uploadPartParams);
                    break;
                } catch (Exception e1) {
                    Log.e(TAG, Log.getStackTraceString(e1));
                    continue;
                }
            }
            if (mUpLoadToken == null) {
                throw new Exception("第N个分块上传的Token信息获取失败："+paramsStr);
            }
            
            // 上传当前分块
            String result = null;
            // A non-empty result is taken as this part's eTag and saved under its 1-based number
            // before the loop moves on.
            result = mS3UpLoader.multipartUploadPartByFile(uploadPartParams, initiateMultipartUpload, copyFile, null);
            Log.d(TAG, "第{"+String.valueOf(chunk + 1) + "}分块上传结果："+result);
            if (!TextUtils.isEmpty(result)) { // 分块上传成功
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if (tmpTaskRecord != null) {
                    tmpTaskRecord.setProcessedLength(endPos);  
                    tmpTaskRecord.setTotalLength(fileLength);
                    TaskOrmDao.updateData(tmpTaskRecord);
                }
                if (mDataProcessListenerForAdapter != null) {
                    mDataProcessListenerForAdapter.onNotifyProgress(endPos, fileLength);
                }
                // 将eTag值，缓存到本地
                eTagsParamsMap.put(Integer.valueOf(chunk + 1), result);
                new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ClientResourceUtils.turnObjectToJsonParams(mS3UploadStatus));

                // 重置文件起始位置
                lastUpFilePos = endPos;
                // 下一个分块
                chunk = chunk + 1;
                // 重置重试次数
                retryTime = 0;
                // 删除已经上传的临时文件
                mIGetFile.dealWithAfterUpLoad(copyFile);
                Log.d(TAG, "第{"+String.valueOf(chunk)+"}分块上传成功，并删除第{"+String.valueOf(chunk)+"}分块的临时文件");
            } else { // 分块上传失败
                mIGetFile.dealWithAfterUpLoad(copyFile);  // 删除失败的文件分块
                Log.d(TAG, "第{"+String.valueOf(chunk+1)+"}分块上传失败，尝试重新上传...同时删除第{"+String.valueOf(chunk+1)+"}分块的临时文件");
                retryTime += 1;
            }
        }
        
        // mex holds the generic message unless closing the file failed during this call.
        if (retryTime >= 3) { // 分块上传失败
            throw mex;
        }

        // 合并分包鉴权
        Map<String, Object> completeMultipartUploadParams = new HashMap<String, Object>();
        String CompleteJosn = "", paramsStr = "";
        S3UpLoadToken mUpLoadToken = null;
        paramsStr = "{\"uploadId\":\"" + initiateMultipartUpload + "\",\"objectName\":\"" + mUpLoadTokenInit.mUpLoadParams.getmObjectName() + "\"}";
        for (int retryNum = 0; retryNum < 3; retryNum++) { // 重试三次
            // The completion token is requested by dentryId. A failure to obtain it clears the
            // cache below.
            CompleteJosn = getCompleteMultipartUploadTokenById(remoteUrl, UUID.fromString(dentryId), paramsStr, requestPropertyHashMap);
            
            try {
                mUpLoadToken = ClientResourceUtils.stringToObj(CompleteJosn, S3UpLoadToken.class);
                convertUploadData(mUpLoadToken, completeMultipartUploadParams);
                break;
            } catch (Exception e1) {
                Log.e(TAG, Log.getStackTraceString(e1));
                continue;
            }
        }
        if (mUpLoadToken == null) {
            new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ""); // 获取Token失败，清除相关缓存
            throw new Exception("完成分块上传的Token信息获取失败："+paramsStr);
        }
        
        // 合并分包
        try {
            // The merge uses every eTag stored for this upload id, including those from earlier
            // interrupted calls.
            mS3UpLoader.completeMultipartUpload(completeMultipartUploadParams, initiateMultipartUpload, eTagsParamsMap);
        } catch(Exception ex) {
            new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ""); // 合并分块失败，清除相关缓存
            throw ex;
        }
        // The cache is cleared once the merge succeeds, before validation, so a failed validation
        // cannot resume this upload.
        new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ""); // 合并分块上传完成，清除相关缓存
            
        // 合并分包，通知服务端
        int scope = 1;
        if (requestPropertyHashMap != null && requestPropertyHashMap.get("scope") != null) {
            scope = Integer.parseInt(requestPropertyHashMap.get("scope").toString());
        }
        int valid_retry_time = 0;   //重试标识
        // Declared outside the loop. A caught exception leaves it at its previous value, which is
        // null, since a non-null value returns or throws inside the loop.
        Dentry mRestDentry = null;
        while (valid_retry_time < 3) {
            try {
                mRestDentry = valid(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/actions/valid?serviceName=" + serviceName +
                        "&inodeId=" + mUpLoadTokenInit.mINodeId + "&dentryId=" + mUpLoadTokenInit.mDentryId + 
                        "&scope=" + scope + "&session=" + session);
            } catch (Exception e) {
                if (e != null) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
            }
            if (mRestDentry != null) {
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if (tmpTaskRecord != null) {
                    tmpTaskRecord.setProcessedLength(fileLength);  // 本地文件大小
                    tmpTaskRecord.setTotalLength(fileLength);
                    tmpTaskRecord.setStatus(2);
                    tmpTaskRecord.setDentryId(mRestDentry.getDentryId().toString());  //返回dentry_id
                    tmpTaskRecord.setDentryInfo(JsonUtils.obj2json(mRestDentry));    //上传成功后的文件dentry信息
                    TaskOrmDao.updateData(tmpTaskRecord);
                }

                // 调用上传成功后的接口
                boolean notifyResult = true;
                if (iNotify != null) {
                    notifyResult = iNotify.toNotify();
                }
                if (notifyResult) {
                    return mRestDentry;
                }else {
                    throw new Exception("上传失败：通知业务服务器返回失败");
                }
            }
            valid_retry_time +=1;
        }
        // Null whenever the loop finishes, for the reason given where the variable is declared.
        return mRestDentry;
	}

    /**
     * 获取token，并上传覆盖平台侧文件
     * @param serviceName 服务名称
     * @param remoteUrl 接口
     * @param session  会话session
     * @param iNotify 通知接口实例
     * @param name 文件名
     * @param path 上传文件目录路径
     * @param requestPropertyHashMap 扩展属性 
     * @param localFile 上传本地文件
     * @param md5 文件md5值
     * @param taskId 任务id
     * @return 返回Dentry
     * @throws Exception 异常信息
     */
	@Override
	public Dentry uploadCoverByPath(String serviceName, String remoteUrl, UUID session, INotify iNotify,String name,
			String path, Map<String, Object> requestPropertyHashMap, File localFile, String md5,String taskId) throws Exception {
		// Replaces the file at the given name and path in one request, with the token requested by
		// path. As in uploadCoverById, the response is parsed straight into an upload token, with
		// no dentry_id shortcut.
		String mUploadTokenStr = getUploadTokenByPath(remoteUrl, name, path, md5, localFile.length(),
				requestPropertyHashMap);

		S3UpLoadToken mUpLoadToken = null;
        try {
			// A ResourceException is printed and rethrown, so no data is sent with a token that
			// could not be read.
			mUpLoadToken = ClientResourceUtils.stringToObj(mUploadTokenStr, S3UpLoadToken.class);
		} catch (ResourceException e1) {
			e1.printStackTrace();
			throw e1;
		}
		Map<String, Object> uploadData = new HashMap<String, Object>();
		convertUploadData(mUpLoadToken, uploadData);

		// Sends the whole file with the header map built from this token. Only the result
		// "success" leads on to validation.
		String result = mS3UpLoader.putObject(uploadData, localFile, null);
		if (result.equals("success")) {
			int scope = 1;
			// scope is 1 unless the map supplies a parseable value.
			if (requestPropertyHashMap != null && requestPropertyHashMap.get("scope") != null) {
			    scope = Integer.parseInt(requestPropertyHashMap.get("scope").toString());
			}
			int valid_retry_time = 0;   //重试标识
			// Up to three attempts, using the inode and dentry ids from the path token. An
			// exception counts as a failed attempt.
			while (valid_retry_time < 3) {
				Dentry mDentry = null;
				try {
					mDentry = valid(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/actions/valid?serviceName=" + serviceName + 
				            "&inodeId=" + mUpLoadToken.mINodeId + "&dentryId=" + mUpLoadToken.mDentryId + 
				            "&scope=" + scope + "&session=" + session); 
				} catch (Exception e) {
				    if (e != null) {
                        Log.e(TAG, Log.getStackTraceString(e));
				    }
				}
				if (mDentry != null) {
				    // The task row is finished with the full length before INotify is called, so a
				    // false notify result still leaves the row finished.
				    TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                    if (tmpTaskRecord != null) {
                        tmpTaskRecord.setProcessedLength(localFile.length());  // 本地文件大小
                        tmpTaskRecord.setTotalLength(localFile.length());
                        tmpTaskRecord.setStatus(2);
                        tmpTaskRecord.setDentryId(mDentry.getDentryId().toString());  //返回dentry_id
                        tmpTaskRecord.setDentryInfo(JsonUtils.obj2json(mDentry));    //上传成功后的文件dentry信息
                        TaskOrmDao.updateData(tmpTaskRecord);
                    }

                    // 调用上传成功后的接口
                    boolean notifyResult = true;
                    if (iNotify != null) {
                        notifyResult = iNotify.toNotify();
                    }
                    if (notifyResult) {
                        return mDentry;
                    }else {
                        throw new Exception("上传失败：通知业务服务器返回失败");
                    }
				}
				valid_retry_time +=1;
			}
		}
		// Reached after a putObject result other than "success" or three failed validations.
		throw new Exception("上传失败");
	}

    /**
     * S3分块上传,并上传覆盖平台侧文件
     * @param serviceName 服务名称
     * @param remoteUrl 接口
     * @param session 会话session
     * @param iNotify 通知接口实例
     * @param mDataProcessListenerForAdapter 上传进度
     * @param name 文件名
     * @param path 上传文件目录路径
     * @param requestPropertyHashMap 扩展属性
     * @param localFile 上传本地文件
     * @param md5 文件md5
     * @param taskId 任务id
     * @return 返回Dentry
     * @throws Exception 异常信息
     */
	@Override
	public Dentry multipartUploadCoverByPath(String serviceName, String remoteUrl, UUID session, INotify iNotify, IDataProcessListenerForAdapter mDataProcessListenerForAdapter,
			String name, String path, Map<String, Object> requestPropertyHashMap, File localFile, String md5, String taskId) throws Exception {
	    // Multipart replacement of the file at name and path. It follows multipartUpload's
	    // resumable sequence, with init, part and completion tokens all requested by path
	    // variants, and no dentry_id shortcut at initiation.
	    int maxUploadLength = DEFAULT_MAX_UPLOAD_LENGTH;   // 默认分块大小
        Exception mex = new Exception("尝试次数超过三次，返回失败");
        long lastUpFilePos = 0L;    // 需要分块上传的文件中的 起始位置
        long fileLength = localFile.length(); // 文件总长度
        int retryTime = 0;     // 当前上传分块失败的重试次数
        // Uses the default size for the same reason as in multipartUpload: the key must not depend
        // on the server's chunk size.
        int chunks = (int) Math.ceil(fileLength * 1.0d / maxUploadLength);
        int chunk = 0;
        S3UpLoadToken mUpLoadTokenInit = null;
        String initiateMultipartUpload;

        // 缓存分块上传需要材料
        String key = MD5.getMD5(md5 + chunks + path + maxUploadLength) + "_" + path;
        // The key hashes the md5, the chunk count, the path and the default chunk size, with the
        // path appended. The name is not part of it, so two names under the same path with the
        // same md5 share one cache entry.
        String mPlatformStatusJson = new SharedPreferencesUtil(AppContextUtils.getContext()).getString(key);
        S3UploadStatus mS3UploadStatus = null;
        if (mPlatformStatusJson == null || mPlatformStatusJson.equals("")) {
            mS3UploadStatus = new S3UploadStatus();
        } else {
            mS3UploadStatus = ClientResourceUtils.stringToObj(mPlatformStatusJson, S3UploadStatus.class);
        }
        // 第一次请求分块上传（初始化上传）
        if (mS3UploadStatus.getInit_token() == null) {
            Map<String, Object> initMulitpartParams = new HashMap<String, Object>();
            // Only a ResourceException from parsing is retried. A failing token request propagates
            // at once.
            for (int retryNum = 0; retryNum < 3; retryNum++) { // 重试三次
                String mInitiateMultipartUploadToken = getInitiateMultipartUploadTokenByPath(remoteUrl, name, path, md5, localFile.length(), requestPropertyHashMap);
                
                try {
                    // 解析返回token，并初始化
                    mUpLoadTokenInit = ClientResourceUtils.stringToObj(mInitiateMultipartUploadToken, S3UpLoadToken.class);
                    convertUploadData(mUpLoadTokenInit, initMulitpartParams);
                    if (mUpLoadTokenInit.mUpLoadParams != null && mUpLoadTokenInit.mUpLoadParams.getChunkSize() > 0) {
                        maxUploadLength = mUpLoadTokenInit.mUpLoadParams.getChunkSize(); // 服务端配置的分块大小
                    }
                    break;
                } catch (ResourceException e1) {
                    if (e1 != null) {
                        Log.e(TAG, Log.getStackTraceString(e1));
                    }
                }
            }
            if (mUpLoadTokenInit == null) {
                throw new Exception("初始化分块上传的Token信息获取");
            }

            initiateMultipartUpload = mS3UpLoader.initiateMultipartUpload(initMulitpartParams); // 初始化分块上传
            Log.d(TAG, "从接口取初始化分块上传结果：uploadId=" + initiateMultipartUpload);
            if (initiateMultipartUpload == null || TextUtils.isEmpty(initiateMultipartUpload)) {
                throw new Exception("初始化分块上传失败");
            }
            mS3UploadStatus.setUpload_id(initiateMultipartUpload);
            mS3UploadStatus.setInit_token(mUpLoadTokenInit);
            // The server chunk size is cached as sent. A resumed run treats a value that is not
            // positive as the default.
            mS3UploadStatus.setChunkSize(mUpLoadTokenInit.mUpLoadParams.getChunkSize());
            new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ClientResourceUtils.turnObjectToJsonParams(mS3UploadStatus));
        } else {
            mUpLoadTokenInit = mS3UploadStatus.getInit_token();
            initiateMultipartUpload = mS3UploadStatus.getUpload_id();
            // The resumed path reuses the cached upload id, the cached token and the cached chunk
            // size, without any new request.
            maxUploadLength = mS3UploadStatus.getChunkSize();
            if (maxUploadLength <= 0) {
                maxUploadLength = DEFAULT_MAX_UPLOAD_LENGTH;
            }
            Log.d(TAG, "从缓存取初始化的分块上传结果：uploadId=" + initiateMultipartUpload);
        }
        
        // 初始化失败，清除缓存信息
        if (TextUtils.isEmpty(initiateMultipartUpload)) {
            // Clearing the key here makes the next call start over instead of reading the same
            // empty upload id.
            new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, "");
            throw new Exception("初始化分块上传失败");
        }
        
        Map<Integer, String> eTagsParamsMap;
        if (mS3UploadStatus.getEtags() == null) {
            eTagsParamsMap = new HashMap<Integer, String>();
            mS3UploadStatus.setEtags(eTagsParamsMap);
            new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ClientResourceUtils.turnObjectToJsonParams(mS3UploadStatus));
        } else {
            eTagsParamsMap = mS3UploadStatus.getEtags();
        }
        
        // 开始分块上传
        while (lastUpFilePos < fileLength && retryTime < 3) { // 循环进行文件上传
            long endPos = lastUpFilePos + maxUploadLength;
            if (endPos > fileLength) {
                endPos = fileLength;
            }
            Log.d(TAG, "读取要上传的分块位置 lastUpFilePos=" + lastUpFilePos + " endPos=" + endPos);

            // 将要上传的文件段拷贝为临时文件
            File copyFile;
            RandomAccessFile wantUpLoadAcc = null;
            try {
                wantUpLoadAcc = new RandomAccessFile(localFile.getPath(), "r");
            } catch (FileNotFoundException e2) {
                if (e2 != null) {
                    Log.e(TAG, Log.getStackTraceString(e2));
                }
                mex = e2;
                throw e2;
            }
            // The temporary copy is named after name. It is deleted on every branch of this pass
            // that follows a successful copy.
            copyFile = mIGetFile.getCopyFileWithName(AppContextUtils.getContext(), name, wantUpLoadAcc, lastUpFilePos, endPos);
            try {
                wantUpLoadAcc.close();
            } catch (IOException e3) {
                if (e3 != null) {
                    Log.e(TAG, Log.getStackTraceString(e3));
                }
                mex = e3;
            }
            Log.d(TAG, "拷贝获取上传的文件");
            if (copyFile == null) {
                throw new Exception("分包失败，本地存储空间不足");
            }

            // 判断上传是否取消
            if (mDataProcessListenerForAdapter != null && mDataProcessListenerForAdapter.isStop()) {
                // Stop writes status 6, pause writes status 5. Both delete the copy and keep the
                // cache for a later call.
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if (tmpTaskRecord != null) {
                    tmpTaskRecord.setStatus(6);  
                    TaskOrmDao.updateData(tmpTaskRecord);
                }
                mIGetFile.dealWithAfterUpLoad(copyFile);
                Log.d(TAG, "停止上传,删除临时文件 ");
                throw new TaskStopException("upload task is stop");
            }

            // 判断上传是否暂停
            if (mDataProcessListenerForAdapter != null && mDataProcessListenerForAdapter.isPause()) {
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if (tmpTaskRecord != null) {
                    tmpTaskRecord.setStatus(5);  
                    TaskOrmDao.updateData(tmpTaskRecord);
                }
                mIGetFile.dealWithAfterUpLoad(copyFile);
                throw new TaskPauseException("upload task is pause");
            }

            // 判断上传是否为已经上传
            if (chunk + 1 <= eTagsParamsMap.size()) { // 已上传
                // 重置文件起始位置
                lastUpFilePos = endPos;
                // 下一个分块
                chunk = chunk + 1;
                // 重置重试次数
                retryTime = 0;
                // 删除已经上传的临时文件
                mIGetFile.dealWithAfterUpLoad(copyFile);
                Log.d(TAG, "第{"+String.valueOf(chunk)+"}分块已经上传服务端，无需再次上传");
                continue;
            }

            // 分块上传鉴权
            Map<String, Object> uploadPartParams = new HashMap<String, Object>();
            String UploadPartJosn = "", paramsStr = "";
            S3UpLoadToken mUpLoadToken = null;
            paramsStr = "{\"uploadId\":\"" + initiateMultipartUpload + "\",\"objectName\":\"" + mUpLoadTokenInit.mUpLoadParams.getmObjectName() + "\",\"chunkNum\":" + (chunk + 1) + "}";
            // Only a ResourceException is caught in this loop. The request, and any other
            // exception, leave the method at once.
            for (int retryNum = 0; retryNum < 3; retryNum++) { // 重试三次
                UploadPartJosn = getMultipartUploadPartTokenByPath(remoteUrl, name, path, paramsStr, requestPropertyHashMap);
                
                try {
                    mUpLoadToken = ClientResourceUtils.stringToObj(UploadPartJosn, S3UpLoadToken.class);
                    convertUploadData(mUpLoadToken, uploadPartParams);
                    break;
                    
                } catch (ResourceException e1) {
                    if (e1 != null) {
                        Log.e(TAG, Log.getStackTraceString(e1));
                    }
                }
            }
            
            if (mUpLoadToken == null) {
                throw new Exception("第N个分块上传的Token信息获取失败："+paramsStr);
            }
            
            // 上传当前分块
            String result = null;
            // The part is sent from the copy. A non-empty result is stored under its 1-based
            // number and persisted before the next chunk.
            result = mS3UpLoader.multipartUploadPartByFile(uploadPartParams, initiateMultipartUpload, copyFile, null);
            Log.d(TAG, "第{"+String.valueOf(chunk + 1) + "}分块上传结果："+result);
            if (!TextUtils.isEmpty(result)) { // 分块上传成功
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if (tmpTaskRecord != null) {
                    tmpTaskRecord.setProcessedLength(endPos);  
                    tmpTaskRecord.setTotalLength(fileLength);
                    TaskOrmDao.updateData(tmpTaskRecord);
                }
                if (mDataProcessListenerForAdapter != null) {
                    mDataProcessListenerForAdapter.onNotifyProgress(endPos, fileLength);
                }
                eTagsParamsMap.put(Integer.valueOf(chunk + 1), result);
                new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ClientResourceUtils.turnObjectToJsonParams(mS3UploadStatus));

                // 重置文件起始位置
                lastUpFilePos = endPos;
                // 下一个分块
                chunk = chunk + 1;
                // 重置重试次数
                retryTime = 0;
                // 删除已经上传的临时文件
                mIGetFile.dealWithAfterUpLoad(copyFile);
                Log.d(TAG, "第{"+String.valueOf(chunk)+"}分块上传成功，并删除第{"+String.valueOf(chunk)+"}分块的临时文件");
            } else { // 分块上传失败
                mIGetFile.dealWithAfterUpLoad(copyFile);  // 删除失败的文件分块
                Log.d(TAG, "第{"+String.valueOf(chunk+1)+"}分块上传失败，尝试重新上传...同时删除第{"+String.valueOf(chunk+1)+"}分块的临时文件");
                retryTime += 1;
            }
        }
        // Three consecutive failures on one chunk end the call, with the cache kept for
        // resumption.
        if (retryTime >= 3) { // 分块上传失败
            throw mex;
        }

        // 合并分包鉴权
        Map<String, Object> completeMultipartUploadParams = new HashMap<String, Object>();
        String CompleteJosn = "", paramsStr = "";
        S3UpLoadToken mUpLoadToken = null;
        paramsStr = "{\"uploadId\":\"" + initiateMultipartUpload + "\",\"objectName\":\"" + mUpLoadTokenInit.mUpLoadParams.getmObjectName() + "\"}";
        // Same rule as the part loop: only a ResourceException from parsing is retried.
        for (int retryNum = 0; retryNum < 3; retryNum++) { // 重试三次
            CompleteJosn = getCompleteMultipartUploadTokenByPath(remoteUrl, name, path, paramsStr, requestPropertyHashMap);
            try {
                mUpLoadToken = ClientResourceUtils.stringToObj(CompleteJosn, S3UpLoadToken.class);
                convertUploadData(mUpLoadToken, completeMultipartUploadParams);
                break;
            } catch (ResourceException e1) {
                if (e1 != null) {
                    Log.e(TAG, Log.getStackTraceString(e1));
                }
            }
        }
        if (mUpLoadToken == null) {
            new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ""); // 获取Token失败，清除相关缓存
            throw new Exception("完成分块上传的Token信息获取失败："+paramsStr);
        }
        
        // 合并分包
        try {
            // Merging failures clear the cache and are rethrown unchanged.
            mS3UpLoader.completeMultipartUpload(completeMultipartUploadParams, initiateMultipartUpload, eTagsParamsMap);
        } catch(Exception ex) {
            new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ""); // 合并分块失败，清除相关缓存
            throw ex;
        }
        new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ""); // 合并分块上传完成，清除相关缓存
            
        // 合并分包，通知服务端
        int scope = 1;
        if (requestPropertyHashMap != null && requestPropertyHashMap.get("scope") != null) {
            scope = Integer.parseInt(requestPropertyHashMap.get("scope").toString());
        }

        int valid_retry_time = 0;   //重试标识
        // Declared outside the loop. A caught exception leaves it at null, since any non-null
        // value returns or throws inside the loop.
        Dentry mRestDentry = null;
        while (valid_retry_time < 3) {
            try {
                mRestDentry = valid(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/actions/valid?serviceName=" + serviceName +
                        "&inodeId=" + mUpLoadTokenInit.mINodeId + "&dentryId=" + mUpLoadTokenInit.mDentryId + 
                        "&scope=" + scope + "&session=" + session);
            } catch (Exception e) {
                if (e != null) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
            }
            if (mRestDentry != null) {
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if (tmpTaskRecord != null) {
                    tmpTaskRecord.setProcessedLength(fileLength);  // 本地文件大小
                    tmpTaskRecord.setTotalLength(fileLength);
                    tmpTaskRecord.setStatus(2);
                    tmpTaskRecord.setDentryId(mRestDentry.getDentryId().toString());  //返回dentry_id
                    tmpTaskRecord.setDentryInfo(JsonUtils.obj2json(mRestDentry));    //上传成功后的文件dentry信息
                    TaskOrmDao.updateData(tmpTaskRecord);
                }

                // 调用上传成功后的接口
                boolean notifyResult = true;
                if (iNotify != null) {
                    notifyResult = iNotify.toNotify();
                }
                if (notifyResult) {
                    return mRestDentry;
                }else {
                    throw new Exception("上传失败：通知业务服务器返回失败");
                }
            }
            valid_retry_time +=1;
        }
        // Null whenever the loop finishes without a dentry.
        return mRestDentry;
	}
	
    /**
     * 获取token，并上传到平台侧
     * @param serviceName 服务名称
     * @param remoteUrl 接口
     * @param session 会话session
     * @param iNotify 通知接口实例
     * @param requestPropertyHashMap 扩展属性
     * @param localFile 上传本地文件
     * @param md5 文件md5值
     * @param taskId 任务id
     * @param uploadTokenStr 上传token
     * @return 返回Dentry
     * @throws Exception 异常信息
     */
	@Override
	public Dentry uploadByUploadToken(String serviceName, String remoteUrl, UUID session, INotify iNotify,
            Map<String, Object> requestPropertyHashMap, File localFile, String md5, String taskId, String uploadTokenStr) throws Exception {
        // Same flow as upload, except that the token string comes from the caller instead of from
        // a request.
        String mUploadTokenStr = uploadTokenStr;
        JSONObject jsonResult = null;
        try {
            // A caller string that is not JSON is printed and rethrown.
            jsonResult = new JSONObject(mUploadTokenStr);
        } catch (JSONException e) {
            e.printStackTrace();
            throw e;
        }

        // token秒传的判断
        if (jsonResult.has("dentry_id")) {
            Dentry mDentry = null;
            try {
                mDentry = JsonUtils.json2pojo(mUploadTokenStr, Dentry.class);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // A type 2 dentry whose valid value is not -1 finishes the task without sending data.
            // Otherwise, including a null parse result, the string is used as an upload token.
            if (mDentry != null && mDentry.getType() == 2) {
                if (mDentry.getValid() == -1) {
                    //重来
                }else {
                    TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                    if (tmpTaskRecord != null) {
                        tmpTaskRecord.setStatus(2);  
                        tmpTaskRecord.setProcessedLength(localFile.length());
                        tmpTaskRecord.setTotalLength(localFile.length());                     
                        tmpTaskRecord.setDentryId(mDentry.getDentryId().toString());
                        tmpTaskRecord.setDentryInfo(JsonUtils.obj2json(mDentry));
                        TaskOrmDao.updateData(tmpTaskRecord);
                    }
                    
                    // 调用上传成功后的接口
                    boolean notifyResult = true;
                    if (iNotify != null) {
                        notifyResult = iNotify.toNotify();
                    }
                    if (notifyResult) {
                        return mDentry;
                    } else {
                        throw new Exception("上传失败：通知业务服务器返回失败");
                    }
                }
            }
        }

        S3UpLoadToken mUpLoadToken = null;
        try {
            // A ResourceException is printed and rethrown before any data is sent.
            mUpLoadToken = ClientResourceUtils.stringToObj(mUploadTokenStr, S3UpLoadToken.class);
        } catch (ResourceException e1) {
            e1.printStackTrace();
            throw e1;
        }
        Map<String, Object> uploadData = new HashMap<String, Object>();
        convertUploadData(mUpLoadToken, uploadData);

        // Only the exact result "success" leads on to validation. Any other result ends in the
        // logged generic failure.
        String result = mS3UpLoader.putObject(uploadData, localFile, null);
        if (result.equals("success")) {
            int scope = 1;
            if (requestPropertyHashMap != null && requestPropertyHashMap.get("scope") != null) {
                scope = Integer.parseInt(requestPropertyHashMap.get("scope").toString());
            }
            int valid_retry_time = 0; //重试标识
            while (valid_retry_time < 3) {
                Dentry mDentry = null;
                // Only a ResourceException is caught around validation here. Any other exception
                // from valid or from building the URL leaves the method instead of using up an
                // attempt.
                try {
                    mDentry = valid(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/actions/valid?serviceName=" + serviceName +
                            "&inodeId=" + mUpLoadToken.mINodeId + "&dentryId=" + mUpLoadToken.mDentryId + 
                            "&scope=" + scope + "&session=" + session);
                } catch (ResourceException e) {
                    if (e != null) {
                        Log.e(TAG, Log.getStackTraceString(e));
                    }
                }
                if (mDentry != null) {
                    // The task row is finished before INotify is asked, as in every other success
                    // path.
                    TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                    if (tmpTaskRecord != null) {
                        tmpTaskRecord.setProcessedLength(localFile.length()); //本地文件大小
                        tmpTaskRecord.setTotalLength(localFile.length());
                        tmpTaskRecord.setStatus(2);
                        tmpTaskRecord.setDentryId(mDentry.getDentryId().toString());  //返回dentry_id
                        tmpTaskRecord.setDentryInfo(JsonUtils.obj2json(mDentry)); //上传成功后的文件dentry信息
                        TaskOrmDao.updateData(tmpTaskRecord);
                    }

                    // 调用上传成功后的接口
                    boolean notifyResult = true;
                    if (iNotify != null) {
                        notifyResult = iNotify.toNotify();
                    }
                    if (notifyResult) {
                        return mDentry;
                    } else {
                        throw new Exception("上传失败：通知业务服务器返回失败");
                    }
                }
                valid_retry_time += 1;
            }
        }
        // Logged before being thrown, as in upload.
        Exception ex = new Exception("上传失败");
        Log.e(TAG, Log.getStackTraceString(ex));
        throw ex;
	}

    /**
     * S3分块上传
     * @param serviceName 服务名称
     * @param remoteUrl 接口
     * @param session 会话session
     * @param iNotify 通知接口实例
     * @param mDataProcessListenerForAdapter  上传进度
     * @param name 文件名
     * @param path 上传文件目录路径
     * @param requestPropertyHashMap 扩展属性
     * @param localFile 上传本地文件
     * @param md5 文件md5值
     * @param taskId 任务id
     * @param uploadTokenStr 上传token
     * @return 返回Dentry
     * @throws Exception 异常信息
     */
	@Override
	public Dentry multipartUploadByUploadToken(String serviceName, String remoteUrl, UUID session, INotify iNotify,
            IDataProcessListenerForAdapter mDataProcessListenerForAdapter,
            String name, String path, Map<String, Object> requestPropertyHashMap, File localFile, String md5, String taskId, 
            String uploadTokenStr) throws Exception {
	    // Resumable multipart upload driven by an init token supplied by the caller. Otherwise it
	    // follows multipartUpload: part and completion tokens are still requested by name and
	    // path, and validation returns null after three failures.
	    int maxUploadLength = DEFAULT_MAX_UPLOAD_LENGTH;   // 默认分块大小
	    Dentry mDentry = null;
        Exception mex = new Exception("尝试次数超过三次，返回失败");
        long lastUpFilePos = 0L;    // 需要分块上传的文件中的 起始位置
        long fileLength = localFile.length(); // 文件总长度
        int retryTime = 0;     // 当前上传分块失败的重试次数
        // Computed from the default chunk size so the cache key stays stable whatever size the
        // supplied token carries.
        int chunks = (int) Math.ceil(fileLength * 1.0d / maxUploadLength);
        int chunk = 0;
        S3UpLoadToken mUpLoadTokenInit = null;
        String initiateMultipartUpload;
        // 缓存分块上传需要材料
        String key = MD5.getMD5(md5 + chunks + path + name + maxUploadLength) + "_" + name;
        // The key is built exactly as in multipartUpload, so a call to either method with the same
        // md5, path and name reads the same cached status.
        String mPlatformStatusJson = new SharedPreferencesUtil(AppContextUtils.getContext()).getString(key);
        S3UploadStatus mS3UploadStatus = null;
        if (mPlatformStatusJson == null || mPlatformStatusJson.equals("")) {
            mS3UploadStatus = new S3UploadStatus();
        } else {
            mS3UploadStatus = ClientResourceUtils.stringToObj(mPlatformStatusJson, S3UploadStatus.class);
        }
        // 第一次请求分块上传（初始化上传）
        if (mS3UploadStatus.getInit_token() == null) {
            Map<String, Object> initMulitpartParams = new HashMap<String, Object>();
            // Each attempt reads the same caller string. A JSON parse failure is rethrown, not
            // retried, and a type 2 dentry whose valid value is not -1 ends the task without
            // sending data.
            for (int retryNum = 0; retryNum < 3; retryNum++) { // 重试三次
                String mInitiateMultipartUploadToken = uploadTokenStr;
                JSONObject jsonResult = null;
                try {
                    jsonResult = new JSONObject(mInitiateMultipartUploadToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                    throw e;
                }
                if (jsonResult.has("dentry_id")) { // token秒传
                    mDentry = null;
                    try {
                        mDentry = JsonUtils.json2pojo(mInitiateMultipartUploadToken, Dentry.class);
                    } catch (IOException e) {}
                    if (mDentry != null && mDentry.getType() == 2) {
                        if (mDentry.getValid() == -1) {
                            //重来
                        }else {
                            TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                            if (tmpTaskRecord != null) {
                                tmpTaskRecord.setStatus(2);  
                                tmpTaskRecord.setProcessedLength(fileLength);
                                tmpTaskRecord.setTotalLength(fileLength);
                                tmpTaskRecord.setDentryId(mDentry.getDentryId().toString());
                                tmpTaskRecord.setDentryInfo(JsonUtils.obj2json(mDentry));
                                TaskOrmDao.updateData(tmpTaskRecord);
                            }

                            // 调用上传成功后的接口
                            boolean notifyResult = true;
                            if (iNotify != null) {
                                notifyResult = iNotify.toNotify();
                            }
                            if (notifyResult) {
                                return mDentry;
                            }else {
                                throw new Exception("上传失败：通知业务服务器返回失败");
                            }                         
                        }
                    } 
                }

                try {
                    // 解析返回token，并初始化
                    mUpLoadTokenInit = ClientResourceUtils.stringToObj(mInitiateMultipartUploadToken, S3UpLoadToken.class);
                    convertUploadData(mUpLoadTokenInit, initMulitpartParams);
                    // A positive chunk size in the supplied token replaces the default for this
                    // run.
                    if (mUpLoadTokenInit.mUpLoadParams != null && mUpLoadTokenInit.mUpLoadParams.getChunkSize() > 0) {
                        maxUploadLength = mUpLoadTokenInit.mUpLoadParams.getChunkSize(); // 服务端配置的分块大小
                    }
                    break;
                } catch (ResourceException e1) {
                    if (e1 != null) {
                        Log.e(TAG, Log.getStackTraceString(e1));
                    }
                }
            }
            if (mUpLoadTokenInit == null) {
                throw new Exception("初始化分块上传的Token信息获取");
            }

            initiateMultipartUpload = mS3UpLoader.initiateMultipartUpload(initMulitpartParams); // 初始化分块上传
            Log.d(TAG, "从接口取初始化分块上传结果：uploadId=" + initiateMultipartUpload);
            if (initiateMultipartUpload == null || TextUtils.isEmpty(initiateMultipartUpload)) {
                throw new Exception("初始化分块上传失败");
            }
            mS3UploadStatus.setUpload_id(initiateMultipartUpload);
            mS3UploadStatus.setInit_token(mUpLoadTokenInit);
            // Cached with the upload id and the token. A resumed run falls back to the default
            // when the cached size is not positive.
            mS3UploadStatus.setChunkSize(mUpLoadTokenInit.mUpLoadParams.getChunkSize());
            new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ClientResourceUtils.turnObjectToJsonParams(mS3UploadStatus));
        } else {
            mUpLoadTokenInit = mS3UploadStatus.getInit_token();
            initiateMultipartUpload = mS3UploadStatus.getUpload_id();
            // A resumed run ignores uploadTokenStr and works from the cached token and upload id.
            maxUploadLength = mS3UploadStatus.getChunkSize();
            if (maxUploadLength <= 0) {
                maxUploadLength = DEFAULT_MAX_UPLOAD_LENGTH;
            }
            Log.d(TAG, "从缓存取初始化的分块上传结果：uploadId=" + initiateMultipartUpload);
        }
        
        // 初始化失败，清除缓存信息
        if (TextUtils.isEmpty(initiateMultipartUpload)) {
            // Clearing the key here lets the next call initiate a new upload.
            new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, "");
            throw new Exception("初始化分块上传失败");
        }
        
        Map<Integer, String> eTagsParamsMap;
        if (mS3UploadStatus.getEtags() == null) {
            eTagsParamsMap = new HashMap<Integer, String>();
            mS3UploadStatus.setEtags(eTagsParamsMap);
            new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ClientResourceUtils.turnObjectToJsonParams(mS3UploadStatus));
        } else {
            eTagsParamsMap = mS3UploadStatus.getEtags();
        }

        // 开始分块上传
        while (lastUpFilePos < fileLength && retryTime < 3) { // 循环进行文件上传
            long endPos = lastUpFilePos + maxUploadLength;
            if (endPos > fileLength) {
                endPos = fileLength;
            }
            Log.d(TAG, "读取要上传的分块位置 lastUpFilePos="+lastUpFilePos + " endPos="+endPos);

            // 将要上传的文件段拷贝为临时文件
            File copyFile;
            RandomAccessFile wantUpLoadAcc = null;
            try {
                wantUpLoadAcc = new RandomAccessFile(localFile.getPath(), "r");
            } catch (FileNotFoundException e2) {
                if (e2 != null) {
                    Log.e(TAG, Log.getStackTraceString(e2));
                }
                mex = e2;
                throw e2;
            }
            copyFile = mIGetFile.getCopyFileWithName(AppContextUtils.getContext(), name, wantUpLoadAcc, lastUpFilePos, endPos);
            try {
                wantUpLoadAcc.close();
            } catch (IOException e3) {
                if (e3 != null) {
                    Log.e(TAG, Log.getStackTraceString(e3));
                }
                mex = e3;
            }
            Log.d(TAG, "拷贝获取上传的文件");
            if (copyFile == null) {
                throw new Exception("分包失败，本地存储空间不足");
            }

            // 判断上传是否取消
            if (mDataProcessListenerForAdapter != null && mDataProcessListenerForAdapter.isStop()) {
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if (tmpTaskRecord != null) {
                    tmpTaskRecord.setStatus(6);  
                    TaskOrmDao.updateData(tmpTaskRecord);
                }
                mIGetFile.dealWithAfterUpLoad(copyFile);
                Log.d(TAG, "停止上传,删除临时文件 ");
                throw new TaskStopException("upload task is stop");
            }

            // 判断上传是否暂停
            if (mDataProcessListenerForAdapter != null && mDataProcessListenerForAdapter.isPause()) {
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if (tmpTaskRecord != null) {
                    tmpTaskRecord.setStatus(5);  
                    TaskOrmDao.updateData(tmpTaskRecord);
                }
                mIGetFile.dealWithAfterUpLoad(copyFile);
                throw new TaskPauseException("upload task is pause");
            }

            // 判断上传是否为已经上传
            if (chunk + 1 <= eTagsParamsMap.size()) { // 已上传
                // 重置文件起始位置
                lastUpFilePos = endPos;
                // 下一个分块
                chunk = chunk + 1;
                // 重置重试次数
                retryTime = 0;
                // 删除已经上传的临时文件
                mIGetFile.dealWithAfterUpLoad(copyFile);
                Log.d(TAG, "第{"+String.valueOf(chunk)+"}分块已经上传服务端，无需再次上传");
                continue;
            }

            // 分块上传鉴权
            Map<String, Object> uploadPartParams = new HashMap<String, Object>();
            String UploadPartJosn = "", paramsStr = "";
            S3UpLoadToken mUpLoadToken = null;
            paramsStr = "{\"uploadId\":\"" + initiateMultipartUpload + "\",\"objectName\":\"" + mUpLoadTokenInit.mUpLoadParams.getmObjectName() + "\",\"chunkNum\":" + (chunk + 1) + "}";
            for (int retryNum = 0; retryNum < 3; retryNum++) { // 重试三次
                try {
                    // The part token request is inside the try, so request failures are retried
                    // too. The name comes from the init token's mName.
                    UploadPartJosn = getMultipartUploadPartToken(remoteUrl, mS3UploadStatus.getInit_token().mName, path, paramsStr, requestPropertyHashMap);
                    mUpLoadToken = ClientResourceUtils.stringToObj(UploadPartJosn, S3UpLoadToken.class);
                    convertUploadData(mUpLoadToken, uploadPartParams);
                    break;
                    
                    } catch (Exception e1) {
                        Log.e(TAG, Log.getStackTraceString(e1));
                        continue;
                    }
            }
            if (mUpLoadToken == null) {
                throw new Exception("第N个分块上传的Token信息获取失败："+paramsStr);
            }
            
            // 上传当前分块
            String result = null;
            // A non-empty result is stored as the eTag of part chunk + 1 and saved at once.
            result = mS3UpLoader.multipartUploadPartByFile(uploadPartParams, initiateMultipartUpload, copyFile, null);
            Log.d(TAG, "第{"+String.valueOf(chunk + 1) + "}分块上传结果："+result);
            if (!TextUtils.isEmpty(result)) { // 分块上传成功
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if (tmpTaskRecord != null) {
                    tmpTaskRecord.setProcessedLength(endPos);  
                    tmpTaskRecord.setTotalLength(fileLength);
                    TaskOrmDao.updateData(tmpTaskRecord);
                }
                if (mDataProcessListenerForAdapter != null) {
                    mDataProcessListenerForAdapter.onNotifyProgress(endPos, fileLength);
                }
                // 将eTag值，缓存到本地
                eTagsParamsMap.put(Integer.valueOf(chunk + 1), result);
                new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ClientResourceUtils.turnObjectToJsonParams(mS3UploadStatus));

                // 重置文件起始位置
                lastUpFilePos = endPos;
                // 下一个分块
                chunk = chunk + 1;
                // 重置重试次数
                retryTime = 0;
                // 删除已经上传的临时文件
                mIGetFile.dealWithAfterUpLoad(copyFile);
                Log.d(TAG, "第{"+String.valueOf(chunk)+"}分块上传成功，并删除第{"+String.valueOf(chunk)+"}分块的临时文件");
            } else { // 分块上传失败
                mIGetFile.dealWithAfterUpLoad(copyFile);  // 删除失败的文件分块
                Log.d(TAG, "第{"+String.valueOf(chunk+1)+"}分块上传失败，尝试重新上传...同时删除第{"+String.valueOf(chunk+1)+"}分块的临时文件");
                retryTime += 1;
            }
        }
        
        // Three failures on one chunk end the call, with the cache kept.
        if (retryTime >= 3) { // 分块上传失败
            throw mex;
        }

        // 合并分包鉴权
        Map<String, Object> completeMultipartUploadParams = new HashMap<String, Object>();
        String CompleteJosn = "", paramsStr = "";
        S3UpLoadToken mUpLoadToken = null;
        paramsStr = "{\"uploadId\":\"" + initiateMultipartUpload + "\",\"objectName\":\"" + mUpLoadTokenInit.mUpLoadParams.getmObjectName() + "\"}";
        for (int retryNum = 0; retryNum < 3; retryNum++) { // 重试三次
            // The completion token request sits outside the try, so only parsing or conversion
            // failures are retried.
            CompleteJosn = getCompleteMultipartUploadToken(remoteUrl, mS3UploadStatus.getInit_token().mName, path, paramsStr, requestPropertyHashMap);
            try {
                mUpLoadToken = ClientResourceUtils.stringToObj(CompleteJosn, S3UpLoadToken.class);
                convertUploadData(mUpLoadToken, completeMultipartUploadParams);
                break;
            } catch (Exception e1) {
                Log.e(TAG, Log.getStackTraceString(e1));
                continue;
            }
        }
        if (mUpLoadToken == null) {
            new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ""); // 获取Token失败，清除相关缓存
            throw new Exception("完成分块上传的Token信息获取失败："+paramsStr);
        }
        
        // 合并分包
        try {
            // A merge failure clears the cache and rethrows the original exception.
            mS3UpLoader.completeMultipartUpload(completeMultipartUploadParams, initiateMultipartUpload, eTagsParamsMap);
        } catch(Exception ex) {
            new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ""); // 合并分块失败，清除相关缓存
            throw ex;
        }
        new SharedPreferencesUtil(AppContextUtils.getContext()).putString(key, ""); // 合并分块上传完成，清除相关缓存
            
        // 合并分包，通知服务端
        int scope = 1;
        if (requestPropertyHashMap != null && requestPropertyHashMap.get("scope") != null) {
            scope = Integer.parseInt(requestPropertyHashMap.get("scope").toString());
        }
        int valid_retry_time = 0;   //重试标识
        while (valid_retry_time < 3) {
            Dentry mRestDentry = null;
            try {
                mRestDentry = valid(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/actions/valid?serviceName=" + serviceName +
                        "&inodeId=" + mUpLoadTokenInit.mINodeId + "&dentryId=" + mUpLoadTokenInit.mDentryId + 
                        "&scope=" + scope + "&session=" + session);
            } catch (ResourceException e) {
                if (e != null) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
            }
            if (mRestDentry != null) {
                TaskRecord tmpTaskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if (tmpTaskRecord != null) {
                    tmpTaskRecord.setProcessedLength(fileLength);
                    tmpTaskRecord.setTotalLength(fileLength);
                    tmpTaskRecord.setStatus(2); 
                    tmpTaskRecord.setDentryId(mRestDentry.getDentryId().toString());
                    tmpTaskRecord.setDentryInfo(JsonUtils.obj2json(mRestDentry)); //上传成功后的文件属性
                    TaskOrmDao.updateData(tmpTaskRecord);
                }
                
                // 调用上传成功后的接口
                boolean notifyResult = true;
                if (iNotify != null) {
                    notifyResult = iNotify.toNotify();
                }
                if (notifyResult) {
                    return mRestDentry;
                }else {
                    throw new Exception("上传失败：通知业务服务器返回失败");
                }
            }
            valid_retry_time +=1;
        }
        // Three failed validations return null, after the merge and after the cache has been
        // cleared.
        return null;
	}

	/**
	 * 封装初始化S3数据
	 * @param upLoadToken 上传token
	 * @param uploadData 上传token对应上传数据map
	 */
	private void convertUploadData(S3UpLoadToken upLoadToken, Map<String, Object> uploadData) {
		// Copies six fields of the token's upload params into the map that the storage calls read:
		// date, authorization token, URL, host, extra headers and method. A null token, null
		// params or null map returns with the map unchanged, so the next storage call gets
		// whatever the map already held, which is empty for a freshly built map.
		if (upLoadToken == null || upLoadToken.mUpLoadParams == null || uploadData == null) {
			return;
		}
		uploadData.put("Date", upLoadToken.mUpLoadParams.getmUploadDate());
		uploadData.put("Authorization", upLoadToken.mUpLoadParams.getmUploadToken());
		uploadData.put("Url", upLoadToken.mUpLoadParams.getmUploadUrl());
		uploadData.put("Host", upLoadToken.mUpLoadParams.getmUploadHost());
		uploadData.put("upload_headers", upLoadToken.mUpLoadParams.getUpLoadHeaders());
		uploadData.put("upload_method", upLoadToken.mUpLoadParams.getUpLoadMethod());
	}

}
