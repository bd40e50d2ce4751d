package com.nd.module_cloudalbum.ui.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.util.CloudalbumUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * The album's local file checks and the photos saved on the device (in the app's pictures folder, under
 * the photo's id, where the photo view's download puts them).
 */
public final class LocalFileUtil {

    /** Hears whether a photo was saved on the device. */
    public interface OnImageSaveListener {
        void onSavedFailed();

        void onSavedSuccessfully(Photo photo, File photoFile);
    }

    private LocalFileUtil() {
    }

    /** Whether a file is at the path. */
    public static boolean isExistFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /** Where the photo is (or would be) saved on the device. */
    public static File getSavedPhotoFile(Photo photo, Context context, AlbumOwner owner) {
        if (photo == null || context == null || TextUtils.isEmpty(photo.getPhotoId())) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return dir == null ? null : new File(dir, photo.getPhotoId() + ".jpg");
    }

    /**
     * Saves the photo on the device off the main thread (fetched from the album service unless it is
     * there already: the original, or the big size); the listener hears the file on the main thread.
     */
    public static Subscription saveImageToGalleryAsync(final Photo photo, final boolean isOriginal,
                                                       final OnImageSaveListener listener, String orgAppId,
                                                       final AlbumOwner owner) {
        return Observable.fromCallable(() -> save(photo, isOriginal, owner))
                .compose(RxUtil.<File>applySchedulers())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onSavedFailed();
                    }

                    @Override
                    public void onNext(File file) {
                        listener.onSavedSuccessfully(photo, file);
                    }
                });
    }

    private static File save(Photo photo, boolean isOriginal, AlbumOwner owner) throws Exception {
        File file = getSavedPhotoFile(photo, CloudalbumUtil.getContext(), owner);
        if (file == null) {
            throw new IllegalStateException("no place to save the photo");
        }
        if (!file.isFile()) {
            String src = photo.getImage().getSrc();
            String url = isOriginal ? CommonUtils.getImageNormalUrl(src)
                    : CommonUtils.getImageNormalUrl(src, CommonUtils.DEFAULT_BIG_SIZE);
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                file.delete();
                throw e;
            }
        }
        return file;
    }
}
