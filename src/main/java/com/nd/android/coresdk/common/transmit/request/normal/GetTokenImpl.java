/*
 * Supplies file tokens to the content SDK by asking this SDK's transmit service. Each call builds
 * a TransmitTokenRequest from its arguments plus the biz code held by the instance. It then posts
 * the request through a GetTokenDao bound to this instance's conversation.
 */
package com.nd.android.coresdk.common.transmit.request.normal;

import com.nd.android.coresdk.common.transmit.request.TransmitTokenRequest;
import com.nd.android.coresdk.common.transmit.request.normal.dao.GetTokenDao;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;

/**
 * contentSDK获取文件token通过取CoreSdk的token而实现的的方法
 */
public class GetTokenImpl implements IGetToken {
    private String mConversationId;
    private int mBiz;

    /**
     * @param conversationId 会话Id
     * @param biz            业务类型
     */
    public GetTokenImpl(String conversationId, int biz) {
        mConversationId = conversationId;
        mBiz = biz;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public TokenInfo getToken(TokenType tokenType, String sourcePath, String targetPath, String params) throws Exception {
        // A new request and a new DAO are made on every call, so calls share only the conversation
        // id and biz code.
        TransmitTokenRequest request = new TransmitTokenRequest();
        // The target path goes into the id field and the source path into path.
        request.dentryId = targetPath;
        request.params = params;
        request.path = sourcePath;
        // Sends the enum constant's declared name, so the service receives the same spelling as
        // the TokenType constant.
        request.tokenType = tokenType.name();
        request.biz = mBiz;
        // The TokenInfo comes straight from the DAO; any exception thrown by post is not caught
        // here.
        return new GetTokenDao(mConversationId).post(request);
    }
}
