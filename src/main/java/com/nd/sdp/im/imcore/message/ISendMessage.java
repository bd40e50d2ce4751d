/*
 * Outgoing message contract that adds setters for extra information keyed by a message id and for
 * replacement proxy content.
 */
package com.nd.sdp.im.imcore.message;

import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;

public interface ISendMessage extends IMessage {
    /**
     * 设置额外信息
     * @param value 额外信息
     */
    void setExtraMsg(String value,String msgID);

    /***
     * 替换proxy 态信息
     */
    void setReplaceContent(String content);
}
