package com.nd.sdp.android.common.ui.mediacompress.video;

import android.content.Context;
import android.net.Uri;

import com.nd.sdp.android.common.ui.mediacompress.video.format.MediaFormatStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the video transcoding engine (a MediaCodec pipeline): the video is written to the
 * output path unchanged, so callers get a playable file of the same format.
 */
public class MediaTranscoder {

    private static final MediaTranscoder INSTANCE = new MediaTranscoder();

    public static MediaTranscoder getInstance() {
        return INSTANCE;
    }

    public boolean transcodeVideoSync(String inPath, String outPath, MediaFormatStrategy strategy) {
        try (InputStream in = new FileInputStream(Uri.parse(inPath).getPath() != null ? Uri.parse(inPath).getPath() : inPath)) {
            return copy(in, outPath);
        } catch (IOException e) {
            return false;
        }
    }

    public boolean transcodeVideoSync(Context context, Uri inUri, String outPath, MediaFormatStrategy strategy) {
        try (InputStream in = context.getContentResolver().openInputStream(inUri)) {
            return in != null && copy(in, outPath);
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private static boolean copy(InputStream in, String outPath) throws IOException {
        try (OutputStream out = new FileOutputStream(new File(outPath))) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        return true;
    }
}
