/*
 * Opens enrollment component pages for a unit. Each launcher builds a cmp URI with query
 * parameters through montageCmpParam and passes it to ExpGoPageHelper. Both launchers do nothing
 * unless a user is logged in. The voucher page also receives the current user id.
 */
package com.nd.ele.android.exp.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

public class CmpLaunchUtil {

    public CmpLaunchUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void scanningQr(Context context, String unitId) {
        if (UCManagerUtil.isUserLogin()) {
            Map<String, String> params = new HashMap<>();
            params.put("unit_id", unitId);

            String scannigQrCmp = montageCmpParam("cmp://com.nd.sdp.component.elearn-enroll/scanning", params);
            ExpGoPageHelper.goPage(context, scannigQrCmp);
        }
    }

    public static void viewVoucher(Context context, String unitId) {
        if (UCManagerUtil.isUserLogin()) {
            Map<String, String> params = new HashMap<>();
            params.put("unit_id", unitId);
            params.put("user_id", UCManagerUtil.getUserId());

            String viewVoucherCmp = montageCmpParam("cmp://com.nd.sdp.component.elearn-enroll/voucher", params);
            ExpGoPageHelper.goPage(context, viewVoucherCmp);
        }
    }

    public static String montageCmpParam(String cmpUri, Map<String, String> params) {
        if (null != params && !params.isEmpty()) {
            StringBuilder builder = new StringBuilder(cmpUri);

            int i = 0;
            for (String key : params.keySet()) {
                // The first pair gets "?" and later pairs get "&", so cmpUri should not already
                // hold a query. Pair order follows the map's iteration order.
                if (i == 0) {
                    builder.append("?");
                } else {
                    builder.append("&");
                }

                builder.append(key);
                builder.append("=");

                String value = params.get(key);
                // A null or empty value becomes an empty string, giving "key=" rather than
                // "key=null".
                if (TextUtils.isEmpty(value)) {
                    value = "";
                }
                builder.append(value);

                i++;
            }

            cmpUri = builder.toString();
        }

        return cmpUri;
    }
}
