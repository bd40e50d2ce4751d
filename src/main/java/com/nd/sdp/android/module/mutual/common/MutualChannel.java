package com.nd.sdp.android.module.mutual.common;

import android.content.Context;
import android.util.Log;

/**
 * Finds the channel modules that are in the app and registers them with {@link ChannelFactory}.
 * A channel whose class is not in the app is left out.
 */
public final class MutualChannel {

    private static final String TAG = "MutualChannel";

    /**
     * Channel name and the class of its helper.
     */
    private static final String[][] CHANNELS = {
            {"emylearn", "com.nd.hy.android.elearning.mystudy.EleMyStudyChannelHelper"},
            {"ecertificate", "com.nd.hy.elearnig.certificate.sdk.EleCertificateChannelHelper"},
            {"ecollection", "com.nd.ele.collection.common.helper.CollectionChannelHelper"},
    };

    private MutualChannel() {
    }

    public static void initChannels(Context context) {
        for (String[] channel : CHANNELS) {
            if (ChannelFactory.isContainChannel(channel[0])) {
                continue;
            }
            try {
                Object helper = Class.forName(channel[1]).newInstance();
                ChannelFactory.register(channel[0], (IChannelHelper) helper);
            } catch (ClassNotFoundException e) {
                Log.i(TAG, "channel not in the app: " + channel[0]);
            } catch (Exception e) {
                Log.w(TAG, "channel " + channel[0] + " cannot be created", e);
            }
        }
    }
}
