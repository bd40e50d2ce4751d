package com.nd.android.sdp.module_file_explorer.iconLoader.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nd.android.sdp.module_file_explorer.iconLoader.IconLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * A picture's thumbnail: the picture itself, through the image loader (a local path as a file
 * uri; an http uri with the given request headers handed to the downloader).
 */
public class ImageIconLoader implements IconLoader {

    @Override
    public void load(Context ctx, boolean isLocalFile, String uri, String mime, ImageView ivFileIcon,
                     DisplayImageOptions displayImageOptions, HashMap<String, String> requestProperty) {
        DisplayImageOptions options = displayImageOptions;
        if (!isLocalFile && requestProperty != null && !requestProperty.isEmpty()) {
            options = new DisplayImageOptions.Builder().cloneFrom(displayImageOptions)
                    .extraForDownloader(requestProperty).build();
        }
        ImageLoader.getInstance().displayImage(imageUri(isLocalFile, uri), ivFileIcon, options);
    }

    @Override
    public Subscription loadAsync(Context ctx, boolean isLocalFile, String uri, String mime,
                                  final ImageView ivFileIcon, DisplayImageOptions displayImageOptions,
                                  HashMap<String, String> requestProperty) {
        // the image loader works off the main thread itself; unsubscribing cancels its task
        load(ctx, isLocalFile, uri, mime, ivFileIcon, displayImageOptions, requestProperty);
        return Subscriptions.create(new Action0() {
            @Override
            public void call() {
                ImageLoader.getInstance().cancelDisplayTask(ivFileIcon);
            }
        });
    }

    static String imageUri(boolean isLocalFile, String uri) {
        if (!isLocalFile || TextUtils.isEmpty(uri) || !TextUtils.isEmpty(Uri.parse(uri).getScheme())) {
            return uri;
        }
        return "file://" + uri;
    }
}
