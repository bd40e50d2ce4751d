/*
 * Data-center provider that takes a group ID as a decimal key, loads the group's tenant through
 * the SDK and returns its tenant info as JSON. It returns an empty string when the key is not a
 * number, when the tenant or its info is null, or when loading fails.
 */
package com.nd.anroid.im.groupshare.component.dataprovider;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取群聊租户信息提供者
 */

public class GSTenantInfoProvider extends GroupShareProviderBase{

    public static final String ProviderName = "com.nd.sdp.component.groupshareplug-in.TenantInfoTaker" ;

    private List<String> mFilters = new ArrayList<String>();

    public GSTenantInfoProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<String> getProviderFilter() {
        return mFilters;
    }

    @Override
    public String getProviderName() {
        return ProviderName;
    }

    @Override
    public String getString(final String key) {
        String tenantInfo = "";
        try{
            // A parse failure is caught below and leaves the empty string as the result.
            long groupID = Long.parseLong(key);
            Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
            // Blocks the calling thread until the first tenant is emitted; the token provider
            // instead waits for the last one.
            ITenant tenant = GroupShareSDK.getInstance().getTenantObservable(context, groupID).toBlocking().first();
            if(tenant == null || tenant.getTenantInfo() == null){
                return "";
            }
            tenantInfo = ClientResourceUtils.turnObjectToJsonParams(tenant.getTenantInfo());
        }catch (Exception pE){
            pE.printStackTrace();
        }

        return tenantInfo;
    }
}
