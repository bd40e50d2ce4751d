package com.nd.sdp.ele.android.video.common.proxy.util.online;

import com.nd.sdp.ele.android.video.common.proxy.handler.SeekWrapper;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** The part of a local file a seek asks for. */
public class OfflineStreamUtil {

    public static InputStream get(FileInputStream fis, SeekWrapper seekWrapper) throws IOException {
        if (seekWrapper.getRealStart() > 0) {
            fis.getChannel().position(seekWrapper.getRealStart());
        }
        if (seekWrapper.isToEnd()) {
            return fis;
        }
        // a bounded range: just its bytes (available() is then its length)
        byte[] part = new byte[(int) Math.max(0, Math.min(seekWrapper.getRealLength(), fis.available()))];
        int read = 0;
        while (read < part.length) {
            int n = fis.read(part, read, part.length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        fis.close();
        return new ByteArrayInputStream(part, 0, read);
    }
}
