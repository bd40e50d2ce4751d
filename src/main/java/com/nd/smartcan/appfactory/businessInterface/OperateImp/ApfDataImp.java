package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import com.nd.smartcan.appfactory.businessInterface.Operate.IApfData;
import com.nd.smartcan.appfactory.dataProvider.DataCenterImp;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;

/**
 * Holds the one data center of the app.
 */
public class ApfDataImp implements IApfData {
    private IDataCenter mDataCenter;

    @Override
    public synchronized IDataCenter getDataCenter() {
        if (mDataCenter == null) {
            mDataCenter = new DataCenterImp();
        }
        return mDataCenter;
    }
}
