/*
 * Relays read-cursor lists to every discovered OnMessageReadListener. Its two methods share the
 * same loop and differ only in which listener method they call.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import android.support.annotation.NonNull;

import com.nd.sdp.im.imcore.callback.OnMessageReadListener;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class OnMessageReadListenerSet extends BaseCallBackSet<OnMessageReadListener> {

    public OnMessageReadListenerSet() {
        //com.nd.sdp.imapp.fix.ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Every listener receives the same list instance, so a change made by one listener is visible
     * to the listeners after it.
     */
    public void onMessageReadBySelf(@NonNull List<ConvReadCursor> cursorList) {
        for (OnMessageReadListener each : this) {
            each.onMessageReadBySelf(cursorList);
        }
    }

    /**
     * Same fan-out as above, but it calls onMessageReadByPartner.
     */
    public void onMessageReadByPartner(@NonNull List<ConvReadCursor> cursorList) {
        for (OnMessageReadListener each : this) {
            each.onMessageReadByPartner(cursorList);
        }
    }
}
