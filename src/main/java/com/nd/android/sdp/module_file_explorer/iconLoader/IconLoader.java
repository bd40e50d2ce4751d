package com.nd.android.sdp.module_file_explorer.iconLoader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;

import rx.Subscription;

/**
 * Loads a file's own thumbnail (a picture, a video frame, an app's icon) into an image view, for
 * the file categories the icon managers register it for; the options' images stand for the file
 * until it is loaded or when it fails.
 *
 * @param isLocalFile true: uri is a local path or uri; false: an http address (a content service
 *                    file), asked with the request properties given
 */
public interface IconLoader {

    void load(Context context, boolean isLocalFile, String uri, String mime, ImageView imageView,
              DisplayImageOptions options, HashMap<String, String> requestProperties);

    /** As {@link #load}, the work off the main thread; unsubscribing drops it. */
    Subscription loadAsync(Context context, boolean isLocalFile, String uri, String mime, ImageView imageView,
                           DisplayImageOptions options, HashMap<String, String> requestProperties);
}
