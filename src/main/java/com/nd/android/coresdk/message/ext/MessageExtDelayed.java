/*
 * An extension whose isLocal always reports false, yet packExt still serializes it through an
 * explicit type check.
 */
package com.nd.android.coresdk.message.ext;

import com.nd.sdp.imapp.fix.ImAppFix;

public class MessageExtDelayed extends MessageExt {
    public MessageExtDelayed(String key, String value) {
        super(key, value);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean isLocal() {
        return false;
    }
}
