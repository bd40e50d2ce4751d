/*
 * Appends the session UUID from IGetSession as a "session" query parameter and then hands the URL
 * to the failover base downloader. The download counts as private only when a session provider is
 * given.
 */
package com.nd.smartcan.content.obj.download;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;

import java.util.Map;
import java.util.UUID;

/**
 * 带session的文件下载，在url后追加session参数
 *
 */
public class FileDownLoaderBySession extends BaseFailoverFileDownloader {
    private static final String TAG = FileDownLoaderBySession.class.getSimpleName();

    public static final String SUCCESS = "success";
    public static final String FAILURE = "failure";
    String serviceName;
    IGetSession iGetSession;

    public FileDownLoaderBySession(IGetSession iGetSession,String serviceName) {
        super(serviceName);
        this.iGetSession = iGetSession;
        this.serviceName = serviceName;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    boolean isPrivate() {
        return iGetSession!=null;
    }

    @Override
    public ContentLengthInputStream getStream(String tempUrl, Object extra, Map<String, Object> requestPropertyHashMap)
            throws Exception {

        if (iGetSession != null) {
            UUID session = null;
            session = iGetSession.getSession();
            if (session != null && !session.equals("") ) {
                // Joined with '&', so the URL is only well-formed when tempUrl already carries a
                // '?' query.
                tempUrl = tempUrl + "&session=" + session;
            }
        }

        // The base class performs the actual fetch and any host failover.
        return super.getStream(tempUrl, extra, requestPropertyHashMap);
    }
}
