/*
 * Reads an integer parameter from a page URI's parameter map. It returns 0 when the URI, the map
 * or the key is missing, or when the text is not a valid integer.
 */
package com.nd.ele.android.exp.data.util;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

public class SdpCmpParamUtils {

    public SdpCmpParamUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static int getIntParam(PageUri pageUri, String key){

        int value = 0;
        if(pageUri == null){
            return value;
        }

        Map<String, String> param = pageUri.getParam();
        if (param == null) {
            return value;
        }

        String s = param.get(key);

        if (s == null) {
            return value;
        }

        try {
            // Integer.valueOf accepts a sign but no spaces or decimals, so "12" gives 12 while "
            // 12" or "1.5" fall back to 0. A result of 0 looks the same as a missing key.
            value = Integer.valueOf(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return value;
    }
}
