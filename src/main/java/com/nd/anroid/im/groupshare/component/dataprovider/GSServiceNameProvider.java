/*
 * Data-center provider that maps a group type, given as a decimal key string, to the
 * content-service name configured for that type. Department groups get their own name; every other
 * type gets the normal-group name.
 */
package com.nd.anroid.im.groupshare.component.dataprovider;

import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.anroid.im.groupshare.sdk.domainModel.enumConst.GroupType;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于提供服务名
 */

public class GSServiceNameProvider extends GroupShareProviderBase {

    public static final String ProviderName = "com.nd.sdp.component.groupshareplug-in.ServiceNameTaker" ;

    /**
     * Never filled, so the provider declares no filters.
     */
    private List<String> mFilters = new ArrayList<String>();

    public GSServiceNameProvider() {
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
    public synchronized String getString(final String key) {
        String serviceName = "";
        try{
            // A key that is not an integer, such as "abc" or null, throws here and leaves the
            // empty string as the result.
            int nGroupType = Integer.parseInt(key);
            if(nGroupType == GroupType.Normal.getValue()){
                serviceName = GroupShareConfig.getInstance().getNormalGroupServiceName();
            }else if(nGroupType == GroupType.Dept.getValue()){
                serviceName = GroupShareConfig.getInstance().getDeptGroupServiceName();
            }else{
                serviceName = GroupShareConfig.getInstance().getNormalGroupServiceName();
            }
        }catch (Exception pE){
            pE.printStackTrace();
        }
        return serviceName;
    }

}
