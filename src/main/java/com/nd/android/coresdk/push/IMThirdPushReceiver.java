/*
 * Receives callbacks from the third-party push SDK and ties the device's push token to the current
 * IM user. When onAliasCallback delivers a token it is kept in a static field and bindPush runs at
 * once. bindPush asks the optional enable listener, treats push as enabled when none is set, and
 * then sends the channel, package name, token and a short language code to the core connection
 * service. Because the token and listener are static, bindPush and unbindPush can be called from
 * anywhere. A bindPush before any token has arrived does nothing. Every other callback only logs.
 */
package com.nd.android.coresdk.push;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.hyacinthpush.HyacinthPushSDK;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.push.extension.HyacinthNotifyMessage;
import com.nd.sdp.push.extension.HyacinthPushMessage;
import com.nd.sdp.push.extension.IPushReceiver;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.Observable;
import rx.functions.Action1;

@Keep
@Service(IPushReceiver.class)
public class IMThirdPushReceiver implements IPushReceiver {
    private static final String TAG = "OpenPushReceiver";
    /**
     * Set only by onAliasCallback and read by bindPush; it stays null until the first alias
     * callback.
     */
    private static String pushToken;
    /**
     * Null means push counts as enabled; each enablePush call replaces the previous listener.
     */
    private static IPushEnableListener mIPushEnableListener;

    public static String getPushToken() {
        return pushToken;
    }

    /**
     * 第三方推送库回调
     */
    public IMThirdPushReceiver() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 绑定本地用户与推送token的对应关系
     */
    public static void bindPush(final Context context) {
        // TextUtils.isEmpty also covers null, so nothing is bound before the first alias callback.
        if (TextUtils.isEmpty(getPushToken())) {
            Logger.w(TAG, "bindPush : pushToken absence");
            return;
        }
        Observable<Boolean> observable;
        if (mIPushEnableListener == null) {
            // With no listener, TRUE is emitted during subscribe, so the bind runs on the calling
            // thread.
            observable = Observable.just(Boolean.TRUE);
        } else {
            // The listener's Observable may emit later and on another thread; the bind then runs
            // wherever it emits.
            observable = mIPushEnableListener.getPushEnable(context.getApplicationContext());
        }
        observable.subscribe(new Action1<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Boolean push_enable) {
                if (push_enable) {
                    Logger.d(TAG, "bindPush");
                    String push_channel = HyacinthPushSDK.getSdkName();
                    String local = EnvironmentProxy.getLocaleLanguage();
                    String user_uri = UCProxy.getCurrentUser().getUri();
                    // The token is read again because the enable check may finish after a later
                    // alias callback has stored another, possibly empty, token; an empty SDK name
                    // also skips the bind.
                    if (!TextUtils.isEmpty(getPushToken()) && !TextUtils.isEmpty(push_channel)) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("push_channel", push_channel);
                        jsonObject.put("package_name", context.getPackageName());
                        jsonObject.put("device_token", getPushToken());
                        // The second argument is the JSON text with keys push_channel,
                        // package_name and device_token; the third is the language code from
                        // adapterIOSLanguage.
                        IMCore.instance.getConnectService().bindPush(user_uri, jsonObject.toString(), adapterIOSLanguage(local));
                    }
                }
            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            // Errors from the enable Observable are logged, and a failed check just means no
            // bind happens.
            @Override
            public void call(Throwable throwable) {
                Logger.w(TAG, "bindPush failed : " + (throwable == null ? "throwable is null" : throwable.getMessage()));
            }
        });
    }

    /**
     * 语言只取"-"后面的部分，为空时默认 cn
     */
    private static String adapterIOSLanguage(String local) {
        if (TextUtils.isEmpty(local)) {
            local = "cn";
        } else {
            // Keeps only the element at index 1: "zh-CN" gives "CN", then "cn"; "zh-Hans-CN" gives
            // "hans"; "en" has no dash and stays "en".
            if (local.contains("-")) {
                String localArr[] = local.split("-");
                if (localArr.length > 1) {
                    local = localArr[1];
                }
            }
            local = local.toLowerCase();
        }
        return local;
    }


    /**
     * 解绑本地用户与推送token的对应关系
     */
    public static void unbindPush(Context context) {
        // Unbinds by user URI only; pushToken is kept, so a later bindPush reuses the same token.
        IMCore.instance.getConnectService().unbindPush(UCProxy.getCurrentUser().getUri());
    }

    public static void enablePush(IPushEnableListener listener) {
        // Only bindPush calls made after this see the new listener.
        mIPushEnableListener = listener;
    }

    @Override
    public void onCustomMessageReceive(Context context, HyacinthPushMessage hyacinthPushMessage) {
        // 收到自定义消息
        if (hyacinthPushMessage != null) {
            Logger.w(TAG, "onCustomMessageReceive : " + hyacinthPushMessage.toString());
        }
    }

    @Override
    public void onNotifyMessageReceive(Context context, HyacinthNotifyMessage hyacinthNotifyMessage) {
        // 收到通知消息
        if (hyacinthNotifyMessage != null) {
            Logger.w(TAG, "onNotifyMessageReceive : " + hyacinthNotifyMessage.toString());
        }
    }

    @Override
    public void onNotifyMessageClick(Context context, HyacinthPushMessage hyacinthPushMessage) {
        // 收到通知消息并点击
        if (hyacinthPushMessage != null) {
            Logger.w(TAG, "onNotifyMessageClick : " + hyacinthPushMessage.toString());
        }
    }

    @Override
    public void onPushStateChange(Context context, int state, Throwable throwable) {
        // Only the throwable's message is logged; the state value is not.
        Logger.w(TAG, "onPushStateChange : " + (throwable == null ? "throwable is null " : throwable.getMessage()));
    }

    @Override
    public void onTagsCallback(Context context, String[] strings, int i, int i1) {
        // The tag array is not logged, only the operation and error code.
        Logger.w(TAG, "onTagsCallback : operation=" + i + " , errorCode=" + i1);
    }

    @Override
    public void onAliasCallback(Context context, String token, int i, int i1) {
        // 绑定pushToken
        IMThirdPushReceiver.pushToken = token;
        bindPush(context);
    }

}
