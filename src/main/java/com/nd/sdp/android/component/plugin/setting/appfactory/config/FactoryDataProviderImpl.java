/*
 * Injectable IFactoryDataProvider that reports the cellular download switch. It reads an integer
 * under a fixed key from a named AppFactory key-value provider, and a nonzero value means on, the
 * same rule CellularDownloadablePref uses.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.config;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import javax.inject.Inject;

public class FactoryDataProviderImpl implements IFactoryDataProvider {

    private static final String PROVIDER_NAME = "com.nd.social.appsetting.GetCommonSwitchStatus";
    private static final String KEY_SWITCH = "event_appsettting_download_upload_flow_switch_status";

    @Inject
    public FactoryDataProviderImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean optCellularDownloadSwitch() {
        final IKvDataProvider kvDataProvider = AppFactory.instance()
                .getIApfData()
                .getDataCenter()
                .getKvProvider(PROVIDER_NAME);
        // No provider, a missing value or a non-numeric value all leave the result false. Example:
        // "2" gives true, "0" gives false.
        boolean cellularDownload = false;
        if (kvDataProvider != null) {
            try {
                cellularDownload = Integer.parseInt(kvDataProvider.getString(KEY_SWITCH)) != 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cellularDownload;
    }
}
