/*
 * Supplies the target-specific parts of a resumable S3 multipart upload that overwrites a file
 * addressed by directory path and name. Local keys hash the file md5 with the path and name. The
 * three token methods sign the URL with an UPLOAD_DIRECT token scoped to path + "/" + name and
 * call the adapter's ByPath methods. valid builds a signed valid query from the path in the
 * server's S3UpLoadToken and sends it through PlatformAdapter.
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
 * 断点续传信息类(覆盖根据路径)
 */
public class S3MultiCoverUploadByPathHelper extends IS3MultiUploadHelper {

    private PlatformAdapter mPlatformAdapter;
    /**
     * Name and directory are joined with "/" to form the token scope, and are passed separately to
     * the adapter.
     */
    private String mName;
    private String mPath;

    public S3MultiCoverUploadByPathHelper(String name,String path, PlatformAdapter platformAdapter) {
        this.mName = name;
        this.mPath = path;
        this.mPlatformAdapter = platformAdapter;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取本地key
     * @param md5 文件md5
     * @param chunksNum 分块数
     * @return
     */
    @Override
    public String getLocalKey(final String md5, final int chunksNum) {
        StringBuilder sb = new StringBuilder();
        // Example: md5 "abc", path "/a" and name "f.txt" hash "abcFILE_PATH/af.txt", and the
        // result is that digest plus "_f.txt".
        String pathNameSource = "FILE_PATH" + mPath + mName;
        String source = md5 + pathNameSource;
        String sign = MD5.getMD5(source);
        sb.append(sign).append("_").append(mName);
        return sb.toString();
    }

    @Override
    public String getCopyFileName() {
        // The copy file name is the bare name, without the path.
        return mName;
    }

    public String getInitiateUploadToken(final String remoteUrl, final String md5, final long fileLength, final Map<String, Object> requestPropertyHashMap, IGetToken iGetToken) throws Exception {
        String realUrl = remoteUrl;
        // The dentry id is null because the scope is the full path; for example "/a" and "f.txt"
        // give "/a/f.txt". The URL is signed again on every call.
        realUrl = RequestUtil.urlAddTokenParams(realUrl, IGetToken.TokenType.UPLOAD_DIRECT, mPath + "/" + mName, null, iGetToken);
        return mPlatformAdapter.getInitiateMultipartUploadTokenByPath(realUrl, mName, mPath, md5, fileLength, requestPropertyHashMap);
    }

    public String getUploadPartToken(final String remoteUrl, final String tokenParams, final Map<String, Object> requestPropertyHashMap, IGetToken iGetToken) throws Exception {
        String realUrl = remoteUrl;
        // Same signing as the initiate step, followed by the adapter's ByPath part-token call.
        realUrl = RequestUtil.urlAddTokenParams(realUrl, IGetToken.TokenType.UPLOAD_DIRECT, mPath + "/" + mName, null, iGetToken);
        return mPlatformAdapter.getMultipartUploadPartTokenByPath(realUrl, mName, mPath, tokenParams, requestPropertyHashMap);
    }

    public String getCompleteUploadToken(final String remoteUrl, final String completeUploadTokenParams, final Map<String, Object> requestPropertyHashMap, IGetToken iGetToken) throws Exception {
        String realUrl = remoteUrl;
        // Same signing again, followed by the adapter's ByPath complete-token call.
        realUrl = RequestUtil.urlAddTokenParams(realUrl, IGetToken.TokenType.UPLOAD_DIRECT, mPath + "/" + mName, null, iGetToken);
        return mPlatformAdapter.getCompleteMultipartUploadTokenByPath(realUrl, mName, mPath, completeUploadTokenParams, requestPropertyHashMap);
    }

    /**
     * 获取验证路径
     * @param serviceName
     * @param s3UpLoadToken
     * @param scope 范围
     * @param iGetToken
     * @return
     * @throws DaoException
     */
    public String getValidPath(final String serviceName, final S3UpLoadToken s3UpLoadToken, final int scope, IGetToken iGetToken) throws DaoException {
        String remotePATH = "dentries/actions/valid";
        // Uses the path carried in the S3UpLoadToken, not mPath. Example:
        // "serviceName=svc&inodeId=n1&path=/a/f.txt&scope=1".
        String urlApiParams = "serviceName=" + serviceName
                + "&inodeId=" + s3UpLoadToken.mINodeId
                + "&path=" + s3UpLoadToken.mPath
                + "&scope=" + scope;
        // The VALID token is scoped to that same token path and signs the exact parameter string
        // that is sent.
        TokenInfo tokenInfo = TokenCacheManager.getInstance()
                .getToken(IGetToken.TokenType.VALID, s3UpLoadToken.mPath, null, urlApiParams, iGetToken);
        // Only the date is URL-encoded, and the path has no leading slash.
        return remotePATH + "?" + urlApiParams +
                "&token=" + tokenInfo.token +
                "&policy=" + tokenInfo.policy +
                "&date=" + Utils.urlEncode(tokenInfo.dateTime);
    }

    @Override
    public Dentry valid(final String serviceName, final S3UpLoadToken s3UpLoadToken, final int scope, IGetToken iGetToken) throws Exception {
        String apiPath = getValidPath(serviceName, s3UpLoadToken, scope, iGetToken);
        String apiHost = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}");
        // Host and path are joined without adding a separator.
        String url = apiHost + apiPath;
        return mPlatformAdapter.valid(url);
    }
}
