/*
 * Service-loaded receiver that turns push channel callbacks into Message objects and posts them to
 * the handler shared with IMPushSdk. Pass-through messages, notification clicks, state changes and
 * successful alias results are posted with codes 10 to 13. Those codes stay clear of
 * ProxyPushCallback's 0 to 3, so one handler can route both sources. Notification arrivals and tag
 * results are not forwarded. All real handling happens later on IMPushSdk's main-thread handler.
 */
package com.nd.sdp.android.im.push.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Keep;

import com.nd.sdp.android.im.push.sdk.callback.IMPushMessage;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.hyacinthpush.utils.Logger;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.push.extension.HyacinthNotifyMessage;
import com.nd.sdp.push.extension.HyacinthPushMessage;
import com.nd.sdp.push.extension.IPushReceiver;

@Service(IPushReceiver.class)
@Keep
public class HyacinthPushReceiver implements IPushReceiver {

    /**
     * Read from IMPushSdk.INSTANCE at construction. Touching INSTANCE runs the enum constructor,
     * and its init creates this handler first.
     */
    protected Handler mHandler;

    /**
     * These values must match the cases in IMPushSdk's handleMessage and must not collide with
     * ProxyPushCallback's 0 to 3.
     */
    protected static final int ON_CUSTOM_MESSAGE_RECEIVE = 10;
    protected static final int ON_PUSH_STATE_CHANGE = 11;
    protected static final int ON_ALIAS_CHANGE = 12;
    protected static final int ON_MESSAGE_CLICK = 13;

    public HyacinthPushReceiver() {
        mHandler = IMPushSdk.INSTANCE.mHandler;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCustomMessageReceive(Context context, HyacinthPushMessage message) {
        /**
         * 透传消息转发
         */
        Message msg = Message.obtain();
        msg.what = ON_CUSTOM_MESSAGE_RECEIVE;

        // Uses the numeric message id when it parses. A null or non-numeric id such as "abc"
        // throws, and the timestamp is used instead.
        long messageID = 0L;
        try {
            messageID = Long.parseLong(message.getMessageId());
        } catch (Throwable t) {
            messageID =  message.getTimestamp();
        }

        // Fills IMPushMessage in the same argument order as ProxyPushCallback. The appId and topic
        // are empty and the type is 0. The SDK name takes the content-type slot and the payload
        // takes the data slot.
        IMPushMessage pushMsg = new IMPushMessage(
                "", 0, message.getSdkName(), message.getContent(), messageID, message.getTimestamp(),
                "", message.getExtrasMap());

        msg.obj = pushMsg;
        sendMessage(msg);
    }

    @Override
    public void onNotifyMessageReceive(Context context, HyacinthNotifyMessage message) {
}

    @Override
    public void onNotifyMessageClick(Context context, HyacinthPushMessage message) {
        Message msg = Message.obtain();
        msg.what = ON_MESSAGE_CLICK;
        // Passes the raw HyacinthPushMessage. IMPushSdk checks for that type and reads its content
        // as an intent URI.
        msg.obj = message;
        sendMessage(msg);
    }

    @Override
    public void onPushStateChange(Context context, int state, Throwable e) {
        /**
         * 推送状态变化转发
         */
        Message msg = Message.obtain();
        msg.what = ON_PUSH_STATE_CHANGE;
        // The state travels in arg1 and any error in obj.
        msg.arg1 = state;
        msg.obj = e;
        sendMessage(msg);
    }

    @Override
    public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
    }

    @Override
    public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
        /**
         * Alias操作回调
         */
        if (errorCode == 0) {
            /**
             * token更新成功
             */

            Message msg = Message.obtain();
            msg.what = ON_ALIAS_CHANGE;

            msg.obj = alias;
            sendMessage(msg);
        }
    }

    /**
     * Without a handler the message is dropped and only an error is logged.
     */
    private void sendMessage(Message msg) {
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        } else {
            Logger.e("sendMessage : mHandler==null");
        }
    }


}
