package com.nd.module_cloudalbum.sdk.cs.token;

import com.nd.module_cloudalbum.sdk.http.CloudalbumConfig;
import com.nd.module_cloudalbum.sdk.http.resource.ClientResourceBuilder;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.core.restful.ClientResource;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The content service tokens of the album's uploads: the album service signs them ("/tokens") for the
 * path, under the business context the uploads are made for.
 */
public class GetTokenImpl implements IGetToken {

    private final int mType;
    private final String mBizContextId;

    public GetTokenImpl(int type, String bizContextId) {
        mType = type;
        mBizContextId = bizContextId;
    }

    @Override
    public TokenInfo getToken(TokenType tokenType, String path, String dentryId, String params) throws Exception {
        ClientResource resource = ClientResourceBuilder.build(new StringBuffer(CloudalbumConfig.INSTANCE.getBaseUrl() + "/tokens"));
        if (mBizContextId != null) {
            Map<String, Object> options = new HashMap<>();
            options.put("", mBizContextId);
            resource.setOptions(options);
        }
        JSONObject body = new JSONObject();
        body.put("token_type", tokenType.name());
        body.put("path", path);
        body.put("type", mType);
        if (dentryId != null) {
            body.put("dentry_id", dentryId);
        }
        resource.addField(body.toString());
        return resource.post(TokenInfo.class);
    }
}
