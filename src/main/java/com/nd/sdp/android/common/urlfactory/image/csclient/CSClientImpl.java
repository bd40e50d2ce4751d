/*
 * Adapts the builder calls onto the static CSClient download-URL lookups. Each method wraps an
 * optional session UUID in an IGetSession callback, then forwards service name, path or dentry id,
 * size and extension. staticUrl and clientDownloadUrlByPath both resolve through
 * getDownloadUrlByPath, while dentry lookups go through getDownloadUrlByDentryId. Any exception
 * from CSClient propagates unchanged to the caller.
 */
package com.nd.sdp.android.common.urlfactory.image.csclient;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.obj.CSClient;

import java.util.UUID;

/**
 * Package-private; every builder in this package creates its own instance.
 */
class CSClientImpl implements ICSClient {

    CSClientImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String staticUrl(String serviceName, String path, final UUID session, int size, String ext)
            throws Exception {
        // Stays null when no session is given, so CSClient is called without a session provider.
        IGetSession iGetSession = null;
        if (session != null) {
            // The anonymous provider captures the final session parameter and hands back that same
            // UUID on every call.
            iGetSession = new IGetSession() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public UUID getSession() {
                    return session;
                }
            };
        }
        // CSClient takes the service name first, then path, size and extension, which differs from
        // this method's own parameter order; the fifth argument is always passed as null.
        return CSClient.getDownloadUrlByPath(serviceName, path, size, ext, null, iGetSession);
    }

    @Override
    public String clientDownloadUrlByDentry(String dentryId, final UUID session, int size, String serviceName,
                                            String ext) throws Exception {
        IGetSession iGetSession = null;
        if (session != null) {
            iGetSession = new IGetSession() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public UUID getSession() {
                    return session;
                }
            };
        }
        // Same session handling as above, but resolved by dentry id instead of path.
        return CSClient.getDownloadUrlByDentryId(serviceName, dentryId, size, ext, null, iGetSession);
    }

    @Override
    public String clientDownloadUrlByPath(String path, final UUID session, int size, String serviceName, String ext)
            throws Exception {
        IGetSession iGetSession = null;
        if (session != null) {
            iGetSession = new IGetSession() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public UUID getSession() {
                    return session;
                }
            };
        }
        // Makes the same call as staticUrl; the two methods differ only in the order of their
        // parameters.
        return CSClient.getDownloadUrlByPath(serviceName, path, size, ext, null, iGetSession);
    }
}
