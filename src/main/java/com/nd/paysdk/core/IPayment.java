package com.nd.paysdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.paysdk.model.ChargeData;

/**
 * 支付实现接口
 */
public interface IPayment {

    /**
     * 业务支付方式
     *
     * @param context Context 实例
     * @param channel 支付通道
     * @return 是否支持支付
     */
    boolean isSupported(Context context, String channel);

    /**
     * 调起支付
     *
     * @param context Context 实例
     * @param data    充值数据
     */
    void doPay(Context context, ChargeData data);

    /**
     * 设置环境
     *
     * @param env 环境
     */
    void setPayEnvironment(int env);

    /**
     * 对应Activity的onResume
     *
     * @param activity Activity
     */
    void onResume(Activity activity);

    /**
     * 调起外部支付回调处理
     *
     * @param activity    Activity 实例
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * 结束
     */
    void onDestroy();

}
