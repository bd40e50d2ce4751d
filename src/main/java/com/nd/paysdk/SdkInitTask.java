/*
 * Completes PayLoader initialization: the assignment sets the static flag and evaluates to true,
 * so the stored callback always receives true.
 */
package com.nd.paysdk;

import com.nd.sdp.imapp.fix.ImAppFix;

final class SdkInitTask implements Runnable {
    final CallBack callBack;

    SdkInitTask(CallBack callBack) {
        this.callBack = callBack;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public final void run() {
        callBack.callback(PayLoader.initialized = true);
    }
}
