/*
 * Reports whether uploads over mobile data are allowed, by reading the shared app-setting switch
 * from a key-value data provider.
 */
package com.quaviro.maf.sdp;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

/**
 * <h1>SDP相关工具类</h1>
 *
 */

public class SdpManager {

    public SdpManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static boolean isAllowUploadByMobile(){
        boolean isAllow = false;
        IKvDataProvider dataProvider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.social.appsetting.GetCommonSwitchStatus");
        if(dataProvider != null){
            String status = dataProvider.getString("event_appsettting_download_upload_flow_switch_status");
            // Example: "1" gives true, while "0", an empty or null status, or a missing provider
            // gives false.
            if(!TextUtils.isEmpty(status) && !"0".equals(status)){
                isAllow = true;
            }
        }
        return isAllow;
    }
}
