package com.nd.smartcan.datatransfer.download;

import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.net.HttpURLConnection;

/**
 * The default downloader of the framework: also sends the app's accept-language.
 */
public class BaseFileDownLoaderByMaf extends BaseFileDownLoader {

    @Override
    protected void addDefaultHeaders(HttpURLConnection connection) {
        super.addDefaultHeaders(connection);
        String language = ClientResourceUtils.getAppMafAcceptLanguage();
        if (language != null && !language.isEmpty()) {
            connection.setRequestProperty("Accept-Language", language);
        }
    }
}
