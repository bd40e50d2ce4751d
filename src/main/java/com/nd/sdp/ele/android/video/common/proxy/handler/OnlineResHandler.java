/*
 * Serves a remote media URL through the proxy and forwards the requested byte range. It turns the
 * session's seek range into a DataSpec, widened by the start and end offsets, and opens the remote
 * stream through OnlineStreamUtil. DecryptUtil supplies the length and Content-Range for the
 * client. A DecryptWrapper carries the offsets and the remote content length. HTTP data source
 * failures are logged and return null.
 */
package com.nd.sdp.ele.android.video.common.proxy.handler;

import android.net.Uri;

import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.common.proxy.IHTTPSession;
import com.nd.sdp.ele.android.video.common.proxy.decrypt.DecryptUtil;
import com.nd.sdp.ele.android.video.common.proxy.decrypt.DecryptWrapper;
import com.nd.sdp.ele.android.video.common.proxy.model.ContentRangeWrapper;
import com.nd.sdp.ele.android.video.common.proxy.model.ResponseWrapper;
import com.nd.sdp.ele.android.video.common.proxy.response.IStatus;
import com.nd.sdp.ele.android.video.common.proxy.response.Status;
import com.nd.sdp.ele.android.video.common.proxy.util.GetUrlUtil;
import com.nd.sdp.ele.android.video.common.proxy.util.online.DataSpec;
import com.nd.sdp.ele.android.video.common.proxy.util.online.HttpDataSourceException;
import com.nd.sdp.ele.android.video.common.proxy.util.online.OnlineStreamUtil;
import com.nd.sdp.ele.android.video.common.proxy.util.online.StreamWrapper;
import com.nd.sdp.ele.android.video.common.proxy.util.online.Util;
import com.nd.sdp.imapp.fix.ImAppFix;

public class OnlineResHandler implements IProxyHandler {

    public static final String TAG = "OnlineResHandler";

    /**
     * Created lazily on the first handle() call and reused by later calls on the same instance.
     * ProxyHandlerFactory makes a new handler per call, so reuse only happens when a caller keeps
     * the instance.
     */
    private OnlineStreamUtil onlineStreamUtil;

    public OnlineResHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ResponseWrapper handle(IHTTPSession httpSession) {
        SeekWrapper seekWrapper = Util.getSeekWrapper(httpSession, true);
        if (onlineStreamUtil == null) {
            onlineStreamUtil = new OnlineStreamUtil();
        }
        String urlStr = GetUrlUtil.get(httpSession);
        Uri uri = Uri.parse(urlStr);

        ResponseWrapper wrapper = null;
        try {
            // The remote read starts startOffset bytes before the requested position. Its length
            // is -1 for an open-ended request, otherwise the widened span from
            // SeekWrapper.getRealLength().
            StreamWrapper streamWrapper = onlineStreamUtil.getInputStream(
                    new DataSpec(uri, seekWrapper.getRealStart(), seekWrapper.getRealLength(), null));
            ContentRangeWrapper contentRangeWrapper = DecryptUtil.getContentRange(httpSession, seekWrapper);
            // The length the remote server reports for the widened stream, not the client-facing
            // length.
            DecryptWrapper decryptWrapper = new DecryptWrapper(httpSession, streamWrapper.getContentLength(), seekWrapper.getStartOffset(),
                    seekWrapper.getEndOffset(), seekWrapper.isToEnd());
            IStatus status;
            if (seekWrapper.isSeek()) {
                status = Status.PARTIAL_CONTENT;
            } else {
                status = Status.OK;
            }
            // The content type comes from the remote response rather than from the URL.
            wrapper = new ResponseWrapper(status, streamWrapper.getContentType(),
                    streamWrapper.getInputStream(), contentRangeWrapper.getRealLength(), contentRangeWrapper.getContentRange(), decryptWrapper);
        } catch (HttpDataSourceException e) {
            Logger.error(TAG, e.getMessage());
        }
        // Null only when HttpDataSourceException was thrown; other exceptions propagate to the
        // caller.
        return wrapper;
    }
}
