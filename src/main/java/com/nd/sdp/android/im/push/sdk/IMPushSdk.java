/*
 * Process-wide singleton that starts the PushSdk and HyacinthPushSDK channels and delivers their
 * events on the main thread to the registered IIMPushCallback listeners. The enum constructor's
 * init creates a main-looper Handler, a ProxyPushCallback bound to it, and the listener list
 * loaded through ServiceLoader. ProxyPushCallback posts codes 0 to 3 and HyacinthPushReceiver
 * posts codes 10 to 13 to that same handler. handleMessage routes each code to a dispatch method
 * that calls every listener in turn. An alias result from Hyacinth is fed back to PushSdk as its
 * channel token. start must come before the channel-dependent calls, and stop tears both channels
 * down and resets the listeners.
 */
package com.nd.sdp.android.im.push.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.nd.adhoc.push.PushQoS;
import com.nd.adhoc.push.PushSdk;
import com.nd.sdp.adhoc.push.IPushSdkCallback;
import com.nd.sdp.android.im.push.sdk.callback.IIMPushCallback;
import com.nd.sdp.android.im.push.sdk.callback.ILoggerCallback;
import com.nd.sdp.android.im.push.sdk.callback.IMPushMessage;
import com.nd.sdp.hyacinthpush.HyacinthPushSDK;
import com.nd.sdp.hyacinthpush.proxy.PushAction4Scheme;
import com.nd.sdp.hyacinthpush.utils.Logger;
import com.nd.sdp.hyacinthpush.utils.ServiceLoaderUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.push.extension.HyacinthPushMessage;

import java.util.List;
import java.util.Map;

public enum IMPushSdk {

    INSTANCE;
    /**
     * Set only by the six-argument start. stop, alias handling and click handling all read it.
     */
    private Context mCtx;
    private static final String TAG = "IMPushSdk";

    /**
     * 推送SDK回调
     */
    private IPushSdkCallback mSdkCallback;

    /**
     * Read directly by HyacinthPushReceiver, so both event sources share this one handler.
     */
    protected Handler mHandler;

    /**
     * 上层业务注册IIMPushCallback
     */
    private List<IIMPushCallback> mIMPushCallbacks;

    /**
     * Optional sink for diagnostic lines. It is replaced by addLoggerCallback and cleared by stop.
     */
    private ILoggerCallback iLoggerCallback;


    /**
     * 初始化(包括handler,sdkCallback, IIMPushCallbacks) - SPI
     */
    IMPushSdk() {
        init();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void init() {
        if (mHandler == null) {
            // Binding to the main looper means listeners run on the UI thread even when the push
            // service calls back on another thread.
            mHandler = new Handler(Looper.getMainLooper()) {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // Codes 0 to 3 come from ProxyPushCallback and carry a String, an
                        // IMPushMessage, a Boolean or nothing, matching the casts below.
                        case ProxyPushCallback.ON_PUSH_DEVICE_TOKEN:
                            dispatchOnPushDeviceToken((String) msg.obj);
                            break;
                        case ProxyPushCallback.ON_PUSH_MESSAGE:
                            dispatchOnPushMessage((IMPushMessage) msg.obj);
                            break;
                        case ProxyPushCallback.ON_PUSH_STATUS:
                            dispatchOnPushStatus((Boolean)msg.obj);
                            break;
                        case ProxyPushCallback.ON_PUSH_SHUTDONW:
                            dispatchOnPushShutdown();
                            break;
                        case HyacinthPushReceiver.ON_CUSTOM_MESSAGE_RECEIVE:
                            onHyacinthCustomMessage(msg);
                            break;
                        case HyacinthPushReceiver.ON_PUSH_STATE_CHANGE:
                            onHyacinthStateChange(msg);
                            break;
                        case HyacinthPushReceiver.ON_ALIAS_CHANGE:
                            onHyacinthAliasChange(msg);
                            break;
                        case HyacinthPushReceiver.ON_MESSAGE_CLICK:
                            onHyacinthMessageClick(msg);
                        default:
                            break;
                    }
                }
            };
        }

        // The null checks make init create each piece at most once.
        if (mSdkCallback == null) {
            mSdkCallback = new ProxyPushCallback(mHandler);
        }


