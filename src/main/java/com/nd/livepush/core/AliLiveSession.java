/*
 * Defines the session type that this module's manager attaches: it pairs a push configuration with
 * an AliLiveCaptureAssembler and supplies no server controller. newInstance is the factory that
 * builds a default configuration when the caller passes null.
 */
package com.nd.livepush.core;

import android.content.Context;

import com.nd.livepush.core.config.VideoLivePushConfigurationImp;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.livepush.common.core.VideoLiveServerController;
import com.nd.sdp.livepush.common.core.VideoLiveSession;

public class AliLiveSession extends VideoLiveSession<VideoLivePushConfigurationImp, AliLiveCaptureAssembler, VideoLiveServerController> {

    public AliLiveSession(Context ctx, String sn, VideoLivePushConfigurationImp config) {
        super(ctx, sn, config);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void init(Context context) {
    }

    public static AliLiveSession newInstance(Context ctx, String sn, VideoLivePushConfigurationImp config) {

        VideoLivePushConfigurationImp tempConfig = config;

        if (config == null) {
            // Sessions always end up with a non-null config, so later code can read it without a
            // null check.
            tempConfig = new VideoLivePushConfigurationImp.Builder().build();
        }

        return new AliLiveSession(ctx, sn, tempConfig);

    }

    @Override
    protected VideoLiveServerController buildServerController() {
        // This session has no server controller; anything using it from the base class gets null.
        return null;
    }

    @Override
    protected AliLiveCaptureAssembler buildCaptureAssembler(Context context, VideoLivePushConfigurationImp iPushConfigurationInfo) {
        // The assembler gets the same config object the session holds.
        return new AliLiveCaptureAssembler(context, iPushConfigurationInfo);
    }

}
