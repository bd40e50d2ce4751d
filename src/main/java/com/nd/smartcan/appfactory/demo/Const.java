/*
 * Holds one public string constant, TAG, which other code reads as Const.TAG.
 */
package com.nd.smartcan.appfactory.demo;

import com.nd.sdp.imapp.fix.ImAppFix;

public class Const {
    public static final String TAG = "0e8a6aa8f83bee9120c4380d53c3e36d";

    public Const() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
