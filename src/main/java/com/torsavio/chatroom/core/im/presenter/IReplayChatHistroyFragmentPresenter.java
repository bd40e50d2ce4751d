/*
 * Pairs a replay history page request with a view that receives the page, an error, or a no-data
 * notice.
 */
package com.torsavio.chatroom.core.im.presenter;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 *  回放中使用的历史消息处理接口
 */
public interface IReplayChatHistroyFragmentPresenter {
    void getHistroyMessage(int startIndex , int pageSize);

    public interface IView{
        void addHistroyData(List<ISDPMessage> sdpMessages);

        void getHistroyDataError();

        void hasNoHistroyData();

    }
}
