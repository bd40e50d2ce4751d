package com.nd.smartcan.content.s3.upload;

import com.nd.android.smartcan.network.mime.TypedByteArray;

import java.nio.charset.StandardCharsets;

/**
 * An XML request body (e.g. the part list that completes a multipart upload).
 */
public class ContentTypedString extends TypedByteArray {

    public ContentTypedString(String xml) {
        super("application/xml; charset=UTF-8", (xml == null ? "" : xml).getBytes(StandardCharsets.UTF_8));
    }
}
