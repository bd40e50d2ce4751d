/*
 * Obtains a content-service access token by filling a RemindTokenRequest from the caller's
 * arguments and sending it through the remind HTTP service, under the business code fixed at
 * construction.
 */
package com.nd.android.im.remindview.remindItem.remindImageItem.impl;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindTokenRequest;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;

public class GetRemindToken implements IGetToken {

    private String mBiz;

    public GetRemindToken(String pBiz) {
        mBiz = pBiz;
    }

    @Override
    public TokenInfo getToken(TokenType type, String path, String dentryId, String params) throws Exception {

        RemindTokenRequest request = new RemindTokenRequest();
        request.dentryId = dentryId;
        request.params = params;

        if (path != null) {
            // For service name "remind", the path "/remind/a.jpg" is sent as "/a.jpg"; a path
            // without that prefix, or null, goes out unchanged.
            String remindPrefix = "/" + BusinessConfig.getInstance().getRemindServiceName();
            if (path.startsWith(remindPrefix)) {
                // Only the leading occurrence is removed.
                path = path.substring(remindPrefix.length());
            }
        }

        request.path = path;
        // The token type is sent as its enum constant name.
        request.tokenType = type.name();
        return RemindServiceFactory.getInstance().getRemindHttpService()
                .getRemindTokenInfo(mBiz, request);
    }
}
