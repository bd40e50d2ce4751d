/*
 * Static hub for the single payment in progress. It holds the current component, channel, caller
 * callback and charge info, plus a cache of IPayment instances. Channel ids map to config keys
 * through loadChannelComponents, keys map to ChannelConfig entries through loadChannelConfig, and
 * entries are instantiated reflectively. startPay stores the callback and runs ChargeTask on a
 * worker thread. Results pass through notifyResult to ResultTask on the UI thread, which calls the
 * callback and then reset. Resume and activity-result hooks are forwarded to the current payment.
 */
package com.nd.paysdk.core.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.nd.paysdk.PayCallBack;
import com.nd.paysdk.core.IPayment;
import com.nd.paysdk.core.security.ChannelConfigLoader;
import com.nd.paysdk.log.Logger;
import com.nd.paysdk.model.ChargeData;
import com.nd.paysdk.model.ChargeInfo;
import com.nd.paysdk.model.PayState;
import com.nd.paysdk.utils.ThreadUtils;
import com.nd.paysdk.webpay.WebPayment;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * 渠道分发
 */
public final class PaymentDispatcher {
    /**
     * These four fields are package-private so ChargeTask and ResultTask can read and write them
     * directly; reset clears all of them.
     */
    static String component;
    static String channel;
    static PayCallBack callback;
    static ChargeInfo chargeInfo;

    /**
     * The cache is touched only inside the synchronized obtainPayment and reset.
     */
    private static Map<String, IPayment> paymentCache = new HashMap<>();
    private static Map<String, ChannelConfig> channelConfigs;
    private static Map<String, String> channelClassNames;

    static {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean isChannelSupported(Context context, String channel) {
        IPayment payment = findPayment(context, channel);
        return payment != null && payment.isSupported(context, channel);
    }

    static IPayment resolveCurrent(final Context context) {
        // A non-empty component is used directly as the config key; otherwise the channel is
        // translated through the channel map. For example, component "webpay" leads to
        // obtainPayment(context, "webpay").
        return TextUtils.isEmpty(component) ? findPayment(context, channel) : obtainPayment(context, component);
    }

    public static IPayment findPayment(final Context context, final String channel) {
        if (TextUtils.isEmpty(channel)) {
            Logger.e("empty channel id");
            return null;
        }
        // The channel map is loaded on first use and loaded again whenever it is empty.
        if (channelClassNames == null || channelClassNames.size() == 0){
           channelClassNames =  ChannelConfigLoader.loadChannelComponents(context);
        }
        // A channel that is absent from the map, or maps to an empty key, yields null.
        String className = channelClassNames.get(channel);
        if (!TextUtils.isEmpty(className)) {
            return obtainPayment(context, className);
        }
        return null;
    }


    private static synchronized IPayment obtainPayment(final Context context, final String className) {
        // A cached null entry is removed and creation is retried. Failed creations are never
        // cached, so the next call tries again.
        if (paymentCache.containsKey(className)) {
            IPayment payment = paymentCache.get(className);
            if (payment != null) {
                return payment;
            }
            paymentCache.remove(className);
        }
        if (channelConfigs == null || channelConfigs.size() == 0) {
            channelConfigs = ChannelConfigLoader.loadChannelConfig(context);
        }
        // A key that is not in the loaded config is logged and yields null.
        if (channelConfigs.containsKey(className)) {
            IPayment payment = createPayment(context, channelConfigs.get(className));
            if (payment != null) {
                paymentCache.put(className, payment);
            }
            return payment;
        }

        Logger.e("invalid channel id");
        return null;
    }

    private static IPayment createPayment(final Context context, final ChannelConfig config) {
        try {
            Class<?> cls;
            // A config with no payment class and component "webpay" uses the built-in WebPayment.
            // Any other config loads its payment class by name through the application class
            // loader.
            if (TextUtils.isEmpty(config.getPayment()) && "webpay".equals(config.getComponent())) {
                cls = WebPayment.class;
            } else {
                cls = context.getApplicationContext().getClassLoader().loadClass(config.getPayment());
            }
            // The class needs a public no-arg constructor. A missing class or constructor, a
            // constructor that throws, or a class that is not an IPayment prints a stack trace and
            // returns null.
            Constructor<?> constructor = cls.getConstructor();
            return (IPayment) constructor.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void startPay(final Context context, final ChargeData data, final PayCallBack callBack){
        Logger.d("发起支付");
        // The callback is stored before the task is queued so the result can find it. Calling
        // startPay again before a result arrives replaces the earlier callback.
        PaymentDispatcher.callback = callBack;
        ThreadUtils.runOnSubThread(new ChargeTask(data, context));
    }

    public static void notifyResult(final PayState state, final int errorCode, final String msg){
        // Results are always posted to the UI thread, whichever thread reports them.
        ThreadUtils.runOnUiThread(new ResultTask(state, errorCode, msg));
    }

    public static void resume(final Activity activity) {
        IPayment payment = resolveCurrent(activity);
        if (payment != null) {
            // The hook is forwarded only if the current payment still accepts the current channel.
            if (payment.isSupported(activity, channel)) {
                payment.onResume(activity);
            }
        }
    }

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        IPayment payment = resolveCurrent(activity);
        if (payment != null) {
            if (payment.isSupported(activity, channel)) {
                // On API 26 and later, when the Intent carries extras whose class loader differs
                // from the application class loader, the extras class loader is set to the
                // application one before forwarding.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (data != null && data.getExtras() != null) {
                        if (data.getExtras().getClassLoader() != activity.getApplicationContext().getClassLoader()) {
                            data.setExtrasClassLoader(activity.getApplicationContext().getClassLoader());
                        }
                    }
                }
                payment.onActivityResult(activity, requestCode, resultCode, data);

            }
        }
    }

    /**
     * Cached payments are destroyed and dropped, so the next payment creates new instances. The
     * loaded channel map and configs are kept.
     */
    public static synchronized void reset(){
        for (Map.Entry<String, IPayment> entry : paymentCache.entrySet()) {
            IPayment payment  = entry.getValue();
            if (null != payment) {
                payment.onDestroy();
            }
        }
        paymentCache.clear();
        component = null;
        channel = null;
        callback = null;
        chargeInfo = null;
    }

    public static ChargeInfo getChargeInfo() {
        return chargeInfo;
    }

    public static boolean isCurrentComponent(final Context context, final String className) {
        // With no component, the class name is compared with the key mapped from the current
        // channel. Otherwise it is compared with the component itself.
        if (TextUtils.isEmpty(component)){
            if (channelClassNames == null || channelClassNames.size() == 0){
                channelClassNames =  ChannelConfigLoader.loadChannelComponents(context);
            }
            return TextUtils.equals(className, channelClassNames.get(channel));
        }else{
            return TextUtils.equals(component,className);
        }
    }
}
