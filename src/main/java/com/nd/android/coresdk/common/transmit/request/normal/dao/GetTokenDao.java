/*
 * Targets the get_token action of one conversation's files; GetTokenImpl posts its token request
 * here and gets back a TokenInfo.
 */
package com.nd.android.coresdk.common.transmit.request.normal.dao;

import com.nd.android.coresdk.common.SimpleDao;
import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.TokenInfo;

public class GetTokenDao extends SimpleDao<TokenInfo> {
    private String mConversationId;

    public GetTokenDao(String conversationId) {
        mConversationId = conversationId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getResourceUri() {
        // For conversation c1 the URI is base/conv/c1/files/actions/get_token, with the base read
        // from TransmitConfig on each call.
        return String.format(TransmitConfig.getTransmitUrl() + "/conv/%s/files/actions/get_token", mConversationId);
    }
}
