/*
 * Supplies the target-specific parts of a resumable S3 multipart upload that overwrites an entry
 * addressed by dentry id. getLocalKey names the local resume record. Each of the three token
 * methods signs the request URL with an UPLOAD_DIRECT token scoped to the dentry id, then asks
 * PlatformAdapter for the initiate, part or complete token. valid builds a signed valid request
 * with getValidPath and sends it through the same adapter. The dentry id must parse as a UUID for
 * the token calls to work.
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
import java.util.UUID;

/**
 * 断点续传信息类(覆盖根据ID)
 */
public class S3MultiCoverUploadByIdHelper extends IS3MultiUploadHelper {

    /**
     * Receives the built URLs and parameters for the token and valid requests.
     */
    private PlatformAdapter mPlatformAdapter;
    /**
     * Serves as the token scope, the UUID sent to the adapter, the copy file name and part of the
     * local key.
     */
    private String mDentryId;

    /**
     * 构造函数
     * @param dentryId
     */
    public S3MultiCoverUploadByIdHelper(final String dentryId, PlatformAdapter platformAdapter) {
        this.mDentryId = dentryId;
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
        // Hashing md5 together with "DENTRY_ID" and the id ties the key to both the file content
        // and the target. Example: md5 "abc" and id "d1" hash "abcDENTRY_IDd1", and the result is
        // that digest plus "_d1". The prefix keeps these keys apart from the "FILE_PATH" and
        // "PATH_NAME" keys used by the path helpers.
        String dentrySource = "DENTRY_ID" + mDentryId;
        String source = md5 + dentrySource;
        String sign = MD5.getMD5(source);
        sb.append(sign).append("_").append(mDentryId);
        return sb.toString();
    }


    @Override
    public String getCopyFileName() {
        return mDentryId;
    }

    /**
     * 获取初始化上传token
     * @param remoteUrl
     * @param md5 文件md5
     * @param fileLength 文件大小
     * @param requestPropertyHashMap 请求头
     * @param iGetToken 获取token接口
     * @return
     */
    public String getInitiateUploadToken(final String remoteUrl, final String md5, final long fileLength, final Map<String, Object> requestPropertyHashMap, IGetToken iGetToken) throws Exception {
        String realUrl = remoteUrl;
        // The path argument is null because the token is scoped by dentry id. The URL is signed
        // again on every call.
        realUrl = RequestUtil.urlAddTokenParams(realUrl, IGetToken.TokenType.UPLOAD_DIRECT, null, mDentryId, iGetToken);
        // UUID.fromString throws IllegalArgumentException if the id is not in UUID form and
        // NullPointerException if it is null.
        return mPlatformAdapter.getInitiateMultipartUploadTokenById(realUrl, UUID.fromString(mDentryId), md5, fileLength, requestPropertyHashMap);
    }

    public String getUploadPartToken(final String remoteUrl, final String tokenParams, final Map<String, Object> requestPropertyHashMap, IGetToken iGetToken) throws Exception {
        String realUrl = remoteUrl;
        // Same signing as the initiate step, followed by the adapter's ById part-token call.
        realUrl = RequestUtil.urlAddTokenParams(realUrl, IGetToken.TokenType.UPLOAD_DIRECT, null, mDentryId, iGetToken);
        return mPlatformAdapter.getMultipartUploadPartTokenById(realUrl, UUID.fromString(mDentryId), tokenParams, requestPropertyHashMap);
    }

    /**
     * 获取完成上传token
     * @param remoteUrl
     * @param completeUploadTokenParams
     * @param requestPropertyHashMap
     * @return
     */
    public String getCompleteUploadToken(final String remoteUrl, final String completeUploadTokenParams, final Map<String, Object> requestPropertyHashMap, IGetToken iGetToken) throws Exception {
        String realUrl = remoteUrl;
        // Same signing again, followed by the adapter's ById complete-token call.
        realUrl = RequestUtil.urlAddTokenParams(realUrl, IGetToken.TokenType.UPLOAD_DIRECT, null, mDentryId, iGetToken);
        return mPlatformAdapter.getCompleteMultipartUploadTokenById(realUrl, UUID.fromString(mDentryId), completeUploadTokenParams, requestPropertyHashMap);
    }

    /**
     * 获取有效路径
     * @param serviceName
     * @param s3UpLoadToken
     * @param scope 范围
     * @param iGetToken 获取token接口
     * @return
     * @throws DaoException
     */
    public String getValidPath(final String serviceName, final S3UpLoadToken s3UpLoadToken, final int scope, IGetToken iGetToken) throws DaoException {
        String remotePATH = "dentries/actions/valid";
        // Example: serviceName "svc", inode "n1", id "d1" and scope 1 give
        // "serviceName=svc&inodeId=n1&dentryId=d1&scope=1".
        String urlApiParams = "serviceName=" + serviceName
                + "&inodeId=" + s3UpLoadToken.mINodeId
                + "&dentryId=" + mDentryId
                + "&scope=" + scope;
        // The VALID token is requested for the exact parameter string that is sent, so both stay
        // in step.
        TokenInfo tokenInfo = TokenCacheManager.getInstance()
                .getToken(IGetToken.TokenType.VALID, null, mDentryId, urlApiParams, iGetToken);
        // Only the date is URL-encoded; token, policy and the query values are appended as they
        // are. The returned path has no leading slash.
        return remotePATH + "?" + urlApiParams +
                "&token=" + tokenInfo.token +
                "&policy=" + tokenInfo.policy +
                "&date=" + Utils.urlEncode(tokenInfo.dateTime);
    }

    /**
     * 验证服务
     * @param serviceName
     * @param s3UpLoadToken
     * @param scope
     * @param iGetToken
     * @return
     * @throws Exception
     */
    @Override
    public Dentry valid(final String serviceName, final S3UpLoadToken s3UpLoadToken, final int scope, IGetToken iGetToken) throws Exception {
        String apiPath = getValidPath(serviceName, s3UpLoadToken, scope, iGetToken);
        String apiHost = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}");
        // Host and path are joined without adding a separator.
        String url = apiHost + apiPath;
        return mPlatformAdapter.valid(url);
    }
}
