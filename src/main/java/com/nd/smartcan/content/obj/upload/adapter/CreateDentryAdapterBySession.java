/*
 * Builds the direct-upload URL for a service from a session UUID and asks the inherited
 * PlatformAdapter requests for an upload token. It picks a multipart initiation request or a
 * single token request by file size.
 */
package com.nd.smartcan.content.obj.upload.adapter;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.io.File;
import java.util.Map;
import java.util.UUID;

/**
 * 基于session进行上传封装，获取文档的上传token的实现接口
 */
public class CreateDentryAdapterBySession extends PlatformAdapter {


    public CreateDentryAdapterBySession() {
        super();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String createUploadToken(String serviceName, UUID session, String name, String path, Map<String, Object> requestPropertyHashMap, File localFile, String md5) throws Exception {
        // The session UUID is appended in its string form. The host may come back holding the
        // ${ContentBaseUrl} placeholder, which the next step fills in from GlobalHttpConfig.
        String url = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "upload/actions/direct?serviceName=" + serviceName + "&session=" + session;
        // 替换真实的url
        if (url.contains("${ContentBaseUrl}")) {
            url = url.replace("${ContentBaseUrl}", GlobalHttpConfig.getArgument("ContentBaseUrl").toString());
        }
        String tokenStr;
        // Files of DEFAULT_MAX_UPLOAD_LENGTH bytes or more go multipart: with the 512000 default,
        // a 512000-byte file takes the multipart path and a 511999-byte file the single one.
        if (localFile.length() >= DEFAULT_MAX_UPLOAD_LENGTH) {
            tokenStr = getInitiateMultipartUploadToken(url, name, path, md5, localFile.length(), requestPropertyHashMap);
        } else {
            tokenStr = getUploadToken(url, name, path, md5, localFile.length(), requestPropertyHashMap);
        }
        return tokenStr;
    }
}
