package com.nd.android.sdp.module_file_explorer.iconLoader.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nd.android.sdp.module_file_explorer.iconLoader.IconLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A thumbnail made from a local file (a video's frame, an apk's icon): the options' loading image
 * first, the thumbnail when made, the fail image when it cannot be made or the file is not local.
 */
abstract class LocalThumbLoader implements IconLoader {

    /** The thumbnail of the local file at path, or null. Runs off the main thread. */
    protected abstract Drawable makeThumb(Context ctx, String path) throws Exception;

    @Override
    public void load(Context ctx, boolean isLocalFile, String uri, String mime, ImageView ivFileIcon,
                     DisplayImageOptions displayImageOptions, HashMap<String, String> requestProperty) {
        loadAsync(ctx, isLocalFile, uri, mime, ivFileIcon, displayImageOptions, requestProperty);
    }

    @Override
    public Subscription loadAsync(final Context ctx, boolean isLocalFile, String uri, String mime,
                                  final ImageView ivFileIcon, final DisplayImageOptions displayImageOptions,
                                  HashMap<String, String> requestProperty) {
        if (displayImageOptions != null && displayImageOptions.shouldShowImageOnLoading()) {
            ivFileIcon.setImageDrawable(displayImageOptions.getImageOnLoading(ctx.getResources()));
        }
        final String path = localPath(uri);
        if (!isLocalFile || TextUtils.isEmpty(path)) {
            showFail(ctx, ivFileIcon, displayImageOptions);
            return null;
        }
        return Observable.fromCallable(new Callable<Drawable>() {
            @Override
            public Drawable call() throws Exception {
                return makeThumb(ctx, path);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Drawable>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showFail(ctx, ivFileIcon, displayImageOptions);
                    }

                    @Override
                    public void onNext(Drawable drawable) {
                        if (drawable == null) {
                            showFail(ctx, ivFileIcon, displayImageOptions);
                        } else {
                            ivFileIcon.setImageDrawable(drawable);
                        }
                    }
                });
    }

    private static void showFail(Context ctx, ImageView ivFileIcon, DisplayImageOptions options) {
        if (options != null && options.shouldShowImageOnFail()) {
            ivFileIcon.setImageDrawable(options.getImageOnFail(ctx.getResources()));
        }
    }

    private static String localPath(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        Uri parsed = Uri.parse(uri);
        if ("file".equals(parsed.getScheme())) {
            return parsed.getPath();
        }
        return TextUtils.isEmpty(parsed.getScheme()) ? uri : null;
    }
}
