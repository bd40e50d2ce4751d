/*
 * Maps the integer method code of a NetworkRequest to the name stored in monitor records.
 */
package com.nd.sdp.networkmonitor.rest;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * method 枚举
 */

public class MafMethod {
    public MafMethod() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static String getString(int method) {
        // Any code outside 0 to 7, including negatives, falls through the switch and stays
        // "Other".
        String value = "Other";
        switch (method) {
            // Returned as "Get" while the other names are upper case, so stored values match these
            // exact strings.
            case 0 : value = "Get";
                break;
            case 1 : value = "POST";
                break;
            case 2 : value = "PUT";
                break;
            case 3 : value = "DELETE";
                break;
            case 4 : value = "HEAD";
                break;
            case 5 : value = "OPTIONS";
                break;
            case 6 : value = "TRACE";
                break;
            case 7 : value = "PATCH";
                break;
        }

        return value;
    }
}
