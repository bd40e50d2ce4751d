/*
 * Serves a local media file whose path is the request URL, with optional byte-range support. The
 * seek range comes from the session, and OfflineStreamUtil turns the file stream into one for that
 * range. DecryptUtil supplies the reported length and Content-Range header, and a DecryptWrapper
 * records the offsets for decryption. Seek requests get 206 and full requests get 200. A missing
 * file or an IO error returns null.
 */
package com.nd.sdp.ele.android.video.common.proxy.handler;

import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.common.proxy.IHTTPSession;
import com.nd.sdp.ele.android.video.common.proxy.decrypt.DecryptUtil;
import com.nd.sdp.ele.android.video.common.proxy.decrypt.DecryptWrapper;
import com.nd.sdp.ele.android.video.common.proxy.model.ContentRangeWrapper;
import com.nd.sdp.ele.android.video.common.proxy.model.ResponseWrapper;
import com.nd.sdp.ele.android.video.common.proxy.response.IStatus;
import com.nd.sdp.ele.android.video.common.proxy.response.Status;
import com.nd.sdp.ele.android.video.common.proxy.util.FileTypeUtil;
import com.nd.sdp.ele.android.video.common.proxy.util.GetUrlUtil;
import com.nd.sdp.ele.android.video.common.proxy.util.online.OfflineStreamUtil;
import com.nd.sdp.ele.android.video.common.proxy.util.online.Util;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class OfflineResHandler implements IProxyHandler {
    public static final String TAG = "OfflineResHandler";

    public OfflineResHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ResponseWrapper handle(IHTTPSession httpSession) {
        // false marks this as the local-file case; OnlineResHandler passes true for the same call.
        SeekWrapper seekWrapper = Util.getSeekWrapper(httpSession, false);

        String url = GetUrlUtil.get(httpSession);
        File file = new File(url);
        if (file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                // The seek range is applied to the file stream here, so the returned stream is
                // what gets sent.
                InputStream originStream = OfflineStreamUtil.get(fis, seekWrapper);
                // For a non-seek request this call also records the file's total length for later
                // seeks on the same URL.
                ContentRangeWrapper contentRangeWrapper = DecryptUtil.getContentRange(httpSession, seekWrapper);
                // The content length is whatever available() reports for the wrapped stream, which
                // can differ from the real length computed above when offsets are included.
                DecryptWrapper decryptWrapper = new DecryptWrapper(httpSession, originStream.available(), seekWrapper.getStartOffset(),
                        seekWrapper.getEndOffset(), seekWrapper.isToEnd());
                IStatus status;
                if (seekWrapper.isSeek()) {
                    status = Status.PARTIAL_CONTENT;
                } else {
                    status = Status.OK;
                }
                // The MIME type comes from the file path, not from the file's contents.
                return new ResponseWrapper(status, FileTypeUtil.getMimeType(url), originStream,
                        contentRangeWrapper.getRealLength(), contentRangeWrapper.getContentRange(), decryptWrapper);
            } catch (FileNotFoundException e) {
                Logger.error(TAG, e.getMessage());
            } catch (IOException e) {
                Logger.error(TAG, e.getMessage());
            }
        }
        return null;
    }
}
