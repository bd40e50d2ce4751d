/*
 * Sends a bind request to an admin user endpoint built from a base URL, app id and device id, and
 * signs it with a MAC Authorization header. getResourceUri builds the address, doNet hands the
 * request to the base class post, and constructHeadList supplies the one header. That header comes
 * from getMACContent, which asks SecurityDelegate for a token over the same URI's host and path.
 */
package com.nd.sdp.android.im.push.dao;

import android.net.Uri;
import android.text.TextUtils;

import com.torsavio.smartbaseutils.net.MarsBaseOKDao;
import com.torsavio.smartbaseutils.net.MarsNetException;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

public class BindByUcTokenDao extends MarsBaseOKDao<BindByUcTokenResp, BindByUcTokenReq>{
    private String url;
    private String appId;
    private String deviceId;

    public BindByUcTokenDao(String url, String appId, String deviceId) {
        this.url = url;
        this.appId = appId;
        this.deviceId = deviceId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // The base URL is trimmed before the path is appended, so url "base " with appId "a1" and
        // deviceId "d1" gives "base/v1/admin/a1/d1/user".
        return String.format(url.trim() + "/v1/admin/%s/%s/user", appId, deviceId);
    }

    @Override
    protected BindByUcTokenResp doNet(BindByUcTokenReq req) throws MarsNetException {
        return post(req);
    }

    @Override
    public List<Header> constructHeadList() {
        List<Header> headers = new ArrayList<>();
        Header header = new BasicHeader("Authorization", getMACContent());
        headers.add(header);
        return headers;
    }

    private String getMACContent() {
        String macContent = null;
        String url = getResourceUri();
        Uri uri = Uri.parse(url);
        // The MAC is computed over the host and path of the same URI the request targets, so
        // changing getResourceUri changes the signing input too.
        String tokenEntity = SecurityDelegate.getInstance().calculateMACContent(1, uri.getHost(), uri.getPath(), false);
        // The result stays null when the token entity is empty or any of the three keys is
        // missing, because getString throws JSONException and that is only logged.
        if (!TextUtils.isEmpty(tokenEntity)) {
            try {
                JSONObject jsonObject = null;
                jsonObject = new JSONObject(tokenEntity);
                String accessToken = jsonObject.getString("access_token");
                String mac = jsonObject.getString("mac");
                String nonce = jsonObject.getString("nonce");
                // The value starts with a space and lists id (the access token), nonce and mac in
                // that order.
                macContent = " MAC id=\"" + accessToken + "\",nonce=\"" + nonce + "\",mac=\"" + mac + "\"";
            } catch (JSONException e) {
                Logger.w("UCManager", "getMACContent:" + e.getMessage());
            }
        }
        return macContent;
    }
}
