/*
 * Serves local MPEG transport stream segment files through AbsFileHandler with the "video/MP2T"
 * MIME type.
 */
package com.nd.sdp.ele.android.video.common.proxy.handler;

import com.nd.sdp.imapp.fix.ImAppFix;

public class TsHandler extends AbsFileHandler {

    public TsHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected String getMimeType() {
        return "video/MP2T";
    }
}
