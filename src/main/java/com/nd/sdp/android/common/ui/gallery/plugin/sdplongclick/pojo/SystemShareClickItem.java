/*
 * Shares the pressed image or media through the system chooser from a long-click menu. isAvailable
 * uses the same test as SaveClickItem: the cached file exists or the URL resolves. onClick builds
 * a URI and a MIME type on an IO thread, then launches an ACTION_SEND chooser on the main thread.
 * Below Android N it first requests WRITE_EXTERNAL_STORAGE and copies app-private cache files into
 * the public Pictures directory through copyFileToPublicDirectory. From N onward it shares a
 * provider URI for the cached file and asks for no permission.
 */
package com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.nd.android.file.IMFileUtils;
import com.nd.android.file.provider.NdFileProvider;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.commons.util.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.security.NoSuchAlgorithmException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SystemShareClickItem implements ILongClickItem {

    @Override
    public String getLable(Context context) {
        return context.getString(R.string.common_ui_gallery_plugin_share);
    }

    @Override
    public Observable<Boolean> isAvailable(@NonNull final Context context, @NonNull final String url, @NonNull final File file, @Nullable Bitmap bimap) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Emits once and completes; a missing cache file falls back to resolving the URL.
                if (file.exists()) {
                    subscriber.onNext(true);
                } else {
                    subscriber.onNext(IMFileUtils.uriExists(context, url));
                }
                subscriber.onCompleted();
            }
        });

    }

    @Override
    public void onClick(@NonNull final Context context, @NonNull final String imageUrl, @NonNull final File file, @Nullable Bitmap bimap) {
        // The calling context is held softly, so the chooser is skipped if that context has been
        // collected by the time the IO work ends. appCtx is held strongly for strings and toasts.
        final SoftReference<Context> softReference = new SoftReference<>(context);
        final Context appCtx = context.getApplicationContext();
        // Shared by both permission branches below; a false value makes it do nothing at all.
        final Action1<Boolean> action1 = new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    Observable.create(new Observable.OnSubscribe<Pair<Uri, String>>() {
                        @Override
                        public void call(Subscriber<? super Pair<Uri, String>> subscriber) {
                            Uri uri = null;
                            String type = null;
                            if (file.exists()) {
                                // Below N a file URI is shared, so the file is first copied out of
                                // private storage when needed; from N a provider URI replaces the
                                // file URI.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                    uri = copyFileToPublicDirectory(appCtx, Uri.fromFile(file));
                                } else {
                                    uri = NdFileProvider.getProviderUriForFile(appCtx, file);
                                }
                            } else if (!URLUtil.isNetworkUrl(imageUrl) && IMFileUtils.uriExists(appCtx, imageUrl)) {
                                uri = Uri.parse(imageUrl);
                            }
                            // When neither source works, both uri and type stay null, and the
                            // subscriber's check on uri.first turns that into the missing-file
                            // toast.
                            if (uri != null) {
                                String sUri = uri.toString();
                                if (IMFileUtils.isPicture(appCtx, sUri)){
                                    type = "image/*";
                                } else if (IMFileUtils.getMediaInfoByUri(appCtx, sUri).length > 0) {
                                    type = "video/*";
                                } else {
                                    type = "*/*";
                                }
                            }
                            subscriber.onNext(new Pair<Uri, String>(uri, type));
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Pair<Uri, String>>() {
                                @Override
                                public void call(Pair<Uri, String> uri) {
                                    if (uri.first != null) {
                                        Context ctx = softReference.get();
                                        if (ctx != null) {
                                            Intent intent = new Intent(Intent.ACTION_SEND);
                                            intent.setType(uri.second);
                                            intent.putExtra(Intent.EXTRA_STREAM, uri.first);
                                            intent = Intent.createChooser(intent, appCtx.getString(R.string.common_ui_gallery_plugin_share));
                                            // An application context is not an activity and has no
                                            // task of its own, so FLAG_ACTIVITY_NEW_TASK is added
                                            // only in that case.
                                            if (ctx == ctx.getApplicationContext()) {
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            }
                                            ctx.startActivity(intent);
                                        }
                                    } else {
                                        Toast.makeText(appCtx, "file not exists!", Toast.LENGTH_SHORT).show();
                                        final String absolutePath = file.getAbsolutePath();
                                        Logger.w(SystemShareClickItem.class, "file not exists! " + "file=" + absolutePath + ", url=" + imageUrl);
                                    }

                                }
                            }, new Action1<Throwable>() {
                                // Errors from the IO work are only logged; unlike the missing-file
                                // branch, the user sees no toast.
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                    final String absolutePath = file.getAbsolutePath();
                                    Logger.w(SystemShareClickItem.class, "onError " + "file=" + absolutePath + ", url=" + imageUrl  + ", error=" + throwable.getMessage());
                                }
                            });
                }
            }
        };
        // From N no storage permission is requested, because that path never copies into public
        // storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            action1.call(true);
        } else {
            RxPermissions.getInstance(context).request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    action1.call(aBoolean);
                }
            });
        }
    }

    /**
     * Copies only when the path lies under the parent of the external cache directory or of the
     * internal cache directory. Any other path returns the input URI unchanged.
     */
    private static Uri copyFileToPublicDirectory(Context ctx, Uri srcUri) {
        String path = srcUri.getPath();
        File externaldir = ctx.getExternalCacheDir();
        String externalpath = null;
        if (externaldir != null) {
            externalpath = externaldir.getParent();
        }
        if ((externalpath != null && path.contains(externalpath)) || path.contains(ctx.getCacheDir().getParent())) {// 保证跟原地址不一致
            File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            try {
                // Naming the copy by its content MD5 plus suffix lets repeated shares of the same
                // file reuse one copy, and the exists check then skips the copy.
                String filemd5 = IMFileUtils.getFileMD5byUri(ctx, srcUri);
                String filename = filemd5 + "." + getFileSuffix(ctx, srcUri);
                File destFile = new File(directory,filename);
                if(!destFile.exists()){
                    IMFileUtils.copyUriToFile(ctx,srcUri,destFile);
                }
                // If the copy left no file, the original URI is returned. IO and digest exceptions
                // are only printed, with the same result.
                if(destFile.exists()) {
                        srcUri = Uri.fromFile(destFile);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

        }
        return srcUri;
    }

    /**
     * Follows the same rule as SaveClickItem.getFileSuffix: "gif" first, then "jpg" for any other
     * picture, else the extension of the resolved file name.
     */
    private static String getFileSuffix(Context ctx, Uri uri) {
        String uriStr = uri.toString();
        String fileSuffix;
        if (IMFileUtils.isGifFile(ctx, uriStr)) {
            fileSuffix = "gif";
        } else if (IMFileUtils.isPicture(ctx, uriStr)) {
            fileSuffix = "jpg";
        } else {
            String fileName = IMFileUtils.getFileName(ctx,uri);
            fileSuffix = IMFileUtils.getExtensionName(fileName);
        }
        return fileSuffix;
    }
}
