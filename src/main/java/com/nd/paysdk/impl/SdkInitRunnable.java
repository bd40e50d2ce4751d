/*
 * Runnable that PayManager.init queues through ThreadUtils.runOnSubThread. Running it starts
 * PayLoader.init with an InitCallBack, which reads this object's owner, context and callback to
 * create the back end and report the result.
 */
package com.nd.paysdk.impl;

import android.content.Context;

import com.nd.paysdk.CallBack;
import com.nd.paysdk.PayLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

final class SdkInitRunnable implements Runnable {
    final PayManager owner;
    final Context context;
    final CallBack back;

    SdkInitRunnable(PayManager owner, Context context, CallBack back) {
        this.owner = owner;
        this.context = context;
        this.back = back;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public final void run() {
        PayLoader.init(context, new InitCallBack(this));
    }
}
