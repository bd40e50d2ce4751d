package com.nd.smartcan.datatransfer.download;

import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;

import java.util.Map;

/**
 * Opens the stream of a remote file.
 */
public interface IFileDownloader {

    /**
     * The file's content with its length.
     *
     * @param requestPropertyHashMap request headers
     */
    ContentLengthInputStream getStream(String downUrl, Object extra, Map<String, Object> requestPropertyHashMap)
            throws Exception;
}
