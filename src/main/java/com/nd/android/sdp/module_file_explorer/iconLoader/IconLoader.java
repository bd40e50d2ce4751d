package com.nd.android.sdp.module_file_explorer.iconLoader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;

import rx.Subscription;

/**
 * Loads the thumbnail of one kind of file (picture, video, apk) into an image view; the options'
 * images stand while it loads and when it fails.
 *
 * @see com.nd.android.sdp.module_file_explorer.utils.FileIconManager
 */
public interface IconLoader {

    /**
     * @param isLocalFile   true: uri is a local path or uri; false: an http uri (a cs file)
     * @param mime          the file's mime, or its extension
     * @param requestProperty request headers for an http uri, or null
     */
    void load(Context ctx, boolean isLocalFile, String uri, String mime, ImageView ivFileIcon,
              DisplayImageOptions displayImageOptions, HashMap<String, String> requestProperty);

    /**
     * As {@link #load}, the work off the main thread; unsubscribing stops it.
     */
    Subscription loadAsync(Context ctx, boolean isLocalFile, String uri, String mime, ImageView ivFileIcon,
                           DisplayImageOptions displayImageOptions, HashMap<String, String> requestProperty);
}
