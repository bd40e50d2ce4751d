package com.nd.sdp.ele.android.video.common.proxy.handler;

import com.nd.sdp.ele.android.video.common.proxy.IHTTPSession;
import com.nd.sdp.ele.android.video.common.proxy.model.ResponseWrapper;
import com.nd.sdp.ele.android.video.common.proxy.response.Status;
import com.nd.sdp.ele.android.video.common.proxy.util.GetUrlUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Serves a local file whose path is the request URL as one full 200 response, using a MIME type
 * chosen by the subclass. A null return means the file does not exist or could not be opened. The
 * opened stream is handed to the ResponseWrapper and is not closed here.
 */
public abstract class AbsFileHandler implements IProxyHandler {

    public AbsFileHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ResponseWrapper handle(IHTTPSession httpSession) {
        String url = GetUrlUtil.get(httpSession);

        File file = new File(url);
        if (file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                // No range handling is done, so the whole file is sent from byte 0 whatever range
                // was asked for.
                return new ResponseWrapper(Status.OK, getMimeType(), fis);
            } catch (FileNotFoundException e) {
                // do nothing
            }
        }
        // Null is returned both for a missing file and for an open failure that is swallowed
        // above.
        return null;
    }

    protected abstract String getMimeType();
}
