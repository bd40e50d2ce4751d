/*
 * Static entry point that hands the Application to the SdkManager singleton, which stores it and
 * starts the delayed cleanup of expired cache.
 */
package com.nd.smartcan.datalayer.manager;

import android.app.Application;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 数据层管理入口
 */
public class DataLayerManager {

    public DataLayerManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void setApp(Application theApp) {
        SdkManager.sharedManager().setApp(theApp);
    }
}
