/*
 * Answers whether downloads may use cellular data, and is declared as the ICellularDownloadPref
 * service; @Keep stops the shrinker from removing it. It reads an integer switch from a named
 * AppFactory key-value provider, and any nonzero value counts as enabled.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.config;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.capability.ICellularDownloadPref;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

@Keep
@Service(ICellularDownloadPref.class)
public class CellularDownloadablePref implements ICellularDownloadPref {

    private static final String PROVIDER_NAME = "com.nd.social.appsetting.GetCommonSwitchStatus";
    private static final String KEY_SWITCH = "event_appsettting_download_upload_flow_switch_status";

    public CellularDownloadablePref() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isCellularDownloadable() {
        final IKvDataProvider kvDataProvider = AppFactory.instance()
                .getIApfData()
                .getDataCenter()
                .getKvProvider(PROVIDER_NAME);
        // Defaults to false, so a missing provider, an unset key or a non-numeric value all deny
        // cellular download.
        boolean cellularDownload = false;
        if (kvDataProvider != null) {
            try {
                // Example: "1" or "-3" gives true and "0" gives false. A null string makes
                // parseInt throw NumberFormatException, which the catch turns into false.
                cellularDownload = Integer.parseInt(kvDataProvider.getString(KEY_SWITCH)) != 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cellularDownload;
    }
}
