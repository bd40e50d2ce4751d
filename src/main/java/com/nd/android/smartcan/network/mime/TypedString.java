package com.nd.android.smartcan.network.mime;

import java.nio.charset.StandardCharsets;

/**
 * A plain text body in UTF-8.
 */
public class TypedString extends TypedByteArray {

    public TypedString(String string) {
        this("text/plain; charset=UTF-8", string);
    }

    protected TypedString(String mimeType, String string) {
        super(mimeType, (string == null ? "" : string).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String toString() {
        return new String(getBytes(), StandardCharsets.UTF_8);
    }
}
