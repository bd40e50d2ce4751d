package com.nd.sdp.ele.android.video.common.proxy.util;

import android.webkit.MimeTypeMap;

/** The mime type of a local file by its extension (binary data when unknown). */
public class FileTypeUtil {

    public static String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "application/octet-stream" : type;
    }
}
