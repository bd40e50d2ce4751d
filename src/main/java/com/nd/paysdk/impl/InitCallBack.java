/*
 * Receives PayLoader's init result on behalf of PayManager.init. On success it stores a
 * reflectively created back end in the manager. It reports true to the original callback only if
 * that creation worked, and false otherwise.
 */
package com.nd.paysdk.impl;

import com.nd.paysdk.CallBack;
import com.nd.paysdk.PayLoader;
import com.nd.paysdk.log.Logger;
import com.nd.sdp.imapp.fix.ImAppFix;

final class InitCallBack implements CallBack {
    final SdkInitRunnable initTask;

    InitCallBack(SdkInitRunnable initTask) {
        this.initTask = initTask;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public final void callback(boolean success) {
        Logger.d("nd pay sdk init %s", success ? "success" : "failed");
        if (success) {
            initTask.owner.pay = PayLoader.createInnerPay(initTask.context);
            // SdkInitTask always passes true, so a null from createInnerPay is how this path ends
            // up reporting false.
            if (initTask.owner.pay != null) {
                initTask.back.callback(true);

            } else {
                initTask.back.callback(false);
            }
        } else {
            initTask.back.callback(false);
        }
    }
}
