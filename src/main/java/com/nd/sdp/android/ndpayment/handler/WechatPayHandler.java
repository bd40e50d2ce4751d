/*
 * Starts a WeChat payment only when the WeChat app is installed, checked by scanning installed
 * package names for com.tencent.mm. If it is installed, the payWithVoucher flow runs. If not, a
 * ClosePaymentEvent is posted and a failure is reported. The report goes to the checkout counter
 * when it shows the current orderId. Otherwise the hosting activity is finished and
 * PAY/UNINSTALL_WECHAT goes out through PayResultNotifier.
 */
package com.nd.sdp.android.ndpayment.handler;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndpayment.PayResultNotifier;
import com.nd.sdp.android.ndpayment.pay.PaymentActionListener;
import com.nd.sdp.android.ndpayment.entity.ClosePaymentEvent;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信支付处理
 */
public class WechatPayHandler extends CashPayHandler {
    public WechatPayHandler(Context mContext){
        super(mContext);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * payCertParam = map(
     *      "source_component_id":"101:dsfsd",
     *      "payment_channel":"101",
     *      "order_id":"12334343242"
     * )
     */
    @Override
    public void handlePayCert(final MapScriptable<String,Object> payCertParam) {
        // These locals come from the certificate. The failure path uses this.orderId instead, the
        // order already set on the handler.
        final String sourceId = (String) payCertParam.get("source_component_id");
        PayResultNotifier.sourceComponentId = sourceId;
        final String paymentChannel = (String) payCertParam.get("payment_channel");
        final String orderId = (String) payCertParam.get("order_id");

        //检测微信安装
        Logger.i("CashPay", "check wechat installed");
        if(isWechatInstalled()){
            Logger.i("CashPay", "installed! just pay it");
            payWithVoucher(sourceId, paymentChannel, orderId);
        }else{
            //未安装微信应该直接告诉用户
            EventBus.getDefault().post(new ClosePaymentEvent());
            // The message is the localized install-WeChat string. A true result means the counter
            // was finished, and nothing more happens.
            if (!finishCounter(false, this.orderId, context.getResources().getString(R.string.module_ndpayment_please_installed_wechat_app))) {
                if (context instanceof PaymentActionListener) {
                    ((PaymentActionListener) context).onPaySuccess();
                }
                // This cast needs context to be an Activity; any other Context throws
                // ClassCastException here.
                Activity ac = (Activity)context;
                ac.finish();
                //微信未安装
                PayResultNotifier.onPayFail(context,
                        "PAYMENT/PAY_FAIL",
                        "PAY/UNINSTALL_WECHAT",
                        context.getResources().getString(R.string.module_ndpayment_please_installed_wechat_app),
                        this.orderId);
            }
        }
    }

    public void setCallBack(PayListener callBack){
        this.listener = callBack;
    }

    private boolean isWechatInstalled(){
        // Collects every installed package name. A null list counts as not installed.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if(pinfo != null){
            for(int i = 0;i < pinfo.size();i++){
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains("com.tencent.mm");
    }
}
