/*
 * Asks the core layer for details of the currently logged-in client in one remote call. Nothing is
 * returned here, and a failed remote call only prints its stack trace.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 查询当前登入的客户端详细信息
 */
public class QuerySelfLoginDetail extends BaseCoreAction {

    public QuerySelfLoginDetail(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        try {
            mCoreLayerOperator.querySelfLoginDetail();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
