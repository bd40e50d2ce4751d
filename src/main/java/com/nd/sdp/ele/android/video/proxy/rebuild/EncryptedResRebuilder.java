/*
 * Routes an encrypted video through a local proxy. rebuild keeps the original address, then
 * replaces videoUrl with a loopback URL that carries that address plus the cipher, key and
 * original length as query parameters.
 */
package com.nd.sdp.ele.android.video.proxy.rebuild;

import android.content.Context;

import com.nd.sdp.ele.android.video.common.proxy.ProxyServer;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.imapp.fix.ImAppFix;

public class EncryptedResRebuilder implements IRebuilder {

    public EncryptedResRebuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Video rebuild(Context context, Video video) {
        // The original must be saved first, because the next line overwrites videoUrl. The same
        // object is changed and returned.
        video.setOriginVideoUrl(video.getVideoUrl());
        video.setVideoUrl(getNewUrl(video));
        return video;
    }

    private String getNewUrl(Video video) {
        return String.format("%s:%s/%s?cipher=%s&key=%s&origin_length=%s",
            "http://127.0.0.1",
            ProxyServer.getPort(),
            video.getVideoUrl(),
            video.getCipher(),
            video.getKey(),
            video.getOriginLength()
        );
    }
}
