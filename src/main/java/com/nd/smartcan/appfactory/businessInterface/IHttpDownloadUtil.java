package com.nd.smartcan.appfactory.businessInterface;

import java.io.File;
import java.io.IOException;

/**
 * Downloads a file over HTTP.
 */
public interface IHttpDownloadUtil {
    /**
     * Saves the body of url into file, replacing it.
     *
     * @throws IOException when the request fails or the server answers with an error status
     */
    void download(String url, File file) throws IOException;
}
