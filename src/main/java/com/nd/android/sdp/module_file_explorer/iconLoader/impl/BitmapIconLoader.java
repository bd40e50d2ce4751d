package com.nd.android.sdp.module_file_explorer.iconLoader.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nd.android.sdp.module_file_explorer.iconLoader.IconLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The loaders that make a local file's thumbnail themselves (a video's frame, an app's icon): the
 * options' loading image first, then the thumbnail, or the fail image when there is none; files
 * that are not local show the fail image.
 */
abstract class BitmapIconLoader implements IconLoader {

    /** The file's thumbnail, or null; runs off the main thread for {@link #loadAsync}. */
    protected abstract Drawable makeThumbnail(Context context, String path);

    private static String toPath(String uri) {
        return uri != null && uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
    }

    private static void show(Context context, ImageView imageView, Drawable thumbnail, DisplayImageOptions options) {
        if (thumbnail != null) {
            imageView.setImageDrawable(thumbnail);
        } else if (options != null) {
            imageView.setImageDrawable(options.getImageOnFail(context.getResources()));
        }
    }

    @Override
    public void load(Context context, boolean isLocalFile, String uri, String mime, ImageView imageView,
                     DisplayImageOptions options, HashMap<String, String> requestProperties) {
        show(context, imageView, isLocalFile ? makeThumbnail(context, toPath(uri)) : null, options);
    }

    @Override
    public Subscription loadAsync(final Context context, final boolean isLocalFile, final String uri, String mime,
                                  final ImageView imageView, final DisplayImageOptions options,
                                  HashMap<String, String> requestProperties) {
        if (options != null) {
            imageView.setImageDrawable(options.getImageOnLoading(context.getResources()));
        }
        return Observable.create(new Observable.OnSubscribe<Drawable[]>() {
            @Override
            public void call(Subscriber<? super Drawable[]> subscriber) {
                subscriber.onNext(new Drawable[]{isLocalFile ? makeThumbnail(context, toPath(uri)) : null});
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Drawable[]>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        show(context, imageView, null, options);
                    }

                    @Override
                    public void onNext(Drawable[] thumbnail) {
                        show(context, imageView, thumbnail[0], options);
                    }
                });
    }
}
