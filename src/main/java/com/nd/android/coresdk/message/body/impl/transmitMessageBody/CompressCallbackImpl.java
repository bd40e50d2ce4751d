/*
 * Supplies the compression steps for image thumbnails and videos. Each method passes the source
 * Uri and output path to a compression builder and returns the File it produces. Any Throwable is
 * caught and logged, and null is returned instead, so callers must handle a null result.
 */
package com.nd.android.coresdk.message.body.impl.transmitMessageBody;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.nd.android.coresdk.message.body.interfaces.ICreateThumbCallback;
import com.nd.sdp.android.common.ui.mediacompress.image.Thor;
import com.nd.sdp.android.common.ui.mediacompress.video.Loki;
import com.nd.sdp.android.common.ui.mediacompress.video.format.VideoFormatStrategy;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.File;

public class CompressCallbackImpl implements ICreateThumbCallback {
    public CompressCallbackImpl() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds the thumbnail at targetPath with ignoreBy(100) set; errors of any kind, not just
     * exceptions, are caught and logged with their class, cause and message.
     */
    @Override
    public File createThumbFile(@NonNull Context context, @NonNull Uri uri, @NonNull String targetPath) {
        File file = null;
        try {
            file = Thor.with(context).load(uri).ignoreBy(100).targetPath(targetPath).get();
        } catch (Throwable e) {
            e.printStackTrace();
            LogProxy.w("CompressCallbackImpl", "createThumbFile exception:" + e.getClass().getSimpleName()
                    + " cause=" + e.getCause()
                    + " msg=" + e.getMessage());
        }
        return file;
    }

    /**
     * Transcodes the video at uri into outPath using a VideoFormatStrategy for the output format;
     * failures return null, as with thumbnails.
     */
    @Override
    public File compressVideoFile(@NonNull Context context, @NonNull Uri uri, @NonNull String outPath) {
        File file = null;
        try {
            file = Loki.with(context)
                    .inUri(uri)
                    .outPath(outPath)
                    .mediaFormatStrategy(new VideoFormatStrategy())
                    .get();
        } catch (Throwable e) {
            e.printStackTrace();
            LogProxy.w("CompressCallbackImpl", "compressVideoFile exception:" + e.getClass().getSimpleName()
                    + " cause=" + e.getCause()
                    + " msg=" + e.getMessage());
        }
        return file;
    }
}
