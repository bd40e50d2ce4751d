/*
 * Finishes an S3 multipart upload as an executor run under the failover loop. failOver turns the
 * failover info into an uploadChoiceCDN query parameter on the remote URL. It then asks the upload
 * helper for a completion token for this upload id and object name and parses the reply into an
 * S3UpLoadToken. execute copies the token's signing fields into a map and hands it, with the
 * upload id and the collected etags, to the uploader's completeMultipartUpload.
 */
package com.nd.smartcan.content.obj.failover;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.obj.upload.helper.IS3MultiUploadHelper;
import com.nd.smartcan.content.obj.utils.RequestUtil;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;
import com.nd.smartcan.content.s3.upload.IUpLoader;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.HashMap;
import java.util.Map;

public class S3MultiUploadCompleteExecutor implements IExecutor<S3UpLoadToken, String> {
    private IS3MultiUploadHelper mS3MultiUploadHelper;
    private String mRemoteUrl;
    private String mUploadId;
    private String mObjectName;
    /**
     * Etags keyed by integer and passed unchanged to completeMultipartUpload; the map is held by
     * reference.
     */
    private Map<Integer, String> mEtags;
    private IGetToken mIGetToken;
    private Map<String, Object> mRequestPropertyMap;
    private IUpLoader mS3UpLoader;

    public S3MultiUploadCompleteExecutor(String remoteUrl, String uploadId, String objectName, Map<Integer, String> etags,
                                         IGetToken getToken, Map<String, Object> requestPropertyMap,
                                         IS3MultiUploadHelper s3MultiUploadHelper, IUpLoader s3UpLoader) {
        mS3MultiUploadHelper = s3MultiUploadHelper;
        mRemoteUrl = remoteUrl;
        mUploadId = uploadId;
        mObjectName = objectName;
        mEtags = etags;
        mIGetToken = getToken;
        mRequestPropertyMap = requestPropertyMap;
        mS3UpLoader = s3UpLoader;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public S3UpLoadToken failOver(Object runExtraInfo) throws Exception {
        // runExtraInfo must be non-null; with S3UploadFailover it is the failover count, so the
        // parameter reads uploadChoiceCDN=0, then 1, then 2.
        String uploadUrl = RequestUtil.urlAddParam(mRemoteUrl, "uploadChoiceCDN", runExtraInfo.toString());

        // 获取完成S3分块上传的Token
        String param = "{\"uploadId\":\"" + mUploadId + "\",\"objectName\":\"" + mObjectName + "\"}";
        String data = mS3MultiUploadHelper.getCompleteUploadToken(uploadUrl, param, mRequestPropertyMap, mIGetToken);
        return ClientResourceUtils.stringToObj(data, S3UpLoadToken.class);
    }

    @Override
    public String execute(S3UpLoadToken token) throws Exception {
        Map<String, Object> uploadParams = new HashMap<>();
        convertUploadData(token, uploadParams);
        mS3UpLoader.completeMultipartUpload(uploadParams, mUploadId, mEtags);
        // The result is always success; any failure surfaces as an exception from the uploader.
        return "success";
    }

    private void convertUploadData(S3UpLoadToken uploadToken, Map<String, Object> uploadData) {
        // A null token or null params leave the map empty, and the empty map is still passed to
        // the uploader.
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
