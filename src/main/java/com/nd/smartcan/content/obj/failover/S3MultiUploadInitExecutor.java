/*
 * Starts an S3 multipart upload as an executor run under the failover loop. failOver adds the
 * failover info as uploadChoiceCDN to the remote URL. It then requests an initiation token from
 * the upload helper using the file's MD5 and size and parses the reply into an S3UpLoadToken.
 * execute copies the token's date, authorization, URL, host, headers and method into a map and
 * returns whatever the uploader's initiateMultipartUpload returns.
 */
package com.nd.smartcan.content.obj.failover;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.obj.upload.helper.IS3MultiUploadHelper;
import com.nd.smartcan.content.obj.utils.RequestUtil;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;
import com.nd.smartcan.content.s3.upload.IUpLoader;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class S3MultiUploadInitExecutor implements IExecutor<S3UpLoadToken, String> {
    private IS3MultiUploadHelper mS3MultiUploadHelper;
    private String mServiceName;
    private String mRemoteUrl;
    private String mMd5;
    private File mLocalFile;
    private IGetToken mIGetToken;
    private Map<String, Object> mRequestPropertyMap;
    private IUpLoader mS3UpLoader;

    public S3MultiUploadInitExecutor(String serviceName, String remoteUrl, String md5, File localFile,
                                     IGetToken getToken, Map<String, Object> requestPropertyMap,
                                     IS3MultiUploadHelper s3MultiUploadHelper, IUpLoader s3UpLoader) {
        mS3MultiUploadHelper = s3MultiUploadHelper;
        mServiceName = serviceName;
        mRemoteUrl = remoteUrl;
        mMd5 = md5;
        mLocalFile = localFile;
        mIGetToken = getToken;
        mRequestPropertyMap = requestPropertyMap;
        mS3UpLoader = s3UpLoader;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public S3UpLoadToken failOver(Object runExtraInfo) throws Exception {
        // runExtraInfo.toString() requires non-null failover info; with S3UploadFailover it is the
        // current failover count.
        String uploadUrl = RequestUtil.urlAddParam(mRemoteUrl, "uploadChoiceCDN", runExtraInfo.toString());
        // 获取上传到S3的初始化Token
        String data = mS3MultiUploadHelper.getInitiateUploadToken(uploadUrl, mMd5, mLocalFile.length(),
                mRequestPropertyMap, mIGetToken);
        return ClientResourceUtils.stringToObj(data, S3UpLoadToken.class);
    }

    @Override
    public String execute(S3UpLoadToken token) throws Exception {
        Map<String, Object> uploadData = new HashMap<>();
        convertUploadData(token, uploadData);
        // The uploader's return value becomes the result of Failover.execute for this executor.
        return mS3UpLoader.initiateMultipartUpload(uploadData);
    }

    private void convertUploadData(S3UpLoadToken uploadToken, Map<String, Object> uploadData) {
        // With a null token the map stays empty and is still handed to the uploader.
        if (uploadToken == null || uploadToken.mUpLoadParams == null || uploadData == null) {
            return;
        }

        uploadData.put("Date", uploadToken.mUpLoadParams.getmUploadDate());
        uploadData.put("Authorization", uploadToken.mUpLoadParams.getmUploadToken());
        uploadData.put("Url", uploadToken.mUpLoadParams.getmUploadUrl());
        uploadData.put("Host", uploadToken.mUpLoadParams.getmUploadHost());
        uploadData.put("upload_headers", uploadToken.mUpLoadParams.getUpLoadHeaders());
        uploadData.put("upload_method", uploadToken.mUpLoadParams.getUpLoadMethod());
    }
}
