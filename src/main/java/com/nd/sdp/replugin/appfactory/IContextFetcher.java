package com.nd.sdp.replugin.appfactory;

import android.content.Context;

/**
 * Maps a context to the host app's or the plugin's own context (they differ when code runs in a
 * plugin).
 */
public interface IContextFetcher {
    Context fetchHost(Context pContext);

    Context fetchPlugin(Context pContext);
}
