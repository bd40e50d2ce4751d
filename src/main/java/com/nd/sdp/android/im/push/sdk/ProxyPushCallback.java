/*
 * Binder stub for the push service's callbacks. Each callback it forwards becomes a Message with
 * code 0 to 3, posted to the handler given at construction, which is IMPushSdk's main-looper
 * handler. Device token, downstream message, connection status and shutdown are forwarded this
 * way. Upstream send results are ignored and shadow updates are only logged. Downstream messages
 * are decoded here: extra keys and values are zipped into a map and byte fields become UTF-8
 * strings before they cross to the main thread.
 */
package com.nd.sdp.android.im.push.sdk;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.nd.sdp.adhoc.push.IPushSdkCallback;
import com.nd.sdp.android.im.push.sdk.callback.IMPushMessage;
import com.nd.sdp.hyacinthpush.utils.Logger;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * push回调.
 * 把回调 主动转向主线程
 * 提供给推送代理使用
 */
final class ProxyPushCallback extends IPushSdkCallback.Stub {
    private final static String TAG = "IMPushSdk";

    protected Handler mHandler;

    /**
     * These values must match the cases in IMPushSdk's handleMessage and stay apart from
     * HyacinthPushReceiver's 10 to 13.
     */
    protected static final int ON_PUSH_DEVICE_TOKEN = 0;
    protected static final int ON_PUSH_MESSAGE = 1;
    protected static final int ON_PUSH_STATUS = 2;
    protected static final int ON_PUSH_SHUTDONW = 3;


    public ProxyPushCallback(Handler handler) {
        mHandler = handler;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    /**
     * push设备token
     */
    @Override
    public void onPushDeviceToken(String deviceToken) throws RemoteException {
        Log.i(TAG, "push token  " + deviceToken);

        Message msg = Message.obtain();
        msg.what = ON_PUSH_DEVICE_TOKEN;
        msg.obj = deviceToken;
        sendMessage(msg);
    }

    /**
     * Without a handler the event is lost and only an error is logged.
     */
    private void sendMessage(Message msg) {
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        } else {
            Logger.e("sendMessage : mHandler==null");
        }
    }

    /**
     * 下行消息回调
     *
     * @param appid       link id
     * @param msgtype     消息类型
     * @param contenttype 消息包操作类型：通知或透传
     * @param msgid       msgid
     * @param msgTime     消息体时间戳
     * @param topic       消息体主题
     * @param data        消息体内容
     * @param extraKeys   扩展字段
     * @param extraValues 扩展字段
     */
    @Override
    public byte[] onPushMessage(String appid, int msgtype, byte[] contenttype, long msgid, long msgTime, String topic,
                                byte[] data, String[] extraKeys, String[] extraValues) throws RemoteException {
        // Pairs keys and values by index. For example, keys ["a","b"] with values ["1","2"] give
        // {a=1, b=2}. A repeated key keeps its last value, and a null array or a values array
        // shorter than keys throws.
        Map<String, String> extraFields = new HashMap<String, String>();
        for (int i = 0; i < extraKeys.length; i++) {
            extraFields.put(extraKeys[i], extraValues[i]);
        }

        // Both contenttype and data are decoded as UTF-8 into the message's string fields.
        Charset utf8 = Charset.forName("utf-8");
        IMPushMessage pushMessage =
                new IMPushMessage(appid, msgtype, new String(contenttype, utf8), new String(data, utf8), msgid, msgTime,
                                  topic, extraFields);

        Message msg = Message.obtain();
        msg.what = ON_PUSH_MESSAGE;
        msg.obj = pushMessage;
        sendMessage(msg);

        // The caller always gets an empty byte array back.
        return new byte[0];
    }

    /**
     * 上行消息回调
     *
     * @param msgid 消息id
     * @param error 错误码
     */
    @Override
    public void onPushUpstreamSent(String msgid, int error) throws RemoteException {

    }

    /**
     * 影子事件回调
     *
     * @param type 属性类型
     * @param data 属性列表
     */
    @Override
    public void onPushShadowUpdated(int type, String data) throws RemoteException {
        Log.i(TAG, "onPushShadowUpdated: " + type + "," + data);
    }

    /**
     * 连接状态回调
     *
     * @param connected 是否已经连接上
     */

    @Override
    public void onPushStatus(boolean connected) throws RemoteException {
        if (connected) {
            Log.i(TAG, "push connected ");

        } else {
            Log.i(TAG, "push disconnected !!! ");
        }
        Message msg = Message.obtain();
        msg.what = ON_PUSH_STATUS;
        // The boolean is boxed into obj; IMPushSdk casts it back to Boolean.
        msg.obj = connected;
        sendMessage(msg);
    }

    /**
     * 连接关闭回调
     */

    @Override
    public void onPushShutdown() throws RemoteException {
        Log.i(TAG, "push shutdown");
        if (mHandler != null) {
            // Shutdown carries no payload, and unlike sendMessage it is dropped without a log when
            // there is no handler.
            mHandler.sendEmptyMessage(ON_PUSH_SHUTDONW);
        }
    }
}
