/*
 * Serializable wrapper around a core ForwardMessageItem that represents one entry of a
 * merged-forward message. Every getter and setter delegates to the wrapped item, so this wrapper
 * holds no state of its own. getMessage and setMessage convert between the SDK ISDPMessage and the
 * core message through MessageTransfer and SDPMessageImpl. The no-argument constructor starts from
 * an empty item whose fields are then filled through the setters;
 * MessageFactory.createAssociateMessage reads those plain fields when getMessage returns null.
 */
package nd.sdp.android.im.sdk.im.message;

import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.forward.ForwardMessageItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;

/**
 * 转发消息封装类
 */

public class ForwardMessage implements Serializable {
    private ForwardMessageItem forwardMessageItem;

    /**
     * The item is kept by reference, not copied, so the setters here also change the caller's
     * item.
     */
    public ForwardMessage(@NonNull ForwardMessageItem forwardMessageItem) {
        this.forwardMessageItem = forwardMessageItem;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ForwardMessage() {
        this.forwardMessageItem = new ForwardMessageItem();
    }

    /**
     * 获取转发的消息
     * @return message
     */
    public ISDPMessage getMessage() {
        // Returns whatever MessageTransfer makes of the item's message.
        // MessageFactory.createAssociateMessage treats a null result as a custom entry and copies
        // the plain fields instead.
        return MessageTransfer.translate(forwardMessageItem.getMessage());
    }

    /**
     * 自定义类型专用
     * @return 自定义类型专用
     */
    public String getCustomType() {
        return forwardMessageItem.getCustomType();
    }

    /**
     * 设置这条转发消息的消息
     * @param message 需要转发的消息 {@link ISDPMessage}
     */
    public void setMessage(ISDPMessage message) {
        // Only an SDPMessageImpl is accepted here. Any other ISDPMessage implementation fails the
        // cast with ClassCastException, and a null message throws NullPointerException.
        forwardMessageItem.setMessage(((SDPMessageImpl) message).getMessage());
    }

    /**
     * 发送人
     * @return 发送人
     */
    public String getSender() {
        return forwardMessageItem.getSender();
    }

    /**
     * 设置这条消息的发送人
     * @param sender uid
     */
    public void setSender(String sender) {
        forwardMessageItem.setSender(sender);
    }

    /**
     * 转发的消息的消息id
     * @return 消息id
     */
    public long getMsgId() {
        return forwardMessageItem.getMsgId();
    }

    /**
     * 设置转发消息的消息id
     * @param msgId 消息id
     */
    public void setMsgId(long msgId) {
        forwardMessageItem.setMsgId(msgId);
    }

    /**
     * 转发的消息属于的会话id
     * @return 会话id
     */
    public String getConversationId() {
        return forwardMessageItem.getConversationId();
    }

    /**
     * 设置转发的消息属于的会话id
     * @param conversationId 会话id
     */
    public void setConversationId(String conversationId) {
        forwardMessageItem.setConversationId(conversationId);
    }


    /**
     * 这条消息的存储时间
     * @return 时间
     */
    public long getTime() {
        return forwardMessageItem.getTime();
    }

    /**
     * 设置这条消息的存储时间
     * @param time 存储时间
     */
    public void setTime(long time) {
        forwardMessageItem.setTime(time);
    }

    /**
     * 自定义消息专用
     * @return 自定义消息
     */
    public String getContent() {
        return forwardMessageItem.getContent();
    }

    /**
     * 自定义消息专用
     * @param content 自定义消息
     */
    public void setContent(String content) {
        forwardMessageItem.setContent(content);
    }

    /**
     * 自定义消息类型专用
     * @param customType 自定义消息类型
     **/
    public void setCustomType(String customType) {
        forwardMessageItem.setCustomType(customType);
    }

    /**
     * Returns the wrapped item itself, so changes made to it show through every getter of this
     * wrapper.
     */
    public ForwardMessageItem getForwardMessage() {
        return this.forwardMessageItem;
    }



}
