/*
 * Adapts M3u8RebuildUtil.rebuildOnline to IRebuilder. RebuildFactory picks it for http .m3u8 URLs
 * whose key URL contains "ndvideo-key". An IOException is rethrown as a RuntimeException with its
 * message.
 */
package com.nd.sdp.ele.android.video.proxy.rebuild;

import android.content.Context;

import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.tools.M3u8RebuildUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;

public class M3u8OnlineRebuilder implements IRebuilder{
    public M3u8OnlineRebuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Video rebuild(Context context, Video video) {
        try {
            return M3u8RebuildUtil.rebuildOnline(context, video);
        } catch (IOException e) {
            throw new RuntimeException("rebuild m3u8 fail:" + e.getMessage());
        }
    }
}
