/*
 * Supplies the target-specific parts of a resumable S3 multipart upload for a file addressed by
 * path and name. It has the same shape as the path-based cover helper, but calls PlatformAdapter's
 * plain multipart token methods and hashes local keys with a "PATH_NAME" prefix. Token URLs are
 * signed with an UPLOAD_DIRECT token scoped to path + "/" + name. valid signs a query built from
 * the S3UpLoadToken path and sends it through the adapter.
 */
package com.nd.smartcan.content.obj.upload.helper;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.TokenCacheManager;
import com.nd.smartcan.content.obj.upload.adapter.PlatformAdapter;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.content.obj.utils.RequestUtil;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

/**
 * 断点续传信息类
 */
public class S3MultiUploadHelper extends IS3MultiUploadHelper {

    private PlatformAdapter mPlatformAdapter;
    private String mName;
    private String mPath;

    public S3MultiUploadHelper(String name,String path, PlatformAdapter platformAdapter) {
        this.mName = name;
        this.mPath = path;
        this.mPlatformAdapter = platformAdapter;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Example: md5 "abc", path "/a" and name "f.txt" hash "abcPATH_NAME/af.txt", and the result is
     * that digest plus "_f.txt". The prefix gives a different key than the cover helper for the
     * same file and target.
     */
    @Override
    public String getLocalKey(String md5, int chunksNum) {
        StringBuilder sb = new StringBuilder();
        String pathNameSource = "PATH_NAME" + mPath + mName;
        String source = md5 + pathNameSource;
        String sign = MD5.getMD5(source);
        sb.append(sign).append("_").append(mName);
        return sb.toString();
    }

    /**
     * The copy file name is the bare name, without the path.
     */
    @Override
    public String getCopyFileName() {
        return mName;
    }

    @Override
    public String getInitiateUploadToken(String remoteUrl, String md5, long fileLength, Map<String, Object> requestPropertyHashMap, IGetToken iGetToken) throws Exception {
        String realUrl = remoteUrl;
        // The dentry id is null because the scope is the full path, e.g. "/a/f.txt". The URL is
        // signed again on every call.
        realUrl = RequestUtil.urlAddTokenParams(realUrl, IGetToken.TokenType.UPLOAD_DIRECT, mPath + "/" + mName, null, iGetToken);
        return mPlatformAdapter.getInitiateMultipartUploadToken(realUrl, mName, mPath, md5, fileLength, requestPropertyHashMap);
    }

    @Override
    public String getUploadPartToken(String remoteUrl, String tokenParams, Map<String, Object> requestPropertyHashMap, IGetToken iGetToken) throws Exception {

        String realUrl = remoteUrl;
        // Same signing as the initiate step, followed by the adapter's plain part-token call.
        realUrl = RequestUtil.urlAddTokenParams(realUrl, IGetToken.TokenType.UPLOAD_DIRECT, mPath + "/" + mName, null, iGetToken);
        return mPlatformAdapter.getMultipartUploadPartToken(realUrl, mName, mPath, tokenParams, requestPropertyHashMap);
    }

    @Override
    public String getCompleteUploadToken(String remoteUrl, String completeUploadTokenParams, Map<String, Object> requestPropertyHashMap, IGetToken iGetToken) throws Exception {
        String realUrl = remoteUrl;
        // Same signing again, followed by the adapter's plain complete-token call.
        realUrl = RequestUtil.urlAddTokenParams(realUrl, IGetToken.TokenType.UPLOAD_DIRECT, mPath + "/" + mName, null, iGetToken);
        return mPlatformAdapter.getCompleteMultipartUploadToken(realUrl, mName, mPath, completeUploadTokenParams, requestPropertyHashMap);
    }

    @Override
    public String getValidPath(String serviceName, S3UpLoadToken s3UpLoadToken, int scope, IGetToken iGetToken) throws DaoException {
        String remotePATH = "dentries/actions/valid";
        // Takes the path from the S3UpLoadToken, not mPath. Example:
        // "serviceName=svc&inodeId=n1&path=/a/f.txt&scope=1".
        String urlApiParams = "serviceName=" + serviceName
                + "&inodeId=" + s3UpLoadToken.mINodeId
                + "&path=" + s3UpLoadToken.mPath
                + "&scope=" + scope;
        // The VALID token is scoped to that token path and signs the exact parameter string that
        // is sent.
        TokenInfo tokenInfo = TokenCacheManager.getInstance()
                .getToken(IGetToken.TokenType.VALID, s3UpLoadToken.mPath, null, urlApiParams, iGetToken);
        // Only the date is URL-encoded; the returned path has no leading slash.
        return remotePATH + "?" + urlApiParams +
                "&token=" + tokenInfo.token +
                "&policy=" + tokenInfo.policy +
                "&date=" + Utils.urlEncode(tokenInfo.dateTime);
    }

    @Override
    public Dentry valid(String serviceName, S3UpLoadToken s3UpLoadToken, int scope, IGetToken iGetToken) throws Exception {
        String apiPath = getValidPath(serviceName, s3UpLoadToken, scope, iGetToken);
        String apiHost = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}");
        // Host and path are joined without adding a separator.
        String url = apiHost + apiPath;
        return mPlatformAdapter.valid(url);
    }
}
