/*
 * Chooses how a video must be rewritten, or returns null when no rewrite applies. Local-IP URLs
 * are skipped. For an http .m3u8, the playlist is fetched and its key URL checked. A non-http
 * .m3u8 gets the offline rebuilder. Any other URL gets the encrypted rebuilder only when cipher,
 * key and a non-zero original length are all set.
 */
package com.nd.sdp.ele.android.video.proxy.rebuild;

import android.text.TextUtils;

import com.nd.sdp.ele.android.video.common.util.VideoUrlUtil;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.tools.M3u8RebuildUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;

public class RebuildFactory {

    public RebuildFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static IRebuilder get(Video video) {
        IRebuilder rebuilder = null;

        // video and its URL must be non-null, because endsWith below dereferences the URL.
        String videoUrl = video.getVideoUrl();
        if (M3u8RebuildUtil.isLocalIP(videoUrl)) {
            return null;
        }

        if (videoUrl.endsWith(".m3u8")) {
            if (VideoUrlUtil.isHttpUrl(videoUrl)) {
                // If the fetch fails, the exception is swallowed and null is returned.
                try {
                    String originContent = M3u8RebuildUtil.requestM3u8(videoUrl);
                    String originKeyUrl = M3u8RebuildUtil.getKeyUrl(originContent);
                    if (originKeyUrl.contains("ndvideo-key")) {
                        rebuilder = new M3u8OnlineRebuilder();
                    }
                } catch (IOException e) {
                    // do nothing
                }
            } else {
                rebuilder = new M3u8OfflineRebuilder();
            }
        } else {
            if (!TextUtils.isEmpty(video.getCipher()) &&
                !TextUtils.isEmpty(video.getKey()) &&
                video.getOriginLength() != 0) {
                rebuilder = new EncryptedResRebuilder();
            }
        }

        return rebuilder;
    }
}
