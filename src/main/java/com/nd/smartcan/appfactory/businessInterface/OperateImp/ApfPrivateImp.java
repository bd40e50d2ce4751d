/*
 * Creates one ApfDataPrivateImp in the constructor and returns that same instance from getApfData,
 * so all callers of this object share one data holder.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfDataPrivate;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfPrivate;

public class ApfPrivateImp implements IApfPrivate {
    
    private IApfDataPrivate mApfData;
    
    public ApfPrivateImp() {
        mApfData = new ApfDataPrivateImp();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    
    @Override
    public IApfDataPrivate getApfData() {
        return mApfData;
    }
    
}
