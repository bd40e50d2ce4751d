/*
 * Relays login-detail query responses to every discovered OnQuerySelfLoginDetailListener.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import android.support.annotation.NonNull;

import com.nd.sdp.im.imcore.callback.OnQuerySelfLoginDetailListener;
import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class OnQuerySelfLoginDetailListenerSet extends BaseCallBackSet<OnQuerySelfLoginDetailListener> {

    public OnQuerySelfLoginDetailListenerSet() {
        //com.nd.sdp.imapp.fix.ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * All listeners receive the same list instance in insertion order; an empty list is still
     * delivered to each of them.
     */
    public void onResponse(@NonNull List<LoginDetailItem> loginDetailItemList) {
        for (OnQuerySelfLoginDetailListener each : this) {
            each.onResponse(loginDetailItemList);
        }
    }
}
