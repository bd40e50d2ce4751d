package com.nd.smartcan.datatransfer.upload;

import java.util.Map;

/**
 * Sends a local file to a remote address.
 */
public interface IFileUpLoader {

    /**
     * Uploads the file and returns the server's answer.
     *
     * @param requestPropertyHashMap request headers
     */
    Object upload(String remoteUrl, String localFilePath, Object extra, Map<String, Object> requestPropertyHashMap)
            throws Exception;
}
