/*
 * Verifies a charge payload's signature: the JSON is parsed into ChargeData, seven ChargeInfo
 * fields plus the caller's salt are joined in a fixed order, Digest.digestHex hashes that text,
 * and the hash must equal the payload's own Sign. Debug logging happens only when debugMode is
 * true.
 */
package com.nd.paysdk.core.security;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.paysdk.log.Logger;
import com.nd.paysdk.model.ChargeData;
import com.nd.paysdk.model.ChargeInfo;

import java.lang.reflect.Type;

public final class SignChecker {
    public static boolean checkSign(String data, String salt, boolean debugMode) {
        Gson gson = new Gson();
        Type type = new ChargeDataType().getType();
        try {
            ChargeData chargeData = gson.fromJson(data, type);
            // A payload that parses to null or lacks charge info fails without hashing.
            if (chargeData == null || chargeData.getChargeInfo() == null) {
                return false;
            }
            ChargeInfo chargeInfo = chargeData.getChargeInfo();
            // Changing the order or set of fields changes the hash; StringBuilder writes a null
            // field as the text null, so absent fields still take part.
            StringBuilder builder = new StringBuilder();
            builder.append(chargeInfo.getPayParams());
            builder.append(chargeInfo.getPublicKey());
            builder.append(chargeInfo.getChannel());
            builder.append(chargeInfo.getOrderNo());
            builder.append(chargeInfo.getAmount());
            builder.append(chargeInfo.getSubject());
            builder.append(chargeInfo.getBody());
            builder.append(salt);
            String signOrigin = builder.toString();
            logDebug(debugMode, "checkSign->signOrigin:" + signOrigin);
            String sign = Digest.digestHex(signOrigin);
            logDebug(debugMode, "checkSign->sign:" + sign);
            // digestHex never returns null and TextUtils.equals is null-safe, so a missing Sign
            // gives false.
            return TextUtils.equals(sign, chargeInfo.getSign());
        } catch (Exception e) {
            // Malformed JSON and any other exception end here and give false.
            logDebug(debugMode, "checkSign failed:" + e.getMessage());
        }
        return false;
    }

    /**
     * msg goes in as the format argument, so percent signs in it are not read as format codes.
     */
    private static void logDebug(boolean debug, String msg){
        if (debug){
            Logger.d("PayJavaScript:%s", msg);
        }
    }
}
