/*
 * Supplies access tokens through IGetToken by POSTing to an authorize endpoint picked by source
 * type and parsing the reply into TokenInfo. The constructor fixes the user id and the source
 * type. Each getToken call builds the URL, puts its arguments into a JSON body and posts it. An
 * unknown source type or any failure returns null rather than throwing.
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
 * <p>Description:获取下载Token<p>
 */
public class NetDiskGetTokenDownload implements NetDiskRequestConst, IGetToken {

    private String mUid;
    private int sourceType;

    public NetDiskGetTokenDownload(String uid, int sourceType) {
        mUid = uid;
        this.sourceType = sourceType;
    }

    @Override
    public TokenInfo getToken(TokenType type, String pathOrId, String path, String timestamp) {
        StringBuffer url;
        // Type 1 uses the tenant path unchanged. Type 2 uses the user path with ${uid} filled from
        // mUid. Any other type returns null before any request is made.
        if (sourceType == 1) {
            url = new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(sourceType) + POST_AUTH_UPLOAD_AND_DOWNLOAD);
        } else if (sourceType == 2) {
            url = new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(sourceType) + HISTORY_POST_AUTH_UPLOAD_AND_DOWNLOAD.replace("${uid}", mUid));
        } else {
            return null;
        }

        try {
            ClientResource resource = NetDiskClientResourceFactory.build(url, mUid);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            // A null pathOrId leaves out the path key. The argument named path is always sent as
            // dentry_id, and timestamp is always sent as params.
            if (pathOrId != null) {
                jsonObject.put("path", pathOrId);
            }
            jsonObject.put("dentry_id", path);
            jsonObject.put("params", timestamp);
            resource.addField(jsonObject.toString());
            return resource.post(TokenInfo.class);
        } catch (JSONException e) {
            // Both failure kinds are only printed, so callers must read a null return as no token.
            e.printStackTrace();
        } catch (ResourceException e) {
            e.printStackTrace();
        }
        return null;
    }
}
