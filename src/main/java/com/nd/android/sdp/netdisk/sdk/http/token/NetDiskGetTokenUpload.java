/*
 * Supplies upload tokens through IGetToken by POSTing a JSON body to the tenant authorize endpoint
 * and parsing the reply into TokenInfo. JSON or resource failures are printed and give a null
 * result, so callers must treat null as no token.
 */
package com.nd.android.sdp.netdisk.sdk.http.token;

import com.nd.android.sdp.netdisk.sdk.NetDiskConfig;
import com.nd.android.sdp.netdisk.sdk.http.NetDiskClientResourceFactory;
import com.nd.android.sdp.netdisk.sdk.http.NetDiskRequestConst;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Description:获取上传Token<p>
 */
public class NetDiskGetTokenUpload implements NetDiskRequestConst, IGetToken {

    private String mUid;

    public NetDiskGetTokenUpload(String uid) {
        mUid = uid;
    }

    @Override
    public TokenInfo getToken(TokenType type, String pathOrId, String path, String timestamp) {

        // The source type is fixed at 1, so the tenant path is used and no ${uid} substitution
        // happens.
        StringBuffer url = new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(1) + POST_AUTH_UPLOAD_AND_DOWNLOAD);

        try {
            ClientResource resource = NetDiskClientResourceFactory.build(url, mUid);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            // Unlike the download class, path is always put here. dentry_id is added only when the
            // path argument is non-null.
            jsonObject.put("path", pathOrId);
            if (path != null) {
                jsonObject.put("dentry_id", path);
            }
            jsonObject.put("params", timestamp);
            resource.addField(jsonObject.toString());
            return resource.post(TokenInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ResourceException e) {
            e.printStackTrace();
        }
        return null;
    }
}
