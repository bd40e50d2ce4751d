package com.nd.sdp.im.imcore.services;

import com.nd.sdp.im.imcore.callback.ICommonCallback;
import com.nd.sdp.im.imcore.callback.callBackManager.OnConnectStatusChangedListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnCoreErrorListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnDetectBeKilledListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnLoginStatusChangedListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageFlagUpdatedListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageReadListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageRecalledListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageReceivedListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnMessageSendListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnQuerySelfLoginDetailListenerSet;
import com.nd.sdp.im.imcore.callback.callBackManager.OnQueryUserOnlineInfoListenerSet;

/**
 * The listeners of the IM core's events, one set per kind.
 */
public interface CoreCallbackService {

    OnMessageReceivedListenerSet getReceivedListenerSet();

    OnMessageRecalledListenerSet getRecallResultListenerSet();

    OnMessageReadListenerSet getReadListenerSet();

    OnMessageSendListenerSet getSendResultListenerSet();

    OnConnectStatusChangedListenerSet getStatusChangedListenerSet();

    OnLoginStatusChangedListenerSet getLoginStatusChangedListenerSet();

    OnQueryUserOnlineInfoListenerSet getOnlineInfoListenerSet();

    OnQuerySelfLoginDetailListenerSet getLoginDetailListenerSet();

    OnDetectBeKilledListenerSet getOnDetectBeKilledListenerSet();

    OnMessageFlagUpdatedListenerSet getFlagUpdatedListenerSet();

    OnCoreErrorListenerSet getErrorListenerSet();

    /**
     * Adds a listener to the set of its kind.
     */
    <T extends ICommonCallback> void addCallback(T callback);

    <T extends ICommonCallback> void removeCallback(T callback);
}
