package com.nd.paysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.paysdk.impl.PayManager;
import com.nd.paysdk.model.ChargeInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * SDK功能操作入口类
 * <p/>
 * 用于初始化SDK、调用支付等功能
 */
public class Pay {

    /**
     * The Boolean.FALSE branch never runs; it only keeps a reference to ImAppFix in the class.
     */
    public Pay() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * SDK初始化
     *
     * @param appContext 上下文对象
     * @param callBack   初始化结果回调
     */
    public static void initSdk(Context appContext, CallBack callBack) {
        // Starts initialisation on a background thread; the callback result comes later, not on
        // return.
        PayManager.getInstance().init(appContext, callBack);
    }

    /**
     * 进入支付流程
     * <p>SDK未初始化时会先自动初始化</p>
     *
     * @param appContext 上下文对象
     * @param chargeJson 充值信息JSON
     * @param callBack   支付结果回调
     */
    public static void doPay(Context appContext, String chargeJson, PayCallBack callBack) {
        // If the SDK is not initialised yet, this initialises first and then pays; the callback
        // must not be null or a RuntimeException is thrown.
        PayManager.getInstance().doPay(appContext, chargeJson, callBack);
    }

    /**
     * 释放SDK资源
     */
    public static void onDestroy() {
        // Releases the IPay resources but keeps the PayManager instance and its pay object, unlike
        // destroy().
        PayManager.getInstance().releaseResources();
    }

    /**
     * 获取当前SDK支持支付方式信息
     *
     * @param appContext 上下文对象
     * @param payCode    支付方式编码
     * @return true-支持，false-不支持
     */
    public static boolean isSupported(Context appContext, String payCode) {
        // Returns false when the SDK has not finished initialising.
        return PayManager.getInstance().isSupported(appContext, payCode);
    }

    /**
     * 获取本次支付场景价格信息
     *
     * @return ChargeInfo
     */
    public static ChargeInfo getChargeInfo() {
        // Returns null when the SDK has not finished initialising.
        return PayManager.getInstance().getChargeInfo();
    }

    /**
     * Ignored with an error log until initialisation has produced an IPay.
     */
    public static void onResume(Activity host) {
        PayManager.getInstance().onResume(host);
    }

    public static void onActivityResult(Activity host, int requestCode,
                                        int resultCode, Intent data) {
        PayManager.getInstance().onActivityResult(host, requestCode, resultCode, data);
    }

    /**
     * 设施当前sdk支付环境
     *
     * @param context        上下文
     * @param appGuid        scope appGuid
     * @param payEnvironment 环境
     */
    public static void setPayEnvironment(Context context, String appGuid, int payEnvironment) {
        PayManager.getInstance().setPayEnvironment(context, appGuid, payEnvironment);
    }

    /**
     * 返回sdk版本号
     *
     * @return String
     */
    public static String getSdkVersion() {
        // Fixed version string; update it together with each SDK release.
        return "3.0.3.191105";
    }

    /**
     * sdk是否初始化成功
     *
     * @return boolean
     */
    public static boolean isInitialized() {
        // True only after init succeeded and an IPay was created.
        return PayManager.getInstance().isInitialized();
    }

    /**
     * 销毁SDK
     * <p>释放IPay资源和{@link PayManager}的实例</p>
     */
    public static void destroy() {
        // Clears the singleton, so the next getInstance() builds a new PayManager that must be
        // initialised again.
        PayManager.getInstance().destroy();
    }

}
