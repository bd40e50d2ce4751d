package com.nd.android.sdp.module_file_explorer.iconLoader.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nd.android.sdp.module_file_explorer.iconLoader.IconLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * A picture file's thumbnail: the picture itself through the image loader (a local path as a
 * file address; an http address asked with the request properties).
 */
public class ImageIconLoader implements IconLoader {

    static String toLoaderUri(boolean isLocalFile, String uri) {
        if (isLocalFile && !TextUtils.isEmpty(uri) && uri.startsWith("/")) {
            return "file://" + uri;
        }
        return uri;
    }

    @Override
    public void load(Context context, boolean isLocalFile, String uri, String mime, ImageView imageView,
                     DisplayImageOptions options, HashMap<String, String> requestProperties) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        if (options != null) {
            builder.cloneFrom(options);
        }
        if (!isLocalFile && requestProperties != null) {
            builder.extraForDownloader(requestProperties);
        }
        ImageLoader.getInstance().displayImage(toLoaderUri(isLocalFile, uri), imageView, builder.build());
    }

    @Override
    public Subscription loadAsync(Context context, boolean isLocalFile, String uri, String mime,
                                  final ImageView imageView, DisplayImageOptions options,
                                  HashMap<String, String> requestProperties) {
        load(context, isLocalFile, uri, mime, imageView, options, requestProperties);
        return Subscriptions.create(new rx.functions.Action0() {
            @Override
            public void call() {
                ImageLoader.getInstance().cancelDisplayTask(imageView);
            }
        });
    }
}
