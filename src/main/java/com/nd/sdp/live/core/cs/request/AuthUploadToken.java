/*
 * Supplies upload credentials to the content service client. It holds a GetAuthUploadResp from
 * which CSHelper reads the service name and destination directory. Each getToken call posts a
 * fresh GetAuthUploadRequest through GetAuthUploadDao, built from the token type, path, dentry id
 * and params the client passes in.
 */
package com.nd.sdp.live.core.cs.request;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.cs.GetAuthUploadDao;
import com.nd.sdp.live.core.cs.response.GetAuthUploadResp;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.frame.exception.DaoException;

@Keep
public class AuthUploadToken implements IGetToken {
    private GetAuthUploadResp resp;
    
    public AuthUploadToken(GetAuthUploadResp resp) {
        this.resp = resp;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Both getServiceName and getRemoteDstPath dereference resp, so a response must be set through
     * the constructor or setResp before CSHelper.upload calls them.
     */
    public String getServiceName() {
        return resp.returnServiceName();
    }

    public String getRemoteDstPath() {
        return resp.getPath();
    }

    @Override
    public TokenInfo getToken(TokenType tokenType, String path, String dentry_id, String paramsContent) {
        GetAuthUploadDao dao = new GetAuthUploadDao();
        GetAuthUploadRequest request = new GetAuthUploadRequest(tokenType.name());
        request.setDentry_id(dentry_id);
        request.setParams(paramsContent);
        request.setPath(path);
        TokenInfo info;
        try {
            GetAuthUploadResp resp=dao.post(request);
            info=resp.getTokenInfo();
        } catch (DaoException e) {
            info=new TokenInfo();
        }
        return info;
    }

    public GetAuthUploadResp getResp() {
        return resp;
    }

    public void setResp(GetAuthUploadResp resp) {
        this.resp = resp;
    }
}
