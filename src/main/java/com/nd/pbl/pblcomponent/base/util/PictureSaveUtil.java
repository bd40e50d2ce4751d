/*
 * Copies a picture or other media, given as a local cache file or a URL string, into shared public
 * storage and reports the result to the user with toasts. saveToMediaStore is the entry point. It
 * rejects a missing file paired with a network URL. It then saves at once under scoped storage, or
 * first asks for write-external-storage permission and saves only if that is granted. doSave does
 * the copy on an io thread inside an Observable and delivers the saved path, or the error, on the
 * main thread. getMineType and getFileSuffix classify the source URI so the copy gets a MIME type
 * and an extension.
 */
package com.nd.pbl.pblcomponent.base.util;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 图片保存工具类
 */
public class PictureSaveUtil {
    /**
     * Log tag for the error line written by doSave's subscriber.
     */
    public static final String TAG = PictureSaveUtil.class.getSimpleName();
    public PictureSaveUtil() {
        super();
        if(false)System.out.println(ImAppFix.class);
    }
    /**
     * 保存到公共存储空间
     * @param context Context
     * @param url   图片来源
     * @param file  图片来源（本地缓存文件）
     * @param cacheBmp 本地缓存图
     */
    public void saveToMediaStore(@NonNull Context context, @NonNull final String url, @NonNull final File file, @Nullable Bitmap cacheBmp){

        // A network URL cannot be copied directly, so without the cache file there is nothing to
        // save. A missing file with a non-network url passes this check, and doSave then tries to
        // resolve the url itself as a URI.
        if(!file.exists() && URLUtil.isNetworkUrl(url)){
            Toast.makeText(context, R.string.starapp_life_setting_photo_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // All later work and toasts use the application context; only the permission request below
        // uses the caller's context.
        final Context appCtx = context.getApplicationContext();
        // Under scoped storage the public copy needs no runtime permission, so the save starts
        // immediately.
        if (AndroidBuild.isScopedStorage(appCtx)) {
            doSave(appCtx, url, file);
        } else {
            //申请存储权限
            RxPermissions.getInstance(context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                {
                    if(false)System.out.println(ImAppFix.class);
                }

                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        //有权限
                        doSave(appCtx, url, file);
                    }
                }
            });
        }
    }

    /**
     * Chooses the extension for the copy. The gif check runs first, so a URI that matches both
     * checks keeps "gif". Any other picture gets "jpg" whatever its real format. Anything else
     * takes the extension of the file name reported for the URI.
     */
    private String getFileSuffix(Context context, Uri uri){
        String path = uri.toString();
        String lastFix = "";
        if (IMFileUtils.isGifFile(context, path)) {
            lastFix = "gif";
        } else if (IMFileUtils.isPicture(context, path)) {
            lastFix = "jpg";
        } else {
            String fileName = IMFileUtils.getFileName(context, uri);
            lastFix = IMFileUtils.getExtensionName(fileName);
        }
        return lastFix;
    }

    private String getMineType(@NonNull Context context, @NonNull Uri srcUri){
        String mineType;
        if (IMFileUtils.isPicture(context, srcUri.toString())) {
            mineType = "image/*";
        } else if (IMFileUtils.getMediaInfoByUri(context, srcUri.toString()).length > 0) {
            mineType = "video/*";
        } else {
            mineType = "*/*";
        }
        return mineType;
    }

    @SuppressLint("StringFormatInvalid")
    private void doSave(@NonNull final Context appCtx, @NonNull final String url, @NonNull final File file){
        Observable.create(new Observable.OnSubscribe<String>() {
            {
                if(false)System.out.println(ImAppFix.class);
            }

            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    Uri srcUri = null;
                    // An existing cache file always wins. Otherwise a non-network url that
                    // IMFileUtils reports as existing is parsed as a URI. Anything else throws,
                    // and the catch turns that into onError.
                    if(file.exists()){
                        srcUri = Uri.fromFile(file);
                    }else if(!URLUtil.isNetworkUrl(url) && IMFileUtils.uriExists(appCtx, url)){
                        srcUri = Uri.parse(url);
                    }else{
                        throw new Throwable("file not exists");
                    }
                    String mineType = getMineType(appCtx, srcUri);
                    String lastFix = getFileSuffix(appCtx, srcUri);
                    String genFileName = null;
                    if(TextUtils.isEmpty(genFileName)){
                        // The name is the current time in milliseconds plus "." plus the suffix;
                        // for example, suffix "gif" gives "<millis>.gif". An empty suffix leaves
                        // the name ending in a bare dot.
                        genFileName = System.currentTimeMillis() + "." + lastFix;
                    }
                    // Writes the copy into public storage with the chosen MIME type and name, and
                    // returns the URI of the new entry.
                    Uri publicUri = ExStoreHelper.copy2Public(appCtx, srcUri, mineType, genFileName);
                    String[] items = new String[]{MediaStore.MediaColumns.DATA};
                    // Only the DATA column is queried, to get a filesystem path for the message.
                    // When no row comes back, the path component of the public URI is sent
                    // instead.
                    MediaItem mediaItem = AndroidMediaStoreHelper.queryDetail(appCtx, publicUri, items, null, null);
                    subscriber.onNext(mediaItem != null ? mediaItem.getData() : publicUri.getPath());
                    subscriber.onCompleted();
                } catch (Throwable e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<String>() {
            {
                if(false)System.out.println(ImAppFix.class);
            }

            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(appCtx, R.string.starapp_life_setting_photo_failed, Toast.LENGTH_SHORT).show();
                Logger.e(TAG, "onError url=" + url + ",file=" + file.getAbsolutePath() + ",error=" + e.getMessage());
            }

            @Override
            public void onNext(String path) {
                if(!TextUtils.isEmpty(path)){
                    String alert = appCtx.getResources().getString(R.string.starapp_life_setting_save_success, path);
                    Toast.makeText(appCtx, alert, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

}
