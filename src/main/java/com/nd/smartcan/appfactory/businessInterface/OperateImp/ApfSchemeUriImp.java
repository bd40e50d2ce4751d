/*
 * Holds one pending scheme page string: setSchemePage stores it, getSchemePage reads it, and clear
 * drops it. Nothing is parsed or checked, and a later set replaces the earlier value.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfSchemeUri;
import com.nd.smartcan.commons.util.logger.Logger;

public class ApfSchemeUriImp implements IApfSchemeUri {

    private static final String TAG = ApfSchemeUriImp.class.getSimpleName();

    /**
     * Null means that no scheme page is pending.
     */
    private String mSchemePage = null;

    public ApfSchemeUriImp() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setSchemePage(String schemePageJsonString){
        mSchemePage = schemePageJsonString;
    }
    @Override
    public String getSchemePage(){
        return mSchemePage;
    }
    @Override
    public void clear(){
        Logger.d(TAG, "clear SchemePage! ");
        mSchemePage = null;
    }
}
