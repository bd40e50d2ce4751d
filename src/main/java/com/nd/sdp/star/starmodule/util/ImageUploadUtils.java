package com.nd.sdp.star.starmodule.util;

import android.net.Uri;

import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a picked image for upload.
 */
public final class ImageUploadUtils {

    private ImageUploadUtils() {
    }

    /**
     * The bytes of the image behind the uri (file or content).
     */
    public static byte[] transferToByteArray(Uri uri) throws IOException {
        InputStream in = AppContextUtils.getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
