/*
 * Holds the discovered host-info callbacks and hands out a single one of them.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.IGetHostInfoCallback;
import com.nd.sdp.imapp.fix.ImAppFix;

public class GetHostInfoSet extends BaseCallBackSet<IGetHostInfoCallback> {

    public GetHostInfoSet() {
        //com.nd.sdp.imapp.fix.ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Returns null when discovery found nothing; when several were found, it returns the one added
     * first, because iteration follows insertion order.
     */
    public IGetHostInfoCallback get() {
        return size() == 0 ? null : iterator().next();
    }
}
