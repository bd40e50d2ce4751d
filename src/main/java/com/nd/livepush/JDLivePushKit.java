/*
 * Adapts a second push-streaming manager to the same generic push kit: buildVideoLiveManager
 * supplies the manager, and start, stop, pause, resume and destroy each forward to the instance
 * from getVideoLiveManager. Each of these calls catches BaseError and just prints the stack trace,
 * so the caller gets no result or error back. Resource stream configuration is accepted and
 * ignored.
 */
package com.nd.livepush;

import com.nd.livepush.core.JDLiveManager;
import com.nd.livepush.core.config.VideoLivePushConfigurationImp;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.livepush.common.VideoLivePushKit;
import com.nd.sdp.livepush.common.capturer.VideoLiveResourceStream;
import com.nd.sdp.livepush.common.execption.BaseError;

public class JDLivePushKit extends VideoLivePushKit<JDLiveManager, VideoLivePushConfigurationImp> {

    public JDLivePushKit() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public JDLiveManager buildVideoLiveManager() {
        // Creates a fresh manager on every call.
        return new JDLiveManager();
    }

    @Override
    public void destroyKit() {
        try {
            getVideoLiveManager().destroy();
        } catch (BaseError baseError) {
            baseError.printStackTrace();
        }
    }

    @Override
    public String sdkVersion() {
        // Fixed JSON text holding a version and a name field, returned unchanged rather than read
        // from the manager.
        return "{\"version\":\"1.0.0\",\"name\":\"jdcloud\"}";
    }

    @Override
    public void configResourceLive(VideoLiveResourceStream resourceStream) {

    }

    @Override
    public void startPush() {
        try {
            // Any BaseError thrown while starting is printed and swallowed, so the caller
            // continues as if the start succeeded.
            getVideoLiveManager().startPush();
        } catch (BaseError baseError) {
            baseError.printStackTrace();
        }
    }

    @Override
    public void stopPush() {
        try {
            getVideoLiveManager().stopPush();
        } catch (BaseError baseError) {
            baseError.printStackTrace();
        }
    }

    @Override
    public void pausePush() {
        try {
            getVideoLiveManager().pausePush();
        } catch (BaseError baseError) {
            baseError.printStackTrace();
        }
    }

    @Override
    public void resumePush() {
        try {
            getVideoLiveManager().resumePush();
        } catch (BaseError baseError) {
            baseError.printStackTrace();
        }
    }
}
