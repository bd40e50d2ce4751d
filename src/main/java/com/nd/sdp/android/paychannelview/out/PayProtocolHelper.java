/*
 * Creates a pay protocol selector view, or returns null when there is nothing to show. Outside an
 * Appfactory project the work goes to PaySDKHelper. Inside one, each requested code is read as a
 * JSON value from the payment protocol key-value provider and parsed into PayProtocolInfo. Only
 * enabled entries are kept, and that list backs a PayProtocolSelectorImpl.
 */
package com.nd.sdp.android.paychannelview.out;

import android.content.Context;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.nd.sdp.android.paychannelview.base.PayProtocolInfo;
import com.nd.sdp.android.paychannelview.base.PayProtocolSelectorImpl;
import com.nd.sdp.android.paychannelview.base.PaySDKHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PayProtocolHelper {

    public static final String PROTOCOL_CODE_PAYMENT = "paymentProtocol";
    public static final String TAG = "PayProtocolHelper";

    public PayProtocolHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @UiThread
    public static PayProtocolSelector createSelector(Context context, String... protocolCode) {
        PayProtocolSelector view = null;
        if (!PaySDKHelper.getInstance().isAppfactory()) { // 非Appfactory工程
            view = PaySDKHelper.getInstance().createSelector(context, protocolCode);
        } else {
            IKvDataProvider kvProvider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:protocol");
            // Without the provider this only logs a warning, and null is returned.
            if (kvProvider == null) {
                Logger.w(TAG, "Can't Find Provider : com.nd.sdp.component.payment:protocol");
            } else {
                List<PayProtocolInfo> payProtocolInfoList = new ArrayList<>();
                for (String code : protocolCode) {
                    // Each code is used as a key, and a missing or empty value skips that code.
                    String defaultJson = kvProvider.getString(code);
                    if(!TextUtils.isEmpty(defaultJson)) {
                        try {
                            PayProtocolInfo payProtocolInfo = JsonUtils.json2pojo(defaultJson, PayProtocolInfo.class);
                            // Entries that parse to null or are disabled are dropped without
                            // logging.
                            if (payProtocolInfo != null && payProtocolInfo.isEnable()) {
                                // 判断通道是否开启
                                payProtocolInfoList.add(payProtocolInfo);
                            }
                        } catch (IOException e) {
                            // Malformed JSON is logged and skipped, so the remaining codes are
                            // still read.
                            e.printStackTrace();
                            Logger.w(TAG, "PayProtocolInfo json format failed!");
                        }

                    }
                }
                // Example: with codes a and b, where only a maps to an enabled entry, the selector
                // shows one protocol. If no entry survives, null is returned and callers must
                // check for it.
                if (payProtocolInfoList.isEmpty()) {
                    Logger.i(TAG, "No Protocol Needs To Display");
                } else {
                    view = new PayProtocolSelectorImpl(context, payProtocolInfoList);
                }
            }
        }
        return view;
    }
}
