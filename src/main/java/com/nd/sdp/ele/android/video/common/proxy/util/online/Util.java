package com.nd.sdp.ele.android.video.common.proxy.util.online;

import com.nd.sdp.ele.android.video.common.proxy.IHTTPSession;
import com.nd.sdp.ele.android.video.common.proxy.handler.SeekWrapper;

import java.util.Map;

/** Reads the byte range a proxy request asks for (its Range header). */
public class Util {

    /**
     * A "bytes=start-end" range (end may be left out: to the end) is a seek; no range is the
     * whole resource. The range is read the same way for online and local resources; it is
     * not widened (no cipher blocks to align: offsets 0).
     */
    public static SeekWrapper getSeekWrapper(IHTTPSession httpSession, boolean online) {
        Map<String, String> headers = httpSession.getHeaders();
        String range = headers == null ? null : headers.get("range");
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring("bytes=".length()).split("-", -1);
            try {
                long start = bounds[0].trim().isEmpty() ? 0 : Long.parseLong(bounds[0].trim());
                long end = bounds.length < 2 || bounds[1].trim().isEmpty() ? -1 : Long.parseLong(bounds[1].trim());
                return new SeekWrapper(true, start, end, 0, 0);
            } catch (NumberFormatException e) {
                // a range that is no number: the whole resource
            }
        }
        return new SeekWrapper(false, 0, -1, 0, 0);
    }
}
