/*
 * Public IPay entry point that forwards each call to PaymentDispatcher's static state, so every
 * InnerPay instance shares one current payment. doPay sets up resources and starts dispatch.
 * Channel implementations report through the static onComplete, which posts the result to the
 * caller's callback and then clears the dispatcher. A WeChat payment class is also reached by name
 * through reflection to handle its response intent.
 */
package com.nd.paysdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.paysdk.IPay;
import com.nd.paysdk.PayCallBack;
import com.nd.paysdk.core.dispatch.PaymentDispatcher;
import com.nd.paysdk.core.security.SignChecker;
import com.nd.paysdk.log.Logger;
import com.nd.paysdk.model.ChargeData;
import com.nd.paysdk.model.ChargeInfo;
import com.nd.paysdk.model.PayState;
import com.nd.paysdk.r.Res;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.Method;

/**
 * 内部支付实现类
 */
public class InnerPay implements IPay {

    public InnerPay() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void doPay(Context context, ChargeData data, PayCallBack callBack) {
        // Res is initialized before dispatch because ChargeTask and the payments look up messages
        // through Res.string ids on this context.
        Res.init(context);
        PaymentDispatcher.startPay(context, data, callBack);
    }

    @Override
    public void onDestroy() {
        // Calls onDestroy on each cached payment, empties the cache, and clears the current
        // channel, component, callback and charge info.
        PaymentDispatcher.reset();
    }

    @Override
    public boolean isSupported(Context context, String channel) {
        return PaymentDispatcher.isChannelSupported(context, channel);
    }

    @Override
    public ChargeInfo getChargeInfo() {
        return PaymentDispatcher.getChargeInfo();
    }

    /**
     * Static so that payment implementations, which hold no reference to this object, can report.
     * ResultTask delivers the result on the UI thread and then resets the dispatcher.
     */
    public static void onComplete(PayState state, int errorCode, String msg) {
        PaymentDispatcher.notifyResult(state, errorCode, msg);
    }

    /**
     * 获取当前渠道
     *
     * @return 渠道编码
     */
    public static String getChannel() {
        ChargeInfo info = PaymentDispatcher.getChargeInfo();
        // Charge info is set only once a supported payment starts and is cleared after every
        // result, so outside a payment this returns "".
        return info != null ? info.getChannel() : "";
    }

    @Override
    public void onResume(Activity activity) {
        PaymentDispatcher.resume(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        PaymentDispatcher.handleActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public boolean checkSign(String data, String sign, boolean release) {
        return SignChecker.checkSign(data, sign, release);
    }

    @Override
    public void setPayEnvironment(Context context, String channel, int environment) {
        IPayment payment = PaymentDispatcher.findPayment(context, channel);
        // An empty or unknown channel resolves to null, and the call is then silently ignored.
        if (payment != null) {
            payment.setPayEnvironment(environment);
        }
    }

    @Override
    public boolean handleWxResponseIntent(Activity activity) {
        boolean isSuccess = false;
        try {
            // The class is loaded by name through the application class loader, and its static
            // handleResponseIntent(Activity) is invoked with a null receiver. A missing class or
            // method, a throw inside the method, or a null return unboxed here is logged, and
            // false is returned.
            Class<?> payment = activity.getApplicationContext().getClassLoader().loadClass("com.nd.paysdk.wxpay.WXPayment");
            Method method = payment.getDeclaredMethod("handleResponseIntent", Activity.class);

            Object obj = method.invoke(null, activity);
            isSuccess = (boolean) obj;
        } catch (Exception e) {
            Logger.e(e, "wx payment load failed");
        }
        return isSuccess;
    }

    /**
     * 是否当前组件
     *
     * @param context   Context 实例
     * @param className 组件名
     * @return {@code true} 表示是当前组件
     */
    public static boolean isCurrentComponent(final Context context, final String className) {
        return PaymentDispatcher.isCurrentComponent(context, className);
    }
}
