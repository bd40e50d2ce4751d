package com.nd.android.smartcan.network.mime;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A request body: its MIME type, length and bytes.
 */
public interface TypedOutput {

    /** The file name of a part, null when the body is no file. */
    String fileName();

    String mimeType();

    /** Length in bytes, -1 when unknown. */
    long length();

    void writeTo(OutputStream out) throws IOException;
}
