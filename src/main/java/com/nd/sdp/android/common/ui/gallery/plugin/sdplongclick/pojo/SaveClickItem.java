/*
 * Saves the pressed gallery image or media into public storage from a long-click menu. isAvailable
 * reports true when the cached file exists or when the URL itself resolves to an existing
 * resource. onClick rejects uncached network URLs and asks for write permission when storage is
 * not scoped. doSave then copies the file on an IO thread and toasts the saved path, or a failure,
 * on the main thread. An optional IGenFileName, set only through the constructor, supplies the
 * base file name. Otherwise the current time in milliseconds is used, and the suffix comes from
 * the source's detected type.
 */
package com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.nd.android.file.AndroidBuild;
import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.file.ExStoreHelper;
import com.nd.android.file.IMFileUtils;
import com.nd.android.file.MediaItem;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.smartcan.commons.util.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SaveClickItem implements IExLongClickItem {

    /**
     * Null when the no-argument constructor is used, in which case doSave always names files by
     * timestamp.
     */
    private IGenFileName iGenFileName;

    public SaveClickItem(IGenFileName inf) {
        iGenFileName = inf;
    }

    public SaveClickItem() {
    }

    @Override
    public String getLable(Context context) {
        return context.getString(R.string.common_ui_gallery_plugin_save);
    }

    @Override
    public Observable<Boolean> isAvailable(@NonNull final Context context, @NonNull final String url, @NonNull final File file, @Nullable Bitmap bimap) {
        // The check is deferred until subscription and runs on whatever scheduler the caller
        // picks; it emits exactly one value and then completes.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                if (file.exists()) {
                    subscriber.onNext(true);
                } else {
                    // Falls back to the URL itself, such as a local or content URI for a file that
                    // is not in the cache.
                    subscriber.onNext(IMFileUtils.uriExists(context, url));
                }
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public void onClick(@NonNull final Context context, @NonNull final String imageUrl, @NonNull final File inCache, @Nullable Bitmap bimap) {
        // Delegates to the five-argument overload with no gallery data, so a set IGenFileName
        // receives null here.
        onClick(context,imageUrl,inCache,bimap,null);
    }

    /**
     * The GIF test runs before the general picture test so animated images keep "gif". Any other
     * picture becomes "jpg" whatever its real format, and everything else keeps the extension of
     * its resolved file name.
     */
    private String getFileSuffix(Context ctx, Uri uri) {
        String uriStr = uri.toString();
        String fileSuffix;
        if (IMFileUtils.isGifFile(ctx, uriStr)) {
            fileSuffix = "gif";
        } else if (IMFileUtils.isPicture(ctx, uriStr)) {
            fileSuffix = "jpg";
        } else {
            String fileName = IMFileUtils.getFileName(ctx, uri);
            fileSuffix = IMFileUtils.getExtensionName(fileName);
        }
        return fileSuffix;
    }

    private String getMineType(@NonNull Context ctx, @NonNull Uri srcUri) {
        String mimeType;
        if (IMFileUtils.isPicture(ctx, srcUri.toString())) {
            mimeType = "image/*";
        } else {
            if (IMFileUtils.getMediaInfoByUri(ctx, srcUri.toString()).length > 0) {
                mimeType = "video/*";
            } else {
                mimeType = "*/*";
            }
        }
        return mimeType;
    }

    /**
     * Receives the application context from onClick, so the asynchronous callbacks and toasts hold
     * no activity.
     */
    private void doSave(@NonNull  final Context appCtx, @NonNull final String imageUrl, @NonNull final File inCache, @Nullable final GalleryData galleryImage) {
        // The copy runs on the IO scheduler and the result is observed on the main thread, where
        // the toasts are shown.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    Uri srcUri = null;
                    // The cached file is preferred. A non-network URL is used only when the cache
                    // misses and the URI resolves, so a remote URL with no cached copy ends up
                    // here as an error.
                    if (inCache.exists()) {
                        srcUri = Uri.fromFile(inCache);
                    } else if (!URLUtil.isNetworkUrl(imageUrl) && IMFileUtils.uriExists(appCtx, imageUrl)) {
                        srcUri = Uri.parse(imageUrl);
                    }
                    if (srcUri == null) {
                        // Thrown so that the catch block routes it to onError and the failure
                        // toast.
                        throw new Throwable("file not exists");
                    }
                    String mineType = getMineType(appCtx, srcUri);
                    String fileSuffix = getFileSuffix(appCtx, srcUri);
                    String fileFullName = null;
                    String genFileName = null;
                    if (iGenFileName != null) {
                        genFileName = iGenFileName.genFileName(galleryImage);
                        if (!TextUtils.isEmpty(genFileName)) {
                            fileFullName = genFileName + "." + fileSuffix;
                        }
                    }
                    // Covers both cases: no generator at all, and a generator that returned null
                    // or empty. For example, a time value of 123 with a GIF source gives 123.gif.
                    if (TextUtils.isEmpty(genFileName)) {
                        fileFullName = System.currentTimeMillis() + "." + fileSuffix;
                    }
                    Uri uri = ExStoreHelper.copy2Public(appCtx, srcUri, mineType, fileFullName);
                    // Queries the DATA column of the new entry to report a filesystem path; when
                    // the query returns null, the URI's path is shown instead.
                    MediaItem item = AndroidMediaStoreHelper.queryDetail(appCtx,uri,new String[]{MediaStore.MediaColumns.DATA},null,null);
                    subscriber.onNext(item!=null?item.getData():uri.getPath());
                    subscriber.onCompleted();
                } catch (Throwable e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(appCtx, R.string.common_ui_gallery_plugin_save_failed, Toast.LENGTH_SHORT).show();
                        Logger.e(SaveClickItem.class,"onError url="+imageUrl+",file="+inCache.getAbsolutePath()+",error="+e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        String tip = appCtx.getResources().getString(R.string.common_ui_gallery_plugin_save_completed);
                        // The path is appended only when it is non-empty, so an empty result still
                        // shows the plain completion text.
                        if(!TextUtils.isEmpty(s)){
                            tip += " "+s;
                        }
                        Toast.makeText(appCtx, tip, Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void onClick(@NonNull final Context context, @NonNull final String imageUrl, @NonNull final File inCache, @Nullable Bitmap bimap, @Nullable final GalleryData galleryImage) {
        // Only a network URL with no cached file is rejected up front; local URIs continue, and
        // doSave checks that they exist.
        if (inCache.exists() || !URLUtil.isNetworkUrl(imageUrl)) {
            final Context appCtx = context.getApplicationContext();
            // With scoped storage no permission is requested. Otherwise WRITE_EXTERNAL_STORAGE is
            // requested, and a denial drops the save with no toast.
            if (AndroidBuild.isScopedStorage(appCtx)) {
                doSave(appCtx, imageUrl, inCache, galleryImage);
            } else {
                RxPermissions.getInstance(context).request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            doSave(appCtx, imageUrl, inCache, galleryImage);
                        }
                    }
                });
            }
        } else {
            Toast.makeText(context, R.string.common_ui_gallery_plugin_save_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lets callers derive the saved file's base name from the gallery item; returning null or
     * empty falls back to the timestamp name.
     */
    public interface IGenFileName {
        String genFileName(@Nullable GalleryData image);
    }
}
