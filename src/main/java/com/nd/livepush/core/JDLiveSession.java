/*
 * Defines the session type that JDLiveManager stores. newInstance builds it from a context, a name
 * and a configuration, substituting a default Builder configuration when none is given. The
 * overridden hooks supply a new JDLiveCaptureAssembler made from the given context and
 * configuration, and return null for the server controller.
 */
package com.nd.livepush.core;

import android.content.Context;

import com.nd.livepush.core.config.VideoLivePushConfigurationImp;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.livepush.common.core.VideoLiveServerController;
import com.nd.sdp.livepush.common.core.VideoLiveSession;

public class JDLiveSession extends VideoLiveSession<VideoLivePushConfigurationImp, JDLiveCaptureAssembler, VideoLiveServerController> {

    public JDLiveSession(Context context, String sessionName,
                            VideoLivePushConfigurationImp configuration) {
        super(context, sessionName, configuration);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void init(Context context) {

    }

    @Override
    protected VideoLiveServerController buildServerController() {
        return null;
    }

    @Override
    protected JDLiveCaptureAssembler buildCaptureAssembler(Context context, VideoLivePushConfigurationImp configuration) {
        JDLiveCaptureAssembler captureAssembler = new JDLiveCaptureAssembler(context, configuration);
        return captureAssembler;
    }

    public static JDLiveSession newInstance(Context context, String sessionName, VideoLivePushConfigurationImp configuration) {
        if (null == configuration) {
            // A null configuration gets the Builder defaults: 480P output, back camera, portrait,
            // 15 frames per second, all four bitrates 64, exposure -1 and no push address.
            configuration = new VideoLivePushConfigurationImp.Builder().build();
        }
        JDLiveSession liveSession = new JDLiveSession(context, sessionName, configuration);
        return liveSession;
    }
}
