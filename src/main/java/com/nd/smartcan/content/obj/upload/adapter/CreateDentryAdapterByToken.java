/*
 * Gets an UPLOAD_DIRECT authorization from the caller's IGetToken and rejects it unless token,
 * policy and date are all non-empty. It then folds them into the direct-upload URL used to request
 * an upload token. As in the session variant, files at or above DEFAULT_MAX_UPLOAD_LENGTH bytes go
 * through multipart initiation and smaller ones through a single token request.
 */
package com.nd.smartcan.content.obj.upload.adapter;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.io.File;
import java.util.Map;

/**
 * 基于token进行上传封装，获取文档的上传token的实现类
 */
public class CreateDentryAdapterByToken extends PlatformAdapter {

    public CreateDentryAdapterByToken() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String createUploadToken(String serviceName, IGetToken iGetToken, String name, String path, Map<String, Object> requestPropertyHashMap, File localFile, String md5) throws Exception {
        // The resource is named as path + "/" + name, so path "/docs" and name "a.txt" give
        // "/docs/a.txt". The service name goes in the last argument as "serviceName=" text.
        TokenInfo tokenInfo = iGetToken.getToken(IGetToken.TokenType.UPLOAD_DIRECT, path + "/" + name, null, "serviceName=" + serviceName);
        // The checks run in order and the first failure throws, so a response with both an empty
        // token and an empty policy reports only the token.
        if (tokenInfo == null) {
            throw new Exception("tokenInfo must not be null");
        } else if (tokenInfo.token == null || tokenInfo.token.equals("")) {
            throw new Exception("token must not be null");
        } else if (tokenInfo.policy == null || tokenInfo.policy.equals("")) {
            throw new Exception("policy must not be null");
        } else if (tokenInfo.dateTime == null || tokenInfo.dateTime.equals("")) {
            throw new Exception("date must not be null");
        }
        // Only the date is URL-encoded; token and policy are appended exactly as returned by the
        // IGetToken.
        String url = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "upload/actions/direct?serviceName=" + serviceName + "&token=" + tokenInfo.token + "&policy=" + tokenInfo.policy + "&date=" + Utils.urlEncode(tokenInfo.dateTime);
        // 替换真实的url
        if (url.contains("${ContentBaseUrl}")) {
            // GlobalHttpConfig must hold a "ContentBaseUrl" argument whenever the placeholder is
            // present, since its toString result replaces the placeholder text.
            url = url.replace("${ContentBaseUrl}", GlobalHttpConfig.getArgument("ContentBaseUrl").toString());
        }
        String tokenStr;
        if ( localFile.length() >= DEFAULT_MAX_UPLOAD_LENGTH) {
             tokenStr = getInitiateMultipartUploadToken(url, name, path, md5, localFile.length(), requestPropertyHashMap);
        }else {
             tokenStr = getUploadToken(url, name, path, md5, localFile.length(), requestPropertyHashMap);
        }
        return tokenStr;
    }
}
