/*
 * Serves local playlist files through AbsFileHandler with the HLS playlist MIME type.
 */
package com.nd.sdp.ele.android.video.common.proxy.handler;

import com.nd.sdp.imapp.fix.ImAppFix;

public class M3u8Handler extends AbsFileHandler {

    public M3u8Handler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getMimeType() {
        return "application/vnd.apple.mpegurl";
    }
}
