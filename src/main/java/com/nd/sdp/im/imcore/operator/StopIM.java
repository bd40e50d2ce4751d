/*
 * Stops the IM connection with one remote call to the core layer. A RemoteException is only
 * printed, so the caller gets no sign of failure.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * stop im operator
 * <p/>
 * Stop IM
 */
public class StopIM extends BaseCoreAction {

    /**
     * 构造函数
     *
     * @param context context
     */
    public StopIM(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void doAction() {
        try {
            mCoreLayerOperator.stopIM();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