        if (mIMPushCallbacks == null) {
            // addIIMPushCallback and stop add to this list directly.
            mIMPushCallbacks = getSpiIIMPushCallbacks();
        }
    }

    /**
     * 初始化Push SDK
     */
    public void start(Context ctx, String appid, String appkey, String addr, int port, String ipUrl) {
        // Stored before validation, so it is kept even when start returns early.
        mCtx = ctx;
        // Stops on a null context, an empty appid or addr, or a negative port. Port 0 passes, and
        // appkey and ipUrl are not checked.
        if (ctx == null || TextUtils.isEmpty(appid)
                || TextUtils.isEmpty(addr) || port<0) {
            Log.w("IMPushSdk", "start failed ");
            return;
        }
        // This only logs; start still goes ahead with a null callback.
        if (mSdkCallback == null) {
            Logger.e("push sdk sdkCallback is null，" +
                "it can not be receive message");
        }
        // 设置push服务地址
        PushSdk.getInstance().setDefaultServerAddr(addr, port);

        // The server address is set first so PushSdk starts against it, and Hyacinth starts last.
        PushSdk.getInstance().startPushSdk(ctx, appid, appkey, ipUrl,
            mSdkCallback);
        HyacinthPushSDK.start(ctx);
    }


    /**
     * 初始化Push SDK
     */
    public void start( Context ctx, String appid, String appkey, String addr, int port) {
        if (ctx == null || TextUtils.isEmpty(appid)
                        || TextUtils.isEmpty(addr) || port<0) {
                Log.w("IMPushSdk", "start failed ");
                return;
        }
        if (mSdkCallback == null) {
            Logger.e("push sdk sdkCallback is null，" +
                "it can not be receive message");
        }

        // 设置push服务地址
        PushSdk.getInstance().setDefaultServerAddr(addr, port);
        // This variant passes an empty ipUrl. It neither starts HyacinthPushSDK nor stores the
        // context.
        PushSdk.getInstance().startPushSdk(ctx, appid, appkey, "",
            mSdkCallback);
    }

    public void addIIMPushCallback(IIMPushCallback callback) {
        Log.i("IMPushSdk", "addIIMPushCallback: " + callback);
        // A null callback is ignored. Duplicates are not checked, so a listener added twice is
        // called twice per event.
        if (callback != null && mIMPushCallbacks != null) {
            mIMPushCallbacks.add(callback);
        }
    }


    @NonNull
    private List<IIMPushCallback> getSpiIIMPushCallbacks() {
        return ServiceLoaderUtils.getFromServiceLoader(IIMPushCallback.class);
    }

    /**
     * stop clears every callback added through addIIMPushCallback and reloads the service-loaded
     * ones, so after a restart only those and callbacks added again will receive events.
     */
    public void stop() {
        Log.i("IMPushSdk", "stop");
        // Both channels are stopped before tags and subscriptions are removed.
        HyacinthPushSDK.stop(mCtx);
        PushSdk.getInstance().stop();
        removeAllTags();
        unsubscribeAll();

        mIMPushCallbacks.clear();
        mIMPushCallbacks.addAll(getSpiIIMPushCallbacks());

        // The logger is cleared too, so it must be set again after a restart.
        iLoggerCallback = null;

    }

    public void addTags(Map<String, String> tags) {
        PushSdk.getInstance().addTags(tags);
    }

    public void removeTags(String[] delTags) {
        PushSdk.getInstance().removeTags(delTags);
    }

    public void removeAllTags() {
        PushSdk.getInstance().removeAllTags();
    }

    public void subscribe(Map<String, PushQoS> topics) {
        PushSdk.getInstance().subscribe(topics);
    }


    public void unsubscribeAll() {
        PushSdk.getInstance().unsubscribeAll();
    }


    public void restartPushSdk() {
        // Passes straight through to PushSdk.triggetReconnect.
        PushSdk.getInstance().triggetReconnect();
    }


    public boolean isConnected() {
        return PushSdk.getInstance().isConnected();
    }


    /**
     * 获取device id
     */
    public String getDeviceid() {
        return PushSdk.getInstance().getDeviceid();
    }



    /**
     * Each listener runs in its own try block, so one that throws does not keep the rest from the
     * event.
     */
    private void dispatchOnPushDeviceToken(String deviceToken) {

        if (iLoggerCallback != null) {
            iLoggerCallback.print("xPush deviceToken = " + deviceToken);
        }

        for (IIMPushCallback callback : mIMPushCallbacks) {
            try {
                callback.onPushDeviceToken(deviceToken);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }


    private void dispatchOnPushMessage(IMPushMessage pushMessage) {

        // Logs every field before dispatch; the log line includes the message content.
        Logger.v(String.format("get push msg , appid = %s, messageType = %s, content = %s, messageId = %s, messageTime = %s, extraData = %s",
                pushMessage.appId,
                pushMessage.messageType,
                pushMessage.content,
                pushMessage.messageId,
                pushMessage.messageTime,
                pushMessage.extraData));

        for (IIMPushCallback callback : mIMPushCallbacks) {
            try {
                callback.onPushMessage(pushMessage);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private void dispatchOnPushStatus(boolean isConnected) {
        Log.i("IMPushSdk", "dispatchOnPushStatus: " + isConnected);
        for (IIMPushCallback callback : mIMPushCallbacks) {
            try {
                callback.onPushStatus(isConnected);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private void dispatchOnPushShutdown() {
        Log.i("IMPushSdk", "dispatchOnPushShutdown");
        for (IIMPushCallback callback : mIMPushCallbacks) {
            try {
                callback.onPushShutdown();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private void onHyacinthCustomMessage(Message msg) {
        Logger.v("onHyacinthCustomMessage");
        // Only an IMPushMessage is accepted; anything else is dropped silently.
        if(msg == null || msg.obj == null || !(msg.obj instanceof IMPushMessage)) {
            return;
        }
        IMPushMessage pushMsg = (IMPushMessage)msg.obj;

        Logger.v("onHyacinthCustomMessage" + pushMsg.toString());
        dispatchOnPushMessage(pushMsg);
    }

    public void addLoggerCallback(ILoggerCallback call) {
        iLoggerCallback = call;
    }

    private void onHyacinthStateChange(Message msg) {

    }

    /**
     * Treats the alias string from Hyacinth as a token. A non-empty token is registered with
     * PushSdk under the app package name and Hyacinth's SDK name, and an empty one is ignored.
     */
    private void onHyacinthAliasChange(Message msg) {
        if(msg == null || msg.obj == null || !(msg.obj instanceof String)) {
            return;
        }
        Logger.v("onHyacinthAliasChange: " + msg);
        String token = (String)msg.obj;

        if (!TextUtils.isEmpty(token)) {
            if (iLoggerCallback != null) {
                iLoggerCallback.print("PushSdk start setMFChannel , token = " + token);
            }

            Logger.v("setMFChannel=" + token);
            // Uses mCtx, which only the six-argument start sets.
            PushSdk.getInstance().setMFChannel(mCtx.getPackageName(),
                    HyacinthPushSDK.getSdkName(), token);
        }
    }

    private void onHyacinthMessageClick(Message msg) {
        if(msg == null || msg.obj == null || !(msg.obj instanceof HyacinthPushMessage)) {
            return;
        }
        HyacinthPushMessage pushMessage = (HyacinthPushMessage) msg.obj;
        Logger.v("onHyacinthMessageClick: pushMessage = " + pushMessage.toString());
        try {
            PushAction4Scheme pushAction4Scheme = new PushAction4Scheme();
            // The message content is treated as an intent URI. The stored context is preferred,
            // and the message's own context is the fallback when none was stored. Any failure is
            // only logged.
            String intentUri = pushMessage.getContent();
            pushAction4Scheme.onAction(mCtx == null ? pushMessage.getContext() : mCtx, intentUri, null);
        } catch (Throwable e) {
            Logger.e("onNotificationMessageClicked : " + e.getMessage());
        }
    }

    /**
     * 设置别名
     */
    public int setAlias(String alias) {
        // Returns PushSdk's result code unchanged.
        return PushSdk.getInstance().setAlias(alias);
    }

}
