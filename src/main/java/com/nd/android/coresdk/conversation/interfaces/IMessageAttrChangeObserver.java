/*
 * Callback for being told that one named attribute of a message has changed to a new string value.
 */
package com.nd.android.coresdk.conversation.interfaces;

import com.nd.android.coresdk.message.interfaces.IMessage;

/**
 * 消息属性修改观察者
 */
public interface IMessageAttrChangeObserver {
    void onMessageAttrsChanged(IMessage message, String name, String val);
}
