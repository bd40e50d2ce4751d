package com.nd.android.im.extend.im.recent_contact;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 属性正常流下显示在<b>会话列表的最后一条消息</b>前面<br/>
 * 比如｛@我｝的蓝色字体。<br/>
 * 没有状态回调，请慎用获取发送消息，以免出现太多的线程
 *
 *
 */
public interface IRecvLastMsgHeaderTagProvider
{
    /**
     * @return 要显示的消息头，null表示不显示
     */
    MsgHeaderTag getMsgHeaderTag(Context pContext, ISDPMessage pMessage);
}
