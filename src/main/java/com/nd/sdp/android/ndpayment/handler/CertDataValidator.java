/*
 * Checks a pay certificate before payment. A null certificate fails. A non-null one passes when
 * its payment channel is absent or is one that PaymentChannels.isSupported accepts.
 */
package com.nd.sdp.android.ndpayment.handler;

import com.nd.sdp.android.ndpayment.NdPaymentManager;
import com.nd.sdp.android.ndpayment.pay.PayCertChecker;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 校验payCert中的参数
 */
public class CertDataValidator implements PayCertChecker {

    public CertDataValidator() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean validate(MapScriptable<String, Object> payCertParam) {
        // Starts false, so only the two branches below can accept. A non-null channel that
        // isSupported rejects returns false.
        boolean isNecessaryValid = false;
        if (payCertParam != null) {
            Logger.i("DataValidation", "the payCert param can't be null");

            //必要参数校验
            String paymentChannel = NdPaymentManager.getPaymentChannelFromPaycert(payCertParam);

            if (paymentChannel != null && PaymentChannels.isSupported(paymentChannel)) {
                Logger.i("DataValidation", "the payment_channel is invalid");
                isNecessaryValid = true;
            }

            // A certificate without any channel counts as valid.
            if (paymentChannel == null) {
                isNecessaryValid = true;
            }
        }
        return isNecessaryValid;
    }
}
